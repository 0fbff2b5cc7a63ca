/*
 * Lets a user who forgot the login password enter an ID card number and pick one of three recovery
 * routes: card information, identity authentication or telephone. onCreate logs an analytics
 * event, then sets the layout and binds views. Each route first runs verifyIdCard, then starts the
 * next screen with the trimmed number in the "idCard" extra. The telephone route also asks the
 * server for the phone number on file and only then opens the telephone screen, showing a progress
 * dialog that is reused across repeated attempts.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.IdCardUtil;
import com.fenbetor.longyan.app.util.KeyboardUtil;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.util.HashMap;

import org.json.JSONException;

public class ForgetLoginPasswordActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.et_id_card_forget_login_password)
    EditText etIdCardForgetLoginPassword;

    @Bind(R.id.rl_found_password_by_tel_forget_login_password)
    RelativeLayout rlFoundPasswordByTelForgetLoginPassword;

    @Bind(R.id.rl_found_password_by_auth_forget_login_password)
    RelativeLayout rlFoundPasswordByAuthForgetLoginPassword;

    @Bind(R.id.rl_found_password_by_card_info_forget_login_password)
    RelativeLayout rlFoundPasswordByCardInfoForgetLoginPassword;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView();
        initDatas();
    }

    /**
     * Sends a click event to MobclickAgent with "type" set to the forgot-password label, once per
     * onCreate.
     */
    private void initVariables() {
        //调用统计接口
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("type","忘记密码");
        MobclickAgent.onEvent(this, "Opt_Click_ForgetPwd",map);
    }

    /**
     * setContentView must run before ButterKnife.bind, and bind must run before any field is used,
     * or the bound fields are still null.
     */
    private void initView() {
        setContentView(R.layout.activity_forget_login_password);
        ButterKnife.bind(this);

        titleBack.setOnClickListener(this);
        titleText.setText(getText(R.string.forget_login_password));
        rlFoundPasswordByCardInfoForgetLoginPassword.setOnClickListener(this);
        rlFoundPasswordByAuthForgetLoginPassword.setOnClickListener(this);
        rlFoundPasswordByTelForgetLoginPassword.setOnClickListener(this);

        // Opens the keyboard on the ID card field so the user can type at once.
        KeyboardUtil.showKeyboard(this,etIdCardForgetLoginPassword);
    }

    @Override
    public void onClick(View v) {
        // One Intent is prepared for every click and carries the trimmed ID card text. Each route
        // then sets its own target class, and the telephone route reuses the same Intent inside
        // the server callback.
        Intent intent = new Intent();
        //携带上身份证号信息
        String idCard = etIdCardForgetLoginPassword.getText().toString().trim();
        intent.putExtra("idCard",idCard);
        switch (v.getId()){
            case R.id.title_back:
                KeyboardUtil.hideKeyboard(this,etIdCardForgetLoginPassword);
                finish();
                break;

            case R.id.rl_found_password_by_card_info_forget_login_password://卡信息找回
                if(verifyIdCard()){
                    intent.setClass(this, ForgetLoginPasswordByCardinfoActivity.class);
                    intent.putExtra("fromWhere","");
                    startActivity(intent);
                }
                break;
            case R.id.rl_found_password_by_auth_forget_login_password://身份认证找回
                if(verifyIdCard()){
                    intent.setClass(this, ForgetLoginPasswordByAuthActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_found_password_by_tel_forget_login_password://电话找回
                if(verifyIdCard()){
                    // The dialog is created on the first telephone request and reused afterwards,
                    // with its message reset before it is shown again.
                    if (progressDialog == null) {
                        progressDialog = DialogUtils.showProgressDialog(this, null, getString(R.string.getting_telephone));
                    } else {
                        progressDialog.setMessage(getString(R.string.getting_telephone));
                        progressDialog.show();
                    }
                    ServerApi.queryForgetPwdTel(idCard, new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            // Success needs code 1 and a data object. The dialog is dismissed on
                            // both branches before any screen or toast appears, and a missing
                            // "telephone" key raises JSONException, which is reported in a toast.
                            if (response.code == 1 && response.data != null) {
                                progressDialog.dismiss();
                                try {
                                    String tel = response.data.getString("telephone");
                                    intent.setClass(ForgetLoginPasswordActivity.this, ForgetLoginPasswordByTelActivity.class);
                                    intent.putExtra("telephone", tel);
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastHelper.showToast(ForgetLoginPasswordActivity.this, String.format(getString(R.string.happen_exception), e.getMessage()));
                                }
                            } else {
                                progressDialog.dismiss();
                                // The failure text gets the server message prefixed with a colon,
                                // or nothing when the message is empty: message "timeout" becomes
                                // ":timeout".
                                ToastHelper.showToast(ForgetLoginPasswordActivity.this, String.format(getString(R.string.query_tel_fail), TextUtils.isEmpty(response.message) ? "" : ":" + response.message));
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks the ID card field in two steps: non-empty, then IdCardUtil.isValid. On either failure
     * it shows a toast, reopens the keyboard, focuses the field and returns false; otherwise it
     * hides the keyboard and returns true. It reads the field again, with the same trim, rather
     * than taking the number from onClick.
     */
    public boolean verifyIdCard(){
        boolean isVerified = true;
        String pidStr = etIdCardForgetLoginPassword.getText().toString().trim();
        //身份证号不为空验证
        if(TextUtils.isEmpty(pidStr)) {
            String text = getString(R.string.id_card_verify_null);
            ToastHelper.showToast(this, text);
            isVerified = false;
            KeyboardUtil.showKeyboard(this,etIdCardForgetLoginPassword);
            etIdCardForgetLoginPassword.requestFocus();
            return isVerified;
        }else if (!IdCardUtil.isValid(pidStr)){
            //身份证号有效性验证
            String text = getString(R.string.id_card_verify_fail);
            ToastHelper.showToast(this, text);
            isVerified = false;
            KeyboardUtil.showKeyboard(this,etIdCardForgetLoginPassword);
            etIdCardForgetLoginPassword.requestFocus();
            return isVerified;
        }

        KeyboardUtil.hideKeyboard(this,etIdCardForgetLoginPassword);
        return isVerified;
    }

    private void initDatas() {
    }
}
