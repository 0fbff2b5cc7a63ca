/*
 * Runs the screen for setting a new login password for the ID card number passed in the starting
 * Intent. onCreate reads the extras, then builds and binds the views, then calls an empty data
 * step. The reset button checks the new password in turn: not empty, accepted by
 * PasswordValidator, equal to the repeat entry. It then hides the keyboard, shows a progress
 * dialog and calls ServerApi.resetPwdOther. On success the screen closes itself and two more
 * activities on ActivityStack; on failure it shows a formatted message and stays open.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ylz.safemodule.validator.PasswordValidator;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.KeyboardUtil;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.ActivityStack;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重置登录密码的页面
 *
 */
public class ResetLoginPasswordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.et_new_password_reset_login_password)
    EditText etNewPasswordResetLoginPassword;
    @Bind(R.id.et_new_password_again_reset_login_password)
    EditText etNewPasswordAgainResetLoginPassword;
    @Bind(R.id.btn_reset_login_password)
    Button btnResetLoginPassword;
    String idCard; //从上一页面传过来的idCard,用于重置密码
    /**
     * After initVariables this is never null: a missing or empty extra becomes "".
     */
    String matchlogid;

    ProgressDialog progressDialog; //重置密码的提示窗口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariables runs first so idCard and matchlogid are set before any click can reach the
        // server call.
        initVariables();
        initView();
        initDatas();
    }

    private void initVariables() {
        idCard = getIntent().getStringExtra("idCard");
        matchlogid = TextUtils.isEmpty(getIntent().getStringExtra("matchlogid"))?"":getIntent().getStringExtra("matchlogid");
    }

    private void initView() {
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        titleBack.setOnClickListener(this);
        titleText.setText(getText(R.string.reset_login_password));
        btnResetLoginPassword.setOnClickListener(this);

        //设置输入框限制输入的密码长度
        etNewPasswordAgainResetLoginPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etNewPasswordResetLoginPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        etNewPasswordResetLoginPassword.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back: {
                KeyboardUtil.hideSoftInput(this, this.getWindow().getDecorView());
                finish();
            }
            break;
            case R.id.btn_reset_login_password: {
                // Both entries are trimmed before checking, so spaces at either end are neither
                // validated nor sent.
                String password = etNewPasswordResetLoginPassword.getText().toString().trim();
                String passwordAgain = etNewPasswordAgainResetLoginPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastHelper.showToast(this, getString(R.string.password_verify_null));
                    etNewPasswordResetLoginPassword.requestFocus();
                    return;
                }
                String base = "^[A-Za-z]+$";
                Pattern pb = Pattern.compile(base);
                Matcher mc = pb.matcher(password);
                // Strength is checked before the two entries are compared, the reverse of the
                // order on the registration screen. An empty result from checkPassword means the
                // password is accepted.
                if(!PasswordValidator.checkPassword(password).equals("")){
                    ToastHelper.showToast(this, PasswordValidator.checkPassword(password));
                    etNewPasswordResetLoginPassword.requestFocus();
                    return;
                }else if (!passwordAgain.equals(password)) {
                    ToastHelper.showToast(this, getString(R.string.twice_password_verify_not_equal));
                    etNewPasswordAgainResetLoginPassword.requestFocus();
                    return;
                }
                KeyboardUtil.hideSoftInput(this, this.getWindow().getDecorView());
                // The progress dialog is created on the first submit and reused with show() on
                // later ones, so there is only ever one instance.
                if (progressDialog == null) {
                    progressDialog = DialogUtils.showProgressDialog(this, null, getString(R.string.modifing_login_password));
                } else {
                    progressDialog.show();
                }

                //重置密码
                ServerApi.resetPwdOther(idCard, password,matchlogid,new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // both success and failure.
                        progressDialog.dismiss();
                        if (response.code == 1) {//提示修改密码成功
                            ToastHelper.showToast(ResetLoginPasswordActivity.this, getString(R.string.reset_password_success));
                            finish();
                            // The entries at size()-2 and size()-3 of ActivityStack are finished
                            // as well. With five entries on the stack, those are indices 3 and 2.
                            ActivityStack.getActivity(ActivityStack.size() - 2).finish();
                            ActivityStack.getActivity(ActivityStack.size() - 3).finish();
                        } else {
                            // A non-empty server message is added as ":" plus the message, so
                            // "timeout" becomes ":timeout". Otherwise an empty string fills the
                            // format.
                            ToastHelper.showToast(ResetLoginPasswordActivity.this, String.format(getString(R.string.reset_password_fail),
                                    TextUtils.isEmpty(response.message) ? "" : (":" + response.message)));
                        }
                    }
                });
            }
            break;
        }
    }

    /**
     * Empty; onCreate calls it last, after the views are bound.
     */
    private void initDatas() {

    }

    @Override
    protected boolean banScreenshots() {
        return true;
    }
}
