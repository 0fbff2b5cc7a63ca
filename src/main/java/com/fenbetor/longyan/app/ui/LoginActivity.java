/*
 * Signs a user in with an ID card number and password, and keeps a per-device failure count with a
 * lockout. onCreate binds the views and wires the buttons, the password-reveal eye and Enter-key
 * handling, and builds the CryptoHelper that turns the ID into preference keys. The sign-in button
 * checks for empty fields, then attemptLogin validates the ID, clears an expired lock and refuses
 * locked accounts before calling ServerApi.login. The response either resets or raises the failure
 * count. On success it either asks for device verification or posts a StringHolder event and
 * closes.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ylz.safemodule.widget.keyboard.SecurityEditText;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.event.StringHolder;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.IdCardUtil;
import com.fenbetor.longyan.app.util.KeyboardUtil;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.crypto.CryptoHelper;
import com.fenbetor.longyan.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * A login screen that offers login via ID card number/password.
 */
public class LoginActivity extends BaseActivity implements View.OnKeyListener {

    // UI references.
    private EditText mUsernameView;
    /**
     * The "config" preferences, where failure counts and lock times are stored under keys built
     * with cryptoUtils.
     */
    private SharedPreferences mSPreferences;
    private SecurityEditText mPasswordView;
    /**
     * Preference keys are built from cryptoUtils.encrypt(idCard), not the ID itself. The same ID
     * must encrypt to the same string on each call for its count to build up.
     */
    private CryptoHelper cryptoUtils;
    /**
     * Parent view for the Snackbar shown on unexpected response codes.
     */
    private View rootView;
    /**
     * Created on the first login attempt and shown again on later ones.
     */
    ProgressDialog loginProgressDialog;

    @Bind(R.id.sign_in_button)
    Button mSignInButton;

    @Bind(R.id.register_button)
    TextView register_button;
    private String _username;
    private static final String TAG = "com.fenbetor.longyan.app.ui.LoginActivity";
    @Bind(R.id.title_back)
    ImageView title_back;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Shared handler for the register, back and forgot-password views; back hides the keyboard
     * before finishing.
     */
    private View.OnClickListener myListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.register_button:
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.title_back:
                    KeyboardUtil.hideKeyboard(LoginActivity.this, LoginActivity.this.getWindow().getDecorView());
                    finish();
                    break;
                case R.id.tv_forget_password:
                    startActivity(new Intent(LoginActivity.this, ForgetLoginPasswordActivity.class));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacy_activity_login);
        ButterKnife.bind(this);
        register_button.setOnClickListener(myListener);
        title_back.setOnClickListener(myListener);
        mSPreferences = getSharedPreferences("config", MODE_PRIVATE);
        rootView = findViewById(R.id.rootView);
        mUsernameView = (EditText) findViewById(R.id.username);
        mPasswordView = (SecurityEditText) findViewById(R.id.password);
        // Empty fields are reported here in a dialog. attemptLogin repeats the checks with toasts
        // and adds ID validation and a trimmed-password test.
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mUsernameView.getText().toString())) {
                    DialogHelper.showMessageDialog(LoginActivity.this, "用户名不能为空！");
                    return;
                } else if (TextUtils.isEmpty(mPasswordView.getText().toString())) {
                    DialogHelper.showMessageDialog(LoginActivity.this, "密码不能为空！");
                    return;
                } else {
                    KeyboardUtil.hideKeyboard(LoginActivity.this, LoginActivity.this.getWindow().getDecorView());
                    attemptLogin();

                }
            }
        });

        final ImageView eyesView = (ImageView) findViewById(R.id.eyes);
        eyesView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // The password is readable only while the eye is held: DOWN switches to the
                // visible-password type and UP restores the masked one. Returning true keeps the
                // gesture, so UP reaches this listener.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPasswordView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        eyesView.setImageResource(R.mipmap.pic_eyes_over);
                        break;
                    case MotionEvent.ACTION_UP:
                        mPasswordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        eyesView.setImageResource(R.mipmap.pic_eyes_nor);
                        break;
                }
                return true;
            }
        });


        mUsernameView.requestFocus();
        mUsernameView.setOnKeyListener(this);
        mPasswordView.setOnKeyListener(this);
        tvForgetPassword.setOnClickListener(myListener);
        try {
            // If the helper cannot be built, onCreate ends with a RuntimeException, because every
            // attempt needs it for the preference keys.
            cryptoUtils = new CryptoHelper("KEY_PLACEHOLDER_1", "KEY_PLACEHOLDER_2", 1, 128, "test");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling closes the screen.
        KeyboardUtil.hideKeyboard(this, this.getWindow().getDecorView());
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors (invalid ID card number, missing password, locked account),
     * the errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        // Records the login click with MobclickAgent before any validation, so rejected attempts
        // are counted too.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "登录");
        MobclickAgent.onEvent(LoginActivity.this, "Opt_Click_Login", map);
        // Store values at the time of the login attempt.
        final String idCard = mUsernameView.getText().toString().trim();
        final String password = mPasswordView.getText().toString();

        // 验证用户名
        if (TextUtils.isEmpty(idCard)) {
            ToastHelper.showShortToast(LoginActivity.this, "请输入有效的身份证号");
            mUsernameView.requestFocus();
            return;
        }
        if (!IdCardUtil.isValid(idCard)) {
            ToastHelper.showShortToast(LoginActivity.this, "请输入有效的身份证号");
            mUsernameView.requestFocus();
            return;
        }
        // 验证密码
        if (TextUtils.isEmpty(password.trim())) {
            ToastHelper.showShortToast(LoginActivity.this, "密码不能为空");
            mPasswordView.requestFocus();
            return;
        }
        //查询是否需要解锁登录
        long locktime = mSPreferences.getLong("locktime" + cryptoUtils.encrypt(idCard), 0);
        // A lock older than 24 hours (86,400,000 ms) clears both the lock time and the failure
        // count. A lock set 25 hours ago is cleared, and this attempt goes on.
        if (System.currentTimeMillis() - locktime > 24 * 60 * 60 * 1000 && locktime != 0) {
            mSPreferences.edit().putLong("locktime" + cryptoUtils.encrypt(idCard), 0).apply();
            mSPreferences.edit().putInt(cryptoUtils.encrypt(idCard), 0).apply();
        }
        // 判断错误次数
        int failcount = mSPreferences.getInt(cryptoUtils.encrypt(idCard), 0);
        // A stored count of 7 or more blocks the attempt here without calling the server.
        if (failcount > 6) {
            ToastHelper.showShortToast(LoginActivity.this, "当前账号已被锁定");
            return;
        }


        // The first attempt creates the dialog through DialogUtils; later attempts show the kept
        // one again.
        if (loginProgressDialog == null) {
            loginProgressDialog = DialogUtils.showProgressDialog(this, loginProgressDialog, "正在登录..");
        } else {
            loginProgressDialog.show();
        }
        ServerApi.login(idCard, password, new ResponseCallback() {

            @Override
            public void onResponse(final ApiResponse response) {
                if (response.code == 1) {//登陆成功，发出事件
                    // Success resets the failure count for this ID.
                    mSPreferences.edit().putInt(cryptoUtils.encrypt(idCard), 0).apply();
                    loginProgressDialog.dismiss();
                    // isFristLogin counts as true when absent. In that case the user confirms and
                    // continues to ForgetLoginPasswordByCardinfoActivity with the ID and fromWhere
                    // "login", and this screen stays open.
                    if (mSPreferences.getBoolean("isFristLogin", true)) {
                        DialogHelper.showConfirmDialog(LoginActivity.this, "您正在一台新设备登录，需要进行安全验证，通过后下次无需再验证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(LoginActivity.this, ForgetLoginPasswordByCardinfoActivity.class);
                                intent.putExtra("idCard", idCard);
                                intent.putExtra("fromWhere", "login");
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Subscribers to StringHolder on the default EventBus learn of the sign-in
                        // before this screen finishes.
                        EventBus.getDefault().post(new StringHolder());
                        Toast.makeText(LoginActivity.this, "登录成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else if (response.code == 0) {//登录失败
                    loginProgressDialog.dismiss();
                    mSPreferences = getSharedPreferences("config", MODE_PRIVATE);
                    // Code 0 counts one failure; a stored 3 becomes 4. New counts 4 to 6 get the
                    // "已输错N次" warning, while 1 to 3 and 7 or more show the server message.
                    int failcount = mSPreferences.getInt(cryptoUtils.encrypt(idCard), 0);
                    mSPreferences.edit().putInt(cryptoUtils.encrypt(idCard), failcount + 1).apply();
                    if (failcount + 1 >= 4 && failcount + 1 <= 6) {
                        ToastHelper.showShortToast(LoginActivity.this, "当前密码已输错" + (failcount + 1) + "次，超过6次24小时内无法登录");
                    } else {
                        Toast.makeText(LoginActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    }
                    // Reached when the count becomes 7, since attemptLogin stops at counts above
                    // 6. Stamping the current time locks the ID for 24 hours.
                    if (failcount + 1 > 6) {
                        mSPreferences.edit().putLong("locktime" + cryptoUtils.encrypt(idCard), System.currentTimeMillis()).apply();
                        ToastHelper.showShortToast(LoginActivity.this, "当前账号已被锁定");
                    }
                } else {
                    // Any other code shows the server message in a Snackbar and leaves the
                    // counters alone.
                    Snackbar.make(rootView, response.message, Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    loginProgressDialog.dismiss();
                }
            }
        });


    }

    /**
     * Matches the whole string: match("123", "\\d+") is true, match("12a", "\\d+") is false. The
     * pattern is compiled again on every call.
     */
    public static final boolean match(final String str, final String regex) {
        return Pattern.compile(regex).matcher(str).matches();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down counts, so one press acts once. Enter on the username moves focus to the
        // password. Enter on the password hides the keyboard and runs the sign-in button's checks.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.username:
                    mPasswordView.requestFocus();
                    return true;
                case R.id.password:
                    KeyboardUtil.hideKeyboard(LoginActivity.this, LoginActivity.this.getWindow().getDecorView());
                    mSignInButton.performClick();
                    return true;
            }
        }
        // Other keys and key-up events are left to the default handling.
        return false;
    }

    @Override
    protected boolean banScreenshots() {
        return true;
    }

}
