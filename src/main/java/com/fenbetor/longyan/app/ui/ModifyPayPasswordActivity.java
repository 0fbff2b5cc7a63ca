/*
 * Lets the user set a new six-digit card payment password, optionally after entering the old one,
 * using an in-app numeric KeyboardView instead of the system input method. onCreate reads the
 * isInitPswd extra and builds the keyboard helper, whose key listener edits the active field and
 * chains Done from old to new to confirmation to submit; it then inflates and binds the views.
 * Touch and focus handlers move focus, show the keypad and scroll the ScrollView so the fields sit
 * above it. Submitting validates the fields in a fixed order, hashes the three values and posts
 * them through ServerApi, then reports the outcome through toasts or a confirm dialog.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.DisplayUtils;
import com.fenbetor.longyan.app.util.KeyboardHelper;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.crypto.CryptoHelper;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

public class ModifyPayPasswordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

    @Bind(R.id.et_old_pw_modify_pay_password)
    EditText etOldPwModifyPayPassword;
    @Bind(R.id.et_new_pw_modify_pay_password)
    EditText etNewPwModifyPayPassword;
    @Bind(R.id.et_new_again_modify_pay_password)
    EditText etNewAgainModifyPayPassword;
    @Bind(R.id.btn_modify_pay_password)
    Button btnModifyPayPassword;
    @Bind(R.id.title_back)
    ImageView ivBack;
    @Bind(R.id.title_text)
    TextView tvTitle;
    @Bind(R.id.ll_old_pw_modify_pay_password)
    LinearLayout llOldPwModifyPayPassword;
    @Bind(R.id.tv_tip_modify_pay_password)
    TextView tvTipModifyPayPassword;
    @Bind(R.id.keyboard_view)
    KeyboardView keyboardView;
    @Bind(R.id.sv_modify_pay_password)
    ScrollView svModifyPayPassword;

    /**
     * Maximum length applied to all three fields through LengthFilter. The submit check compares
     * against a literal 6, so changing this value alone does not change validation.
     */
    int passwordLenghth;
    /**
     * Shows and hides the keypad and routes key presses to the listener set in initVariable. It
     * must exist before initView calls showKeyboard.
     */
    KeyboardHelper numberSoftKeyBoardUtils;
    /**
     * Keypad built from the "next" layout and reused for the old and new password fields. The
     * confirmation field instead gets a fresh Keyboard from the "complete" layout each time.
     */
    Keyboard keyboard;

    /**
     * True unless the launching intent passes false. When true, the old-password row keeps its
     * layout state and input starts at the new password.
     */
    boolean isInitPswd;
    /**
     * While this stays false, onTouch consumes every touch on the ScrollView, so the user cannot
     * drag it. Scrolling then happens only through the scrollTo calls in this class.
     */
    boolean isCanScroll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariable must run first, because initView shows the keypad through
        // numberSoftKeyBoardUtils and keyboard, which would otherwise still be null.
        initVariable();
        initView();
    }

    /**
     * 初始化变量
     */
    private void initVariable() {
        Intent intent = getIntent();
        // Defaults to true when the extra is absent, so a plain launch is treated as changing the
        // initial password.
        isInitPswd = intent.getBooleanExtra("isInitPswd", true);

        passwordLenghth = 6;
        keyboard = new Keyboard(this, R.xml.number_soft_key_board_next);
        numberSoftKeyBoardUtils = new KeyboardHelper();
        numberSoftKeyBoardUtils.setListener(new KeyboardHelper.KeyPressListener() {
            // Receives every keypad press for the field the helper is attached to. start is the
            // cursor position, so insertion and deletion happen at the cursor rather than at the
            // end.
            @Override
            public void onKeyInput(int keyCode, int[] keyCodes, EditText editText) {
                Editable editable = editText.getText();
                int start = editText.getSelectionStart();
                // -4 is Keyboard.KEYCODE_DONE. It advances focus from old to new to confirmation;
                // on the confirmation field it hides the keypad and submits by clicking the
                // button.
                if (keyCode == -4) {
                    int id = editText.getId();
                    switch (id) {
                        case R.id.et_old_pw_modify_pay_password:
                            etNewPwModifyPayPassword.requestFocus();
                            numberSoftKeyBoardUtils.showKeyboard(keyboardView, keyboard, etNewPwModifyPayPassword);
                            break;
                        case R.id.et_new_pw_modify_pay_password:
                            etNewAgainModifyPayPassword.requestFocus();
                            numberSoftKeyBoardUtils.showKeyboard(keyboardView, new Keyboard(ModifyPayPasswordActivity.this, R.xml.number_soft_key_board_complete), etNewAgainModifyPayPassword);
                            break;
                        case R.id.et_new_again_modify_pay_password:
                            numberSoftKeyBoardUtils.hideKeyboard(keyboardView);
                            btnModifyPayPassword.performClick();
                            break;
                    }
                } else if (keyCode == -5) {
                    if (editable != null && editable.length() > 0) {
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                } else {
                    // Any other code is inserted as the character with that value, so 55 becomes
                    // '7'. The LengthFilter set in initView drops the insertion once a field
                    // already holds six characters.
                    editable.insert(start, Character.toString((char) keyCode));
                }
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        DisplayUtils.setImmersiveMode(this);
        // The layout must be set before ButterKnife.bind, and binding must come before every field
        // access below.
        setContentView(R.layout.activity_modify_pay_password);
        ButterKnife.bind(this);
        tvTitle.setText("修改社保卡密码");
        // The old-password row is made visible only in the change-old-password case.
        // modifyPayPassword uses that visibility to decide whether to check the old field at all.
        if (!isInitPswd) {
            llOldPwModifyPayPassword.setVisibility(View.VISIBLE);
            tvTipModifyPayPassword.setText("注意事项:\n1.社保卡密码为六位数字\n2.修改后的社保卡密码不能为初始密码000000\n3.如果忘记社保卡密码，可以带身份证、社保卡到归属地经办大厅重置。");
            etOldPwModifyPayPassword.requestFocus();
            numberSoftKeyBoardUtils.showKeyboard(keyboardView, keyboard, etOldPwModifyPayPassword);
        } else {
            tvTipModifyPayPassword.setText("注意事项:\n1.您当前的社保卡密码为初始密码，只有修改初始密码后才可以进行卡应用交易服务\n2.社保卡密码为六位数字\n3.修改后的社保卡密码不能为初始密码000000");
            etNewPwModifyPayPassword.requestFocus();
            numberSoftKeyBoardUtils.showKeyboard(keyboardView, keyboard, etNewPwModifyPayPassword);
        }
        btnModifyPayPassword.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Caps each field at passwordLenghth characters. This also limits text that the keypad
        // listener inserts through the Editable.
        etOldPwModifyPayPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLenghth)});
        etNewAgainModifyPayPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLenghth)});
        etNewPwModifyPayPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLenghth)});
        // One touch listener is attached to the three fields and the ScrollView, and onTouch tells
        // them apart by id.
        etOldPwModifyPayPassword.setOnTouchListener(this);
        etNewAgainModifyPayPassword.setOnTouchListener(this);
        etNewPwModifyPayPassword.setOnTouchListener(this);
        svModifyPayPassword.setOnTouchListener(this);
        // Focus listeners rescroll when focus moves through requestFocus, for example from the
        // Done key, which does not pass through onTouch.
        etNewAgainModifyPayPassword.setOnFocusChangeListener(this);
        etNewPwModifyPayPassword.setOnFocusChangeListener(this);
        etOldPwModifyPayPassword.setOnFocusChangeListener(this);
    }

    /**
     * The back arrow calls super.onBackPressed directly and bypasses this class's override. One
     * tap therefore leaves the screen even while the keypad is open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                if (numberSoftKeyBoardUtils.isKeyboardShowing(keyboardView)) {
                    numberSoftKeyBoardUtils.hideKeyboard(keyboardView);
                }
                super.onBackPressed();
                break;
            // Hides the keypad before validating. A failed check reopens it on the field that
            // needs fixing.
            case R.id.btn_modify_pay_password:
                if (numberSoftKeyBoardUtils.isKeyboardShowing(keyboardView)) {
                    numberSoftKeyBoardUtils.hideKeyboard(keyboardView);
                }
                modifyPayPassword();
                break;
        }
    }

    /**
     * 修改社保卡密码
     */
    private void modifyPayPassword() {
        // Checks run in order and stop at the first failure; each one toasts, refocuses the field
        // and reopens the keypad. The order is: old empty (only when its row is visible), new
        // empty, new not six characters, new equal to 000000, new equal to old (row visible), and
        // confirmation differs.
        if (llOldPwModifyPayPassword.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etOldPwModifyPayPassword.getText().toString().trim())) {
            ToastHelper.showShortToast(ModifyPayPasswordActivity.this, "支付密码不能为空");
            etOldPwModifyPayPassword.requestFocus();
            numberSoftKeyBoardUtils.showKeyboard(keyboardView, keyboard, etOldPwModifyPayPassword);
            return;
        }
        if (TextUtils.isEmpty(etNewPwModifyPayPassword.getText().toString().trim())) {
            ToastHelper.showShortToast(ModifyPayPasswordActivity.this, "新支付密码不能为空");
            etNewPwModifyPayPassword.requestFocus();
            numberSoftKeyBoardUtils.showKeyboard(keyboardView, keyboard, etNewPwModifyPayPassword);
            return;
        }
        // Length is measured on the untrimmed text, while the other checks trim first.
        if (etNewPwModifyPayPassword.getText().toString().length() != 6) {
            ToastHelper.showShortToast(ModifyPayPasswordActivity.this, "支付密码应为六位");
            etNewPwModifyPayPassword.requestFocus();
            numberSoftKeyBoardUtils.showKeyboard(keyboardView, keyboard, etNewPwModifyPayPassword);
            return;
        }
        if (etNewPwModifyPayPassword.getText().toString().trim().equals("000000")) {
            ToastHelper.showShortToast(ModifyPayPasswordActivity.this, "修改后的支付密码不能是初始密码");
            etNewPwModifyPayPassword.requestFocus();
            numberSoftKeyBoardUtils.showKeyboard(keyboardView, keyboard, etNewPwModifyPayPassword);
            return;
        }
        if (llOldPwModifyPayPassword.getVisibility() == View.VISIBLE && etOldPwModifyPayPassword.getText().toString().trim().equals(etNewPwModifyPayPassword.getText().toString().trim())) {
            ToastHelper.showShortToast(ModifyPayPasswordActivity.this, "新旧密码不能相同");
            etNewPwModifyPayPassword.requestFocus();
            numberSoftKeyBoardUtils.showKeyboard(keyboardView, keyboard, etNewPwModifyPayPassword);
            return;
        }
        if (!etNewAgainModifyPayPassword.getText().toString().trim().equals(etNewPwModifyPayPassword.getText().toString().trim())) {
            ToastHelper.showShortToast(ModifyPayPasswordActivity.this, "两次输入的支付密码不一致");
            etNewAgainModifyPayPassword.requestFocus();
            numberSoftKeyBoardUtils.showKeyboard(keyboardView, new Keyboard(ModifyPayPasswordActivity.this, R.xml.number_soft_key_board_complete), etNewAgainModifyPayPassword);
            return;
        }
        String oldPw = "";
        String newPw = "";
        String newPwAgain = "";
        try {
            // When the old field is blank, the initial password 000000 is hashed in its place;
            // with the row visible, the empty check above prevents this. Each value goes through
            // CryptoHelper.hash twice, and the second call takes the first call's output.
            oldPw = CryptoHelper.hash(CryptoHelper.hash(TextUtils.isEmpty(etOldPwModifyPayPassword.getText().toString().trim()) ? "000000" : etOldPwModifyPayPassword.getText().toString()));
            newPw = CryptoHelper.hash(CryptoHelper.hash(etNewPwModifyPayPassword.getText().toString().trim()));
            newPwAgain = CryptoHelper.hash(CryptoHelper.hash(etNewAgainModifyPayPassword.getText().toString().trim()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The progress dialog is dismissed at the start of the callback, whatever the outcome.
        final ProgressDialog progressDialog = DialogUtils.showProgressDialog(ModifyPayPasswordActivity.this, null, "正在处理..");
        ServerApi.modifyPayPwd(oldPw, newPw, newPwAgain, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                DialogUtils.dismissProgressDialog(progressDialog);
                // Success needs transport status 1, non-null data and a "code" of "1" inside it. A
                // missing code or errmsg key throws JSONException and shows the data-error toast
                // instead.
                if (response.data != null && response.status == 1) {
                    try {
                        if (response.data.getString("code").equals("1")) {
                            // Clears the entered values and returns focus to the first field for
                            // this mode. It then makes the button non-clickable and gray, so taps
                            // on it no longer submit.
                            if (!isInitPswd) {
                                etOldPwModifyPayPassword.setText("");
                                etOldPwModifyPayPassword.requestFocus();
                            } else {
                                etNewPwModifyPayPassword.requestFocus();
                            }
                            etNewPwModifyPayPassword.setText("");
                            etNewAgainModifyPayPassword.setText("");
                            btnModifyPayPassword.setClickable(false);
                            btnModifyPayPassword.setBackgroundResource(R.color.gray);
                            DialogHelper.showConfirmDialog(ModifyPayPasswordActivity.this, "修改成功", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Goes through the override, so it closes the keypad if it is
                                    // open and otherwise leaves the screen.
                                    onBackPressed();
                                }
                            });
                        } else {
                            String message = response.data.getString("errmsg");
                            ToastHelper.showShortToast(ModifyPayPasswordActivity.this, "修改失败" + (TextUtils.isEmpty(message) ? "" : "：" + message));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastHelper.showShortToast(ModifyPayPasswordActivity.this, "数据异常");
                    }
                } else {
                    // A status other than 1, or missing data, is reported with the response's own
                    // message appended when there is one.
                    ToastHelper.showShortToast(ModifyPayPasswordActivity.this, "服务器异常" + (TextUtils.isEmpty(response.message) ? "" : "：" + response.message));
                }
            }
        });
    }

    /**
     * 物理按键的返回
     */
    @Override
    public void onBackPressed() {
        // Back first dismisses the keypad and resets the scroll to the top. Only a second back,
        // with the keypad gone, leaves the activity.
        if (numberSoftKeyBoardUtils.isKeyboardShowing(keyboardView)) {
            numberSoftKeyBoardUtils.hideKeyboard(keyboardView);
            svModifyPayPassword.scrollTo(0, 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 窗口获得焦点时，根据是否为初始密码滚动到对应的密码输入框
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs after layout, so getTop and getMeasuredHeight return real sizes here, whereas in
        // onCreate they would still be 0. For example, a new-password row top of 300 px, a field
        // height of 120 px and a 40 px margin give 380 in initial mode and 260 otherwise.
        if (hasFocus) {
            if (isInitPswd) {
                svModifyPayPassword.scrollTo(0, ((View) etNewPwModifyPayPassword.getParent()).getTop() + etNewPwModifyPayPassword.getMeasuredHeight() - DisplayUtils.dpToPx(this, 20.0F));
            } else {
                svModifyPayPassword.scrollTo(0, ((View) etNewPwModifyPayPassword.getParent()).getTop() - DisplayUtils.dpToPx(this, 20.0F));
            }

        }
    }

    /**
     * oldPswd:按下时显示软键盘，并滚动至newPswd
     * newPswd:按下时获取焦点并显示软键盘
     * newAgainPswd:按下时显示软键盘，并滚动至最下
     * sv:isCanScroll为false时禁用滚动事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the EditText's own touch handling, such as cursor
        // placement and the system input method, does not run; focus and the keypad are set here
        // instead. This repeats for every down, move and up event.
        switch (v.getId()) {
            case R.id.et_old_pw_modify_pay_password:
                etOldPwModifyPayPassword.requestFocus();
                numberSoftKeyBoardUtils.showKeyboard(keyboardView, keyboard, etOldPwModifyPayPassword);
                // Each field scrolls one field height further than the one before it. The old
                // field uses the new row's top minus the margin, the new field adds its own
                // height, and the confirmation field adds both heights.
                svModifyPayPassword.scrollTo(0, ((View) etNewPwModifyPayPassword.getParent()).getTop() - DisplayUtils.dpToPx(this, 20.0F));
                return true;
            case R.id.et_new_pw_modify_pay_password:
                etNewPwModifyPayPassword.requestFocus();
                numberSoftKeyBoardUtils.showKeyboard(keyboardView, keyboard, etNewPwModifyPayPassword);
                svModifyPayPassword.scrollTo(0, ((View) etNewPwModifyPayPassword.getParent()).getTop() + etNewPwModifyPayPassword.getMeasuredHeight() - DisplayUtils.dpToPx(this, 20.0F));
                return true;
            case R.id.et_new_again_modify_pay_password:            // 请求视图滚动到最下，并自动获取焦点，弹出软键盘
                etNewAgainModifyPayPassword.requestFocus();
                numberSoftKeyBoardUtils.showKeyboard(keyboardView, new Keyboard(ModifyPayPasswordActivity.this, R.xml.number_soft_key_board_complete), etNewAgainModifyPayPassword);
                svModifyPayPassword.scrollTo(0, ((View) etNewPwModifyPayPassword.getParent()).getTop() + etNewPwModifyPayPassword.getMeasuredHeight() + etNewAgainModifyPayPassword.getMeasuredHeight() - DisplayUtils.dpToPx(this, 20.0F));
                return true;
            case R.id.sv_modify_pay_password:
                // Returns true while isCanScroll is false, which swallows drags on the ScrollView.
                return !isCanScroll;
        }
        // Other views are left to their default touch handling.
        return false;
    }

    /**
     * 获取焦点时，使“新密码”及以下部分能显示在软键盘的上面
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Uses the same three offsets as onTouch, so both paths place the same field in the same
        // spot.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.et_old_pw_modify_pay_password:
                    svModifyPayPassword.scrollTo(0, ((View) etNewPwModifyPayPassword.getParent()).getTop() - DisplayUtils.dpToPx(this, 20.0F));
                    break;
                case R.id.et_new_pw_modify_pay_password:
                    svModifyPayPassword.scrollTo(0, ((View) etNewPwModifyPayPassword.getParent()).getTop() + etNewPwModifyPayPassword.getMeasuredHeight() - DisplayUtils.dpToPx(this, 20.0F));
                    break;
                case R.id.et_new_again_modify_pay_password:// 当获得焦点时将视图滚动到最下
                    svModifyPayPassword.scrollTo(0, ((View) etNewPwModifyPayPassword.getParent()).getTop() + etNewPwModifyPayPassword.getMeasuredHeight() + etNewAgainModifyPayPassword.getMeasuredHeight() - DisplayUtils.dpToPx(this, 20.0F));
                    break;
            }
        }
    }
}
