/*
 * Binds the registration layout: mobile, SMS-code, password and confirm-password inputs, an eye
 * image for each password, the send-SMS text, the agreement checkbox and text, the confirm button,
 * and a spacer view. clickViews returns four of these views. No listener field is kept here.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_regist (see BaseBinding). */
public class ActivityRegistBinding extends BaseBinding {
    public final EditText etMobile;
    public final EditText etSmsCode;
    public final TextView tvSendSms;
    public final EditText etPassword;
    public final ImageView ivPasswordEye;
    public final EditText etConfirmPassword;
    public final ImageView ivConfirmPasswordEye;
    /**
     * The agreement checkbox and its text are not in clickViews; only their state and content are
     * reachable through these fields.
     */
    public final CheckBox cbAgreement;
    public final TextView tvAgreement;
    public final Button btnConfirm;
    /**
     * Declared as plain View, so any view class at this id passes the cast.
     */
    public final View space;

    public ActivityRegistBinding(DataBindingComponent component, View root) {
        super(component, root);
        etMobile = root.findViewById(R.id.etMobile);
        etSmsCode = root.findViewById(R.id.etSmsCode);
        tvSendSms = root.findViewById(R.id.tvSendSms);
        etPassword = root.findViewById(R.id.etPassword);
        ivPasswordEye = root.findViewById(R.id.ivPasswordEye);
        etConfirmPassword = root.findViewById(R.id.etConfirmPassword);
        ivConfirmPasswordEye = root.findViewById(R.id.ivConfirmPasswordEye);
        cbAgreement = root.findViewById(R.id.cbAgreement);
        tvAgreement = root.findViewById(R.id.tvAgreement);
        btnConfirm = root.findViewById(R.id.btnConfirm);
        space = root.findViewById(R.id.space);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // The array holds send-SMS, password eye, confirm eye and confirm button, in that order.
        // An entry is null if its id is missing from the layout.
        return new View[]{tvSendSms, ivPasswordEye, ivConfirmPasswordEye, btnConfirm};
    }
}
