/*
 * Drives the registration form through the app's screens against the backend: each test fills
 * RegisterActivity's form, waits for its toasts and reads the result back from the backend's
 * store. The shared register helper types the fields, asks for an SMS code and takes it from the
 * backend's inbox, confirms, then logs in from RegisterSuccActivity. It returns the stored user,
 * so the callers can check the stored password hash, the Hawk records and the token. formRules
 * taps confirm after filling one more field each time, so each toast proves the next rule in the
 * order the form checks them.
 */
package com.fenbetor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fenbetor.backend.Store;
import com.fenbetor.longyan.wxapi.WXEntryActivity;
import com.fenbetor.ms.library_framework.bean.UserInfoData;
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils;
import com.fenbetor.ms.module_user.databinding.ActivityRegistBinding;
import com.fenbetor.ms.module_user.ui.activity.BindWeChatActivity;
import com.fenbetor.ms.module_user.ui.activity.LoginActivity;
import com.fenbetor.ms.module_user.ui.activity.RegisterActivity;
import com.fenbetor.ms.module_user.ui.activity.RegisterSuccActivity;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.WeChatApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Registering (RegisterActivity, or from the WeChat binding screen), then logging in from the success page. */
public class RegisterTest extends UserTestBase {

    @Test
    public void registerThenLogIn() {
        Store.User user = register(start(RegisterActivity.class).binding);
        // The store keeps the MD5 of the password, so this equality shows the plain PASSWORD
        // reached the backend unchanged.
        assertEquals(CryptoUtils.getMD5(PASSWORD), user.password);
        assertEquals(MOBILE, Hawk.<UserInfoData>get("USER_INFO").getUsername());
        assertNotNull(Hawk.get("USER_INFO" + user.userId));
    }

    @Test
    public void passwordWithATrailingSpaceIsRegisteredAsLoginSendsIt() {
        // Both password fields get PASSWORD plus a trailing space, yet the stored hash is MD5 of
        // PASSWORD alone, so the space is dropped before hashing.
        Store.User user = register(start(RegisterActivity.class).binding, PASSWORD + " ");
        assertEquals(CryptoUtils.getMD5(PASSWORD), user.password);
    }

    private Store.User register(ActivityRegistBinding form) {
        return register(form, PASSWORD);
    }

    /** Registers MOBILE from this form with this password typed, then logs in from the success page. */
    private Store.User register(ActivityRegistBinding form, String password) {
        type(form.etMobile, MOBILE);
        // The code only exists in the backend's inbox once sending succeeds, so the success toast
        // is awaited before the inbox is read.
        tap(form.tvSendSms);
        toast("短信发送成功");
        type(form.etSmsCode, inbox(MOBILE));
        type(form.etPassword, password);
        type(form.etConfirmPassword, password);
        form.cbAgreement.setChecked(true);
        tap(form.btnConfirm);
        toast("注册成功");
        // The user is fetched before logging in, so the token the login stores can be matched to
        // this same account.
        Store.User user = backend.store.findUser(u -> MOBILE.equals(u.aac167));
        tap(next(RegisterSuccActivity.class).binding.btnLogin);
        // The login answers asynchronously, so the test polls until Hawk holds a token.
        waitFor(() -> Hawk.get("ACCESS_TOKEN") != null);
        assertEquals(user, backend.store.userByToken(Hawk.get("ACCESS_TOKEN")));
        return user;
    }

    @Test
    public void weChatUserRegistersAndIsBound() {
        start(LoginActivity.class);
        start(WXEntryActivity.class, WeChatApp.signIn(RuntimeEnvironment.getApplication(), "wx-new"));
        tap(next(BindWeChatActivity.class).binding.btnReg);
        Store.User user = register(next(RegisterActivity.class).binding);
        // Clearing Hawk ends the session, so the second sign-in with the same WeChat id succeeds
        // only through the binding the registration made.
        Hawk.deleteAll();

        start(LoginActivity.class);
        start(WXEntryActivity.class, WeChatApp.signIn(RuntimeEnvironment.getApplication(), "wx-new"));
        toast("登录成功");
        assertEquals(user, backend.store.userByToken(Hawk.get("ACCESS_TOKEN")));
    }

    @Test
    public void formRules() {
        ActivityRegistBinding form = start(RegisterActivity.class).binding;
        tap(form.btnConfirm);
        toast("请输入手机号码");
        type(form.etMobile, MOBILE);
        tap(form.btnConfirm);
        toast("请输入6位短信验证码");
        type(form.etSmsCode, "123456");
        tap(form.btnConfirm);
        toast("密码不能为空");
        type(form.etPassword, "abc");
        type(form.etConfirmPassword, "abd");
        tap(form.btnConfirm);
        toast("两次输入的密码不一致");
        type(form.etConfirmPassword, "abc");
        tap(form.btnConfirm);
        toast("请阅读并同意相关协议");
        form.cbAgreement.setChecked(true);
        tap(form.btnConfirm);
        // The password "abc" passes the empty and match checks but is not 8 to 16 letters and
        // digits, so this format rule is checked last.
        toast("密码需为8-16位字母和数字组合");
        // A 7-digit mobile is refused by the send-SMS button on its own, apart from the confirm
        // checks.
        type(form.etMobile, "1380000");
        tap(form.tvSendSms);
        toast("请输入完整手机号码");
    }
}
