package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_forget_pwd (see BaseUserBinding). */
public class ActivityForgetPwdBinding extends BaseUserBinding {
    public final EditText phoneInput;
    public final EditText codeInput;
    public final Button sendCodeButton;
    public final Button nextButton;
    private View.OnClickListener clickListener;

    public ActivityForgetPwdBinding(DataBindingComponent component, View root) {
        super(component, root);
        phoneInput = root.findViewById(R.id.phoneInput);
        codeInput = root.findViewById(R.id.codeInput);
        sendCodeButton = root.findViewById(R.id.sendCodeButton);
        nextButton = root.findViewById(R.id.nextButton);
        bound(root);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        listen(clickListener, sendCodeButton, nextButton);
    }
}
