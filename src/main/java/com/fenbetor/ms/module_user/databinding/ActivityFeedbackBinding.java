/*
 * Binds the feedback screen: a content field, a character count text and a submit button.
 * setVariable hooks a text watcher that copies the field into the FeedBackViewModel passed as
 * viewModel after each change, and commitFeedBack is the only click target for the listener given
 * to setPresenter.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;
import com.fenbetor.ms.module_user.viewmodel.FeedBackViewModel;
import kotlin.Unit;

/** Hand-written binding of layout/activity_feedback (see BaseBinding). */
public class ActivityFeedbackBinding extends BaseBinding {
    public final EditText feedbackContent;
    /**
     * textCount is not updated in this class; the watcher below only writes to the view model.
     */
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

    /** The view model's content follows the field as it is typed (two-way binding). */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            FeedBackViewModel viewModel = (FeedBackViewModel) value;
            // Added once per setVariable call with the viewModel id, so repeating the call stacks
            // watchers; typing "hi" ends with setContent("hi").
            TextViewKt.doAfterTextChanged(feedbackContent, text -> {
                viewModel.setContent(String.valueOf(text));
                return Unit.INSTANCE;
            });
        }
        // Every id, viewModel included, also reaches BaseBinding.
        return super.setVariable(variableId, value);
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
