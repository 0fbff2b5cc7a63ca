/*
 * Runs the user registration screen. It collects an ID card number, a name, a social security card
 * number and a password entered twice, checks them in a fixed order, and submits them through
 * ServerApi.register. onCreate binds the views, sends the back, login and register clicks to the
 * shared myListener, and registers the activity as the key listener for all five inputs. onKey
 * moves focus down the form on Enter, and on the last field it triggers the register button. A
 * failed check shows a dialog and stops at that field; a successful server reply shows a toast and
 * closes the screen.
 */
package com.fenbetor.longyan.app.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ylz.safemodule.validator.PasswordValidator;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.IdCardUtil;
import com.fenbetor.longyan.app.util.KeyboardUtil;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RegisterActivity   用户注册
 *
 */
public class RegisterActivity extends BaseActivity implements View.OnKeyListener{
    @Bind(R.id.btn_register)
    Button registerButton;
    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.et_idcard_register)
    EditText etIdCardRegister;
    @Bind(R.id.et_name_register)
    EditText etNameRegister;
    @Bind(R.id.et_socialcard_register)
    EditText etSocialCardRegister;
    @Bind(R.id.et_setpassword_register)
    EditText etSetPasswordRegister;
    @Bind(R.id.et_repassword_register)
    EditText etRepasswordRegister;

    private static final String TAG = "RegisterActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks the views up in
        // it; the listener calls below rely on the bound fields being non-null.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        title_back.setOnClickListener(myListener);
        login.setOnClickListener(myListener);
        registerButton.setOnClickListener(myListener);
        etIdCardRegister.setOnKeyListener(this);
        etNameRegister.setOnKeyListener(this);
        etSocialCardRegister.setOnKeyListener(this);
        etSetPasswordRegister.setOnKeyListener(this);
        etRepasswordRegister.setOnKeyListener(this);
        // Both password fields are capped at 16 characters, typed or pasted; setFilters replaces
        // any filters the layout declared.
        etSetPasswordRegister.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etRepasswordRegister.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        KeyboardUtil.hideSoftInput(this,etIdCardRegister);
    }

    /**
     * A single listener handles all three clickable views by switching on the view id.
     */
    private View.OnClickListener myListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back:
                    onBackPressed();
                    break;
                // The login link does the same as the back arrow and simply leaves this screen.
                case R.id.login:
                    onBackPressed();
                    break;
                case R.id.btn_register:
                    // Every value is trimmed, so a field holding only spaces counts as empty and
                    // leading or trailing spaces never reach the server.
                    String   idCard= etIdCardRegister.getText().toString().trim();
                    String   name= etNameRegister.getText().toString().trim();
                    String   socialCard= etSocialCardRegister.getText().toString().trim();
                    String password = etSetPasswordRegister.getText().toString().trim();
                    String repassword = etRepasswordRegister.getText().toString().trim();
                    // The analytics event is sent on every tap, before any validation, so taps
                    // that fail a check are counted too.
                    HashMap<String, String> umengMap = new HashMap<>();
                    umengMap.put("type","注册");
                    MobclickAgent.onEvent(RegisterActivity.this,"Opt_Click_Regist",umengMap);

                    // Checks run in this order: ID empty, ID rejected by IdCardUtil, name empty,
                    // social card empty, password empty, passwords differ, password rejected by
                    // PasswordValidator. Only the first failure is reported.
                    if (TextUtils.isEmpty(idCard)) {
                        DialogHelper.showMessageDialog(RegisterActivity.this, "身份证号不能为空");
                        etIdCardRegister.requestFocus();
                        return;
                    } else if (!IdCardUtil.isValid(idCard)) {
                        DialogHelper.showMessageDialog(RegisterActivity.this, "请输入有效的身份证号");
                        etIdCardRegister.requestFocus();
                        return;
                    } else if (TextUtils.isEmpty(name)){
                        DialogHelper.showMessageDialog(RegisterActivity.this, "姓名不能为空");
                        etNameRegister.requestFocus();
                        return;
                    } else if (TextUtils.isEmpty(socialCard)){
                        DialogHelper.showMessageDialog(RegisterActivity.this, "社保卡号不能为空");
                        etSocialCardRegister.requestFocus();
                        return;
                    } else if (TextUtils.isEmpty(password)) {
                        DialogHelper.showMessageDialog(RegisterActivity.this, "密码不能为空");
                        etSetPasswordRegister.requestFocus();
                        return;
                    } else {
                        String base = "^[A-Za-z]+$";
                        Pattern pb = Pattern.compile(base);
                        Matcher mc = pb.matcher(password);
                        // The two trimmed passwords are compared exactly, so "abc " and "abc"
                        // count as equal.
                        if (!password.equals(repassword)) {
                            DialogHelper.showMessageDialog(RegisterActivity.this, "两次输入的密码不一致");
                            etRepasswordRegister.requestFocus();
                            return;
                        }
                        else if(!PasswordValidator.checkPassword(password).equals("")){
                            DialogHelper.showMessageDialog(RegisterActivity.this, PasswordValidator.checkPassword(password));
                        }
                        else {
                            ServerApi.register(idCard,name,socialCard,password,"4",new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                // A response code of 1 means success and closes the screen. Any
                                // other code shows the server message, and the form stays filled
                                // in so the user can edit it.
                                if (response.code==1){
                                    ToastHelper.showShortToast(RegisterActivity.this,"注册成功");
                                    finish();
                                } else {
                                    ToastHelper.showShortToast(RegisterActivity.this,response.message);
                                }
                            }
                        });

                    }
                }
                    break;
            }
        }
    };
    /**
     * Only an Enter key-down is handled, and returning true consumes it. Key-up events and all
     * other keys return false and go to the field's default handling.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (view.getId()){
                case R.id.et_setpassword_register:
                    etRepasswordRegister.requestFocus();
                    return true;
                case R.id.et_repassword_register:
                    KeyboardUtil.hideSoftInput(this,etRepasswordRegister);
                    // performClick runs the same myListener path as a tap, so Enter in the confirm
                    // field goes through the full validation.
                    registerButton.performClick();
                    return true;
                case R.id.et_idcard_register:
                    etNameRegister.requestFocus();
                    return true;
                case R.id.et_name_register:
                    etSocialCardRegister.requestFocus();
                    return true;
                case R.id.et_socialcard_register:
                    etSetPasswordRegister.requestFocus();
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The decor view is used so the keyboard is hidden whichever field currently has focus.
        KeyboardUtil.hideSoftInput(this,this.getWindow().getDecorView());
        super.onBackPressed();
    }

    /**
     * Answers true for this screen, which displays identity numbers and passwords.
     */
    @Override
    protected boolean banScreenshots() {
        return true;
    }

}
