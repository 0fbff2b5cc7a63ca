/*
 * Binds the safety-check layout: a phone input with its ErrorTipLayout, an SMS-code input, the
 * send button, a second ErrorTipLayout for the code, and the next-step button. clickViews returns
 * the send and next-step buttons. setController stores the listener for getController and passes
 * it to setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;
import com.fenbetor.ms.module_user.widget.ErrorTipLayout;

/** Hand-written binding of layout/activity_safety_verification (see BaseBinding). */
public class ActivitySafetyVerificationBinding extends BaseBinding {
    public final EditText etSecurityPhone;
    public final ErrorTipLayout llError;
    /**
     * The id constant is R.id.etSercuritySmscode as spelled here. Renaming the id in the layout
     * without changing this line makes the code fail to compile.
     */
    public final EditText etSercuritySmscode;
    public final Button btnSecuritySend;
    public final ErrorTipLayout loginSmsCodeError;
    public final Button btnNextStep;
    private View.OnClickListener controller;

    public ActivitySafetyVerificationBinding(DataBindingComponent component, View root) {
        super(component, root);
        etSecurityPhone = root.findViewById(R.id.etSecurityPhone);
        llError = root.findViewById(R.id.llError);
        etSercuritySmscode = root.findViewById(R.id.etSercuritySmscode);
        btnSecuritySend = root.findViewById(R.id.btnSecuritySend);
        loginSmsCodeError = root.findViewById(R.id.loginSmsCodeError);
        btnNextStep = root.findViewById(R.id.btnNextStep);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{btnSecuritySend, btnNextStep};
    }

    public View.OnClickListener getController() {
        return controller;
    }

    public void setController(View.OnClickListener controller) {
        this.controller = controller;
        setClickListener(controller);
    }
}
