/*
 * Lets a logged-in user change the login password after checking the form locally. onCreate binds
 * the views, caps each password field at 16 characters and sends both button clicks to one shared
 * listener. The modify button runs its checks in order and shows the first failure in a message
 * dialog. When all checks pass, it shows a progress dialog and, if a user id card is known, calls
 * the server with the id card, old and new password. A success response shows a confirm dialog
 * that closes the screen, while any other code shows the server's message as a toast.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ylz.safemodule.validator.PasswordValidator;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.util.regex.Pattern;

public class ModifyLoginPasswordActivity extends BaseActivity {

    @Bind(R.id.et_old_pw) EditText old_pw;//旧密码
    @Bind(R.id.et_new_pw) EditText new_pw;//新密码
    @Bind(R.id.et_new_again) EditText new_again;//再次输入
    @Bind(R.id.btn_modify_pw) Button modify_pw;//修改密码按钮
    @Bind(R.id.iv_back) ImageView iv_back;//返回按钮
    @Bind(R.id.tv_title) TextView tv_title;//标题
    private static final String TAG_LOG = "ModifyLoginPasswordActivity";

    /**
     * Created on the first submit and shown again on later ones, so repeated attempts reuse one
     * dialog.
     */
    ProgressDialog progressDialog;

    // 点击按钮监听器
    private View.OnClickListener myListener = new View.OnClickListener() {

        @Override public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btn_modify_pw:

                    String old_passwd = old_pw.getText().toString();
                    String new_password = new_pw.getText().toString();
                    String new_again_pwd = new_again.getText().toString();
                    String pus = "^[A-Za-z]+$";
                    Pattern p = Pattern.compile(pus);
                    p.matcher(new_password);

                    //判断是否空
                    if (TextUtils.isEmpty(old_passwd)) {
                        DialogHelper.showMessageDialog(ModifyLoginPasswordActivity.this,
                                "密码不能为空");

                    } else if (old_passwd.equals(new_password)) {
                        DialogHelper.showMessageDialog(ModifyLoginPasswordActivity.this,
                                "新旧密码不能一样");
                    } else if (!new_password.equals(new_again_pwd)) {
                        DialogHelper.showMessageDialog(ModifyLoginPasswordActivity.this,
                                "两次输入的密码不一致");
                    } else if (!PasswordValidator.checkPassword(new_password).equals("")) {
                        DialogHelper.showMessageDialog(ModifyLoginPasswordActivity.this,
                                PasswordValidator.checkPassword(new_password));
                    } else {
                        if (progressDialog == null) {
                            progressDialog =
                                    DialogUtils.showProgressDialog(ModifyLoginPasswordActivity.this, null,
                                            "修改登录密码");
                        } else {
                            progressDialog.show();
                        }
                        String idcard = "";
                        // The id card comes from the current user; with no user or an empty id
                        // card the dialog is closed and a login prompt is shown instead of a
                        // request.
                        if (AppContext.getInstance().getUser() != null) {
                            idcard = AppContext.getInstance().getUser().getIdCard();
                        }
                        if (TextUtils.isEmpty(idcard)) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastHelper.showShortToast(ModifyLoginPasswordActivity.this, "请先登录");
                        } else {

                            ServerApi.changePassword(idcard, old_passwd, new_password, new ResponseCallback() {
                                @Override public void onResponse(ApiResponse apiResponse) {
                                    // The dialog is dismissed first on every response, success or
                                    // not.
                                    progressDialog.dismiss();
                                    // Code 1 means success; the screen closes only when the user
                                    // confirms the dialog.
                                    if (apiResponse.code == 1) {
                                        new AlertDialog.Builder(ModifyLoginPasswordActivity.this).setMessage("修改登陆密码成功")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                    @Override public void onClick(DialogInterface dialog, int which) {
                                                        ModifyLoginPasswordActivity.this.finish();
                                                    }
                                                }).create().show();
                                    } else {

                                        ToastHelper.showShortToast(ModifyLoginPasswordActivity.this, apiResponse.message);
                                    }
                                }
                            });
                        }
                    }
                    break;

                case R.id.iv_back:
                    // The back arrow closes the screen without any check.
                    ModifyLoginPasswordActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns true to the BaseActivity hook named banScreenshots for this password screen.
     */
    @Override protected boolean banScreenshots() {
        return true;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_password);
        ButterKnife.bind(this);

        tv_title.setText("修改登录密码");
        modify_pw.setOnClickListener(myListener);
        iv_back.setOnClickListener(myListener);
        // Each password input gets a 16-character length filter, so typing or pasting longer text
        // is cut at that limit.
        old_pw.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(16)
        });
        new_pw.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(16)
        });
        new_again.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(16)
        });
    }
}
