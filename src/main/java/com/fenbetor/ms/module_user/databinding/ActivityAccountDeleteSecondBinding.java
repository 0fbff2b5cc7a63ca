/*
 * Binds the second account-deletion step: a phone field, a send-code text and a confirm button,
 * each looked up by id once. Only btnConfirm is listed by clickViews, and the presenter set here
 * is stored and forwarded to setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_account_delete_second (see BaseBinding). */
public class ActivityAccountDeleteSecondBinding extends BaseBinding {
    public final EditText etPhone;
    public final TextView tvSendCode;
    public final Button btnConfirm;
    private View.OnClickListener presenter;

    public ActivityAccountDeleteSecondBinding(DataBindingComponent component, View root) {
        super(component, root);
        etPhone = root.findViewById(R.id.etPhone);
        tvSendCode = root.findViewById(R.id.tvSendCode);
        btnConfirm = root.findViewById(R.id.btnConfirm);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // tvSendCode is a plain TextView field and is not returned here; only btnConfirm is.
        return new View[]{btnConfirm};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
