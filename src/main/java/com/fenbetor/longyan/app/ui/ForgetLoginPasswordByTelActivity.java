/*
 * Resets the login password for the user named by the idCard extra, using a code sent by SMS to
 * the telephone extra. The first button asks ServerApi.sendPwdCaptcha to send a code. On success,
 * VerifyCodeTimer disables that button and an SmsCodeHelper, built around the code field, starts
 * listening. The second button checks the code and new password locally, then calls
 * ServerApi.resetPwd; on success it closes this screen and the stack entry below it. The title
 * button, the back key and a successful reset all exit through finishActivity, which stops the SMS
 * listening, and onDestroy stops it too.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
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
import com.fenbetor.longyan.app.util.SmsCodeHelper;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.app.util.VerifyCodeTimer;
import com.fenbetor.longyan.base.ActivityStack;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通过手机重置登录密码
 */
public class ForgetLoginPasswordByTelActivity extends BaseActivity implements
        View.OnClickListener{

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.tv_tel_forget_login_password_by_tel)
    TextView tvTelForgetLoginPasswordByTel;
    @Bind(R.id.et_verify_code_forget_login_password_by_tel)
    EditText etVerifyCodeForgetLoginPasswordByTel;
    @Bind(R.id.btn_get_verfication_code_forget_login_password_by_tel)
    Button btnGetVerficationCodeForgetLoginPasswordByTel;
    @Bind(R.id.et_new_password_forget_login_password_by_tel)
    EditText etNewPasswordForgetLoginPasswordByTel;
    @Bind(R.id.et_new_password_again_forget_login_password_by_tel)
    EditText etNewPasswordAgainForgetLoginPasswordByTel;
    @Bind(R.id.btn_modify_forget_login_password_by_tel)
    Button btnModifyForgetLoginPasswordByTel;

    String idCard;
    String telephone;
    /**
     * Created in initVariables before the views exist; it disables the code button after a send,
     * and onDestroy cancels its countdown.
     */
    VerifyCodeTimer captchaUtils;
    ProgressDialog progressDialog;
    /**
     * Built in initDatas after ButterKnife binding, because it needs the bound code field;
     * finishActivity and onDestroy both call it, so it must be set by then.
     */
    SmsCodeHelper readCaptchaUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView();
        initDatas();
    }

    private void initVariables() {
        idCard = getIntent().getStringExtra("idCard");
        // Must hold at least seven characters, since initView calls substring(7) on it.
        telephone = getIntent().getStringExtra("telephone");

        captchaUtils = new VerifyCodeTimer();
    }

    private void initView() {
        setContentView(R.layout.activity_forget_login_password_by_tel);

        ButterKnife.bind(this);

        titleText.setText(getText(R.string.found_password_by_tel));
        titleBack.setOnClickListener(this);

        // Masks everything before index 7; an 11-digit number such as 12345678901 shows as
        // *******8901. A string shorter than seven characters makes substring throw.
        tvTelForgetLoginPasswordByTel.setText(String.format("*******%s", telephone.substring(7)));
        btnGetVerficationCodeForgetLoginPasswordByTel.setOnClickListener(this);
        btnModifyForgetLoginPasswordByTel.setOnClickListener(this);

        //限制密码输入长度
        etNewPasswordForgetLoginPasswordByTel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        //限制密码输入长度
        etNewPasswordAgainForgetLoginPasswordByTel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
    }

    private void initDatas() {
        readCaptchaUtils = new SmsCodeHelper(this,
                etVerifyCodeForgetLoginPasswordByTel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.title_back:
                KeyboardUtil.hideKeyboard(this,getWindow().getDecorView());
                finishActivity();
                break;
            case R.id.btn_get_verfication_code_forget_login_password_by_tel:
                // One dialog serves both requests: the first creates it, and later ones reuse it
                // with a new message.
                if(progressDialog == null){
                    progressDialog = DialogUtils.showProgressDialog(this,null,
                            getString(R.string.getting_verification_code));
                }else{
                    progressDialog.setMessage(getString(R.string.getting_verification_code));
                    progressDialog.show();
                }
                ServerApi.sendPwdCaptcha(telephone, new ResponseCallback() {
                    @Override
                    public void onResponse(final ApiResponse response) {
                        // Only code 1 counts as sent; other codes show the server message after a
                        // full-width colon, if there is one.
                        if (response.code == 1) {
                            progressDialog.dismiss();
                            captchaUtils.setButtonEnabled(ForgetLoginPasswordByTelActivity.this, btnGetVerficationCodeForgetLoginPasswordByTel,
                                    false);
                            // The toast, focus and listener start are posted with runOnUiThread,
                            // so they run on the main thread whatever thread delivers the
                            // response. SMS listening begins only after the server confirms the
                            // send.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastHelper.showToast(ForgetLoginPasswordByTelActivity.this,response.message);
                                    etVerifyCodeForgetLoginPasswordByTel.requestFocus();
                                    readCaptchaUtils.startListening();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                            ToastHelper.showToast(ForgetLoginPasswordByTelActivity.this,
                                    String.format(getString(R.string.verfication_code_send_fail), TextUtils.isEmpty(response.message)?"":"："+response.message));
                        }
                    }
                });
                break;
            case R.id.btn_modify_forget_login_password_by_tel:
                String newPassword = etNewPasswordForgetLoginPasswordByTel.getText()
                        .toString().trim();
                String newPasswordAgain = etNewPasswordAgainForgetLoginPasswordByTel
                        .getText().toString().trim();
                final String verifyCode = etVerifyCodeForgetLoginPasswordByTel
                        .getText().toString().trim();

                // Checks run in this order and stop at the first failure with focus on that field:
                // code, empty password, validator rules, then the repeat match. Trimming makes
                // blank input count as empty.
                if (TextUtils.isEmpty(verifyCode)) {
                    etVerifyCodeForgetLoginPasswordByTel.requestFocus();
                    ToastHelper.showToast(ForgetLoginPasswordByTelActivity.this, getString(R.string.verfication_code_verify_null));
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    etNewPasswordForgetLoginPasswordByTel.requestFocus();
                    ToastHelper.showToast(ForgetLoginPasswordByTelActivity.this, getString(R.string.password_verify_null));
                    return;
                }

                Pattern pattern = Pattern.compile("^[A-Za-z]+$");
                Matcher matcher = pattern.matcher(newPassword);

                // 返回非空字符串时为密码不合规的提示信息
                if(!PasswordValidator.checkPassword(newPassword).equals("")){
                    // The toast shows the text from a second checkPassword call on the same
                    // password; an empty result is what lets the password pass.
                    etNewPasswordForgetLoginPasswordByTel.requestFocus();
                    ToastHelper.showToast(ForgetLoginPasswordByTelActivity.this, PasswordValidator.checkPassword(newPassword));
                    return;
                }
                // Both fields are capped at 16 characters by the filters set in initView, so
                // longer input is cut before it reaches this comparison.
                if (!newPassword.equals(newPasswordAgain)) {
                    etNewPasswordAgainForgetLoginPasswordByTel.requestFocus();
                    ToastHelper.showToast(ForgetLoginPasswordByTelActivity.this, getString(R.string.twice_password_verify_not_equal));
                    return;
                }

                // The keyboard is hidden only after every local check passes, so it stays up while
                // the user corrects input.
                KeyboardUtil.hideKeyboard(this,getWindow().getDecorView());

                if(progressDialog == null){
                    progressDialog = DialogUtils.showProgressDialog(this,null,
                            getString(R.string.modifing_login_password));
                }else{
                    progressDialog.setMessage(getString(R.string.modifing_login_password));
                    progressDialog.show();
                }

                // The password sent is read and trimmed from the field again, which gives the same
                // text as newPassword.
                ServerApi.resetPwd(idCard, verifyCode, etNewPasswordForgetLoginPasswordByTel.getText().toString().trim(), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.code == 1) {
                            progressDialog.dismiss();
                            // This screen is finished first, then the ActivityStack entry at
                            // size()-2 is finished too; with five entries that is index 3.
                            finishActivity();
                            ActivityStack.getActivity(ActivityStack.size() - 2).finish();
                            ToastHelper.showToast(ForgetLoginPasswordByTelActivity.this, getString(R.string.reset_password_success));
                        } else {
                            progressDialog.dismiss();
                            ToastHelper.showToast(ForgetLoginPasswordByTelActivity.this,
                                    String.format(getString(R.string.reset_password_fail), TextUtils.isEmpty(response.message)?"":":"+response.message));
                        }
                    }
                });
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 67 is handled. Listening starts unless some result differs from
            // PERMISSION_GRANTED, so an empty grantResults array leaves granted true.
            case 67:
                boolean granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    readCaptchaUtils.startListening();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and SMS listening before the base class teardown.
        captchaUtils.cancelCountdown();
        readCaptchaUtils.stopListening();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity() {
        // Listening stops before finish, so the title button, back key and successful reset all
        // release the SMS listener.
        readCaptchaUtils.stopListening();
        KeyboardUtil.hideKeyboard(this,getWindow().getDecorView());
        finish();
    }

    /**
     * Answers true to BaseActivity's banScreenshots hook for this password screen.
     */
    @Override
    protected boolean banScreenshots() {
        return true;
    }
}
