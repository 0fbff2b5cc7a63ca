package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_delete_verification (see BaseBinding). */
public class ActivityDeleteVerificationBinding extends BaseBinding {
    public final EditText realName;
    public final EditText etCode;
    public final Button sendCode;
    public final Button next;
    private View.OnClickListener presenter;

    public ActivityDeleteVerificationBinding(DataBindingComponent component, View root) {
        super(component, root);
        realName = root.findViewById(R.id.realName);
        etCode = root.findViewById(R.id.etCode);
        sendCode = root.findViewById(R.id.sendCode);
        next = root.findViewById(R.id.next);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{sendCode, next};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
