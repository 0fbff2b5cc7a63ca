/*
 * Binds the forgot-password screen: phone and code inputs and the send-code and next buttons, each
 * found by id in the constructor. Both buttons are returned by clickViews, send-code first; the
 * class has no presenter or setVariable, so the inputs are exposed only as fields.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_forget_pwd (see BaseBinding). */
public class ActivityForgetPwdBinding extends BaseBinding {
    public final EditText phoneInput;
    public final EditText codeInput;
    public final Button sendCodeButton;
    public final Button nextButton;

    public ActivityForgetPwdBinding(DataBindingComponent component, View root) {
        super(component, root);
        phoneInput = root.findViewById(R.id.phoneInput);
        codeInput = root.findViewById(R.id.codeInput);
        sendCodeButton = root.findViewById(R.id.sendCodeButton);
        nextButton = root.findViewById(R.id.nextButton);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{sendCodeButton, nextButton};
    }
}
