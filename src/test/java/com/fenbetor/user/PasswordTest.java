/*
 * Covers the login password in three flows: resetting a forgotten one through two SMS-checked
 * screens, the reset form's field errors, and changing it from the account and security menu. The
 * backend keeps the password as its MD5, which the tests compare against. The app keeps the plain
 * password in Hawk under the user's id. assertError checks that an error row is visible and reads
 * the text of its first child.
 */
package com.fenbetor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenbetor.backend.Store;
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils;
import com.fenbetor.ms.module_user.databinding.ActivityChangePwdBinding;
import com.fenbetor.ms.module_user.databinding.ActivityForgetPwdBinding;
import com.fenbetor.ms.module_user.databinding.ActivityResetPwdBinding;
import com.fenbetor.ms.module_user.ui.activity.AccountSecurityActivity;
import com.fenbetor.ms.module_user.ui.activity.ChangePwdActivity;
import com.fenbetor.ms.module_user.ui.activity.ChangePwdSuccActivity;
import com.fenbetor.ms.module_user.ui.activity.ChangeSuccActivity;
import com.fenbetor.ms.module_user.ui.activity.ForgetPwdActivity;
import com.fenbetor.ms.module_user.ui.activity.ResetPwdActivity;
import com.fenbetor.ms.module_user.widget.ErrorTipLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

/** Forgotten password (SMS check, reset) and changing it while logged in. */
public class PasswordTest extends UserTestBase {
    private static final String NEW_PASSWORD = "xyz98765";

    @Test
    public void forgottenPasswordIsResetBySms() {
        Store.User user = account(MOBILE, PASSWORD);
        ActivityForgetPwdBinding forget = start(ForgetPwdActivity.class).binding;
        type(forget.phoneInput, MOBILE);
        tap(forget.sendCodeButton);
        toast("短信发送成功");
        type(forget.codeInput, inbox(MOBILE));
        tap(forget.nextButton);
        toast("验证成功");

        // The reset screen asks for the number and a fresh SMS code again, even after the first
        // check.
        ActivityResetPwdBinding reset = next(ResetPwdActivity.class).binding;
        type(reset.etPhone, MOBILE);
        tap(reset.btnGetCode);
        toast("短信发送成功");
        type(reset.etSmsCode, inbox(MOBILE));
        type(reset.etPwd, NEW_PASSWORD);
        type(reset.etPwdSure, NEW_PASSWORD);
        tap(reset.btnSubmit);
        toast("修改成功");
        // The backend stores the MD5 of the new password, not the text itself.
        assertEquals(CryptoUtils.getMD5(NEW_PASSWORD), user.password);
        assertEquals("恭喜您，密码重置成功", next(ChangeSuccActivity.class).binding.title.getText().toString());
    }

    @Test
    public void resetFormShowsEachFieldsError() {
        ActivityResetPwdBinding reset = start(ResetPwdActivity.class).binding;
        // Errors appear one field at a time, in form order: phone, SMS code, password,
        // confirmation. Each tap shows the first field still failing.
        tap(reset.btnSubmit);
        assertError(reset.llPhoneError, "请输入手机号");
        type(reset.etPhone, "12345");
        tap(reset.btnSubmit);
        assertError(reset.llPhoneError, "请输入正确的手机号");
        type(reset.etPhone, MOBILE);
        tap(reset.btnSubmit);
        // A valid number hides its own error row before the next field's error shows.
        assertEquals(View.GONE, reset.llPhoneError.getVisibility());
        assertError(reset.llSmsCodeError, "请输入验证码");
        type(reset.etSmsCode, "123456");
        // Eight letters and no digit break the rule that letters and digits must both appear.
        type(reset.etPwd, "abcdefgh");
        tap(reset.btnSubmit);
        assertError(reset.llPwdError, "密码需同时包含字母和数字");
        type(reset.etPwd, NEW_PASSWORD);
        type(reset.etPwdSure, PASSWORD);
        tap(reset.btnSubmit);
        assertError(reset.llPwdSureError, "两次输入的密码不一致");
        type(reset.etPwdSure, NEW_PASSWORD);
        tap(reset.btnSubmit);
        // With every field valid, the code "123456" was never sent, so the backend refuses it.
        toast("验证码错误或已失效");
    }

    @Test
    public void loggedInUserChangesPassword() {
        Store.User user = account(MOBILE, PASSWORD);
        login(user);
        tap(start(AccountSecurityActivity.class).binding.rlLoginPassword);
        ActivityChangePwdBinding change = next(ChangePwdActivity.class).binding;
        // The old password is wrong here, yet the first refusal is about the mismatched new ones,
        // so the confirmation is checked before the old password.
        type(change.etOldPwd, NEW_PASSWORD);
        type(change.etPwdNew, NEW_PASSWORD);
        type(change.etPwdNewSure, PASSWORD);
        tap(change.tvBtn);
        toast("新密码两次输入的不一致，请重新输入");
        type(change.etPwdNewSure, NEW_PASSWORD);
        tap(change.tvBtn);
        toast("原密码错误");
        type(change.etOldPwd, PASSWORD);
        tap(change.tvBtn);
        toast("修改成功");
        assertEquals(CryptoUtils.getMD5(NEW_PASSWORD), user.password);
        // The plain new password replaces the one saved in Hawk.
        assertEquals(NEW_PASSWORD, Hawk.get("USER_PWD" + user.userId));
        next(ChangePwdSuccActivity.class);
    }

    private static void assertError(ErrorTipLayout error, String message) {
        assertEquals(View.VISIBLE, error.getVisibility());
        // The message is the text of the error row's first child.
        assertEquals(message, ((TextView) error.getChildAt(0)).getText().toString());
    }
}
