package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_feedback (see BaseBinding). */
public class ActivityFeedbackBinding extends BaseBinding {
    public final EditText feedbackContent;
    public final TextView textCount;
    public final Button commitFeedBack;
    private View.OnClickListener presenter;

    public ActivityFeedbackBinding(DataBindingComponent component, View root) {
        super(component, root);
        feedbackContent = root.findViewById(R.id.feedbackContent);
        textCount = root.findViewById(R.id.textCount);
        commitFeedBack = root.findViewById(R.id.commitFeedBack);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{commitFeedBack};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
