/*
 * Binds the login screen: fields for account, password and SMS code, layouts grouping each part,
 * and text links for forgotten password, register, login mode, WeChat login and protocol.
 * Twenty-four views are looked up by id in the constructor, and clickViews returns seven of them.
 * setPresenter stores one listener and passes it to setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_login (see BaseBinding). */
public class ActivityLoginBinding extends BaseBinding {
    /**
     * stateSpace is a bare View, not a widget subclass, so only View methods are available on it
     * without a cast.
     */
    public final View stateSpace;
    public final EditText etAccount;
    public final LinearLayout llAccountExtra;
    public final EditText etPassword;
    public final ImageView ivShowPwd;
    public final View vAccountDivider;
    public final LinearLayout llPhoneLogin;
    public final EditText etSmsCode;
    public final Button btnSms;
    public final Button btnLogin;
    public final LinearLayout rlPwdLoginBottom;
    public final LinearLayout llPwdLogin;
    public final TextView tvForgetPwd;
    public final LinearLayout llUserExtra;
    public final TextView tvRegister;
    public final LinearLayout rlPhoneBottom;
    public final LinearLayout llLoginMode;
    public final TextView tvLoginMode;
    public final LinearLayout llUserOptions;
    public final LinearLayout llUserActions;
    public final TextView tvWechatLogin;
    public final LinearLayout rlUserBottom;
    public final TextView tvProtocol;
    /**
     * vUserTips is a TextView despite the v prefix it shares with vAccountDivider, which is a
     * plain View.
     */
    public final TextView vUserTips;
    private View.OnClickListener presenter;

    public ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A missing id leaves its final field null for good, and the click array would then hold
        // that null.
        stateSpace = root.findViewById(R.id.stateSpace);
        etAccount = root.findViewById(R.id.etAccount);
        llAccountExtra = root.findViewById(R.id.llAccountExtra);
        etPassword = root.findViewById(R.id.etPassword);
        ivShowPwd = root.findViewById(R.id.ivShowPwd);
        vAccountDivider = root.findViewById(R.id.vAccountDivider);
        llPhoneLogin = root.findViewById(R.id.llPhoneLogin);
        etSmsCode = root.findViewById(R.id.etSmsCode);
        btnSms = root.findViewById(R.id.btnSms);
        btnLogin = root.findViewById(R.id.btnLogin);
        rlPwdLoginBottom = root.findViewById(R.id.rlPwdLoginBottom);
        llPwdLogin = root.findViewById(R.id.llPwdLogin);
        tvForgetPwd = root.findViewById(R.id.tvForgetPwd);
        llUserExtra = root.findViewById(R.id.llUserExtra);
        tvRegister = root.findViewById(R.id.tvRegister);
        rlPhoneBottom = root.findViewById(R.id.rlPhoneBottom);
        llLoginMode = root.findViewById(R.id.llLoginMode);
        tvLoginMode = root.findViewById(R.id.tvLoginMode);
        llUserOptions = root.findViewById(R.id.llUserOptions);
        llUserActions = root.findViewById(R.id.llUserActions);
        tvWechatLogin = root.findViewById(R.id.tvWechatLogin);
        rlUserBottom = root.findViewById(R.id.rlUserBottom);
        tvProtocol = root.findViewById(R.id.tvProtocol);
        vUserTips = root.findViewById(R.id.vUserTips);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // tvProtocol, vUserTips, the edit texts and all layouts are left out of these seven.
        return new View[]{btnSms, ivShowPwd, btnLogin, tvForgetPwd, tvRegister, tvLoginMode, tvWechatLogin};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    /**
     * Passing null stores null and forwards it unchanged.
     */
    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
