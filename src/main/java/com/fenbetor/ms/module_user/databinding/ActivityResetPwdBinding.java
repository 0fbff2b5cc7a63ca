/*
 * Binds the reset-password layout: phone, SMS-code, password and confirm-password inputs, each
 * followed by an ErrorTipLayout for its message, plus the get-code and submit buttons and two
 * display images beside the password inputs. clickViews returns the two buttons and the two
 * images. The listener here is named controller: setController stores it for getController and
 * passes it to setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;
import com.fenbetor.ms.module_user.widget.ErrorTipLayout;

/** Hand-written binding of layout/activity_reset_pwd (see BaseBinding). */
public class ActivityResetPwdBinding extends BaseBinding {
    public final EditText etPhone;
    /**
     * ErrorTipLayout is this module's own widget. The view at llPhoneError must be that class or a
     * subclass, or this assignment throws ClassCastException during construction.
     */
    public final ErrorTipLayout llPhoneError;
    public final EditText etSmsCode;
    public final Button btnGetCode;
    public final ErrorTipLayout llSmsCodeError;
    public final EditText etPwd;
    public final ImageView ivDisplay1;
    public final ErrorTipLayout llPwdError;
    public final EditText etPwdSure;
    public final ImageView ivDisplay2;
    public final ErrorTipLayout llPwdSureError;
    public final Button btnSubmit;
    private View.OnClickListener controller;

    public ActivityResetPwdBinding(DataBindingComponent component, View root) {
        super(component, root);
        etPhone = root.findViewById(R.id.etPhone);
        llPhoneError = root.findViewById(R.id.llPhoneError);
        etSmsCode = root.findViewById(R.id.etSmsCode);
        btnGetCode = root.findViewById(R.id.btnGetCode);
        llSmsCodeError = root.findViewById(R.id.llSmsCodeError);
        etPwd = root.findViewById(R.id.etPwd);
        // These ids are snake case, unlike the fields: ivDisplay1 reads R.id.iv_display1, and
        // ivDisplay2 below reads R.id.iv_display2.
        ivDisplay1 = root.findViewById(R.id.iv_display1);
        llPwdError = root.findViewById(R.id.llPwdError);
        etPwdSure = root.findViewById(R.id.etPwdSure);
        ivDisplay2 = root.findViewById(R.id.iv_display2);
        llPwdSureError = root.findViewById(R.id.llPwdSureError);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{btnGetCode, ivDisplay1, ivDisplay2, btnSubmit};
    }

    public View.OnClickListener getController() {
        return controller;
    }

    public void setController(View.OnClickListener controller) {
        this.controller = controller;
        setClickListener(controller);
    }
}
