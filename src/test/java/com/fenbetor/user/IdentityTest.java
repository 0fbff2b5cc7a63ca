/*
 * Covers identity flows: the masked identity rows and the name change, the real-name check with a
 * picture captcha, binding a mobile number by SMS, and the face check for a new device at login.
 * Results are checked in the backend user, in the USER_INFO saved in Hawk, and on the screen each
 * flow ends on. The captcha answer is read by reflection from the backend's map of issued
 * captchas, using the key the screen holds.
 */
package com.fenbetor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.fenbetor.backend.Store;
import com.fenbetor.ms.library_framework.R;
import com.fenbetor.ms.library_framework.bean.UserInfoData;
import com.fenbetor.ms.module_essc.ui.activity.VerifySuccActivity;
import com.fenbetor.ms.module_user.databinding.ActivityAccountSecurityBinding;
import com.fenbetor.ms.module_user.databinding.ActivityBindMobileBinding;
import com.fenbetor.ms.module_user.databinding.ActivityRealNameBinding;
import com.fenbetor.ms.module_user.ui.activity.AccountSecurityActivity;
import com.fenbetor.ms.module_user.ui.activity.BindMobileActivity;
import com.fenbetor.ms.module_user.ui.activity.ChangeSuccActivity;
import com.fenbetor.ms.module_user.ui.activity.DeviceVerifyByFaceActivity;
import com.fenbetor.ms.module_user.ui.activity.LoginActivity;
import com.fenbetor.ms.module_user.ui.activity.NameChangeActivity;
import com.fenbetor.ms.module_user.ui.activity.NameChangeSecondActivity;
import com.fenbetor.ms.module_user.ui.activity.RealNameVerifyActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The account's identity: account and security, name change, real-name check, mobile binding, face check. */
public class IdentityTest extends UserTestBase {
    @Test
    public void nameIsChangedAfterConfirmingTheIdentity() {
        Store.User user = verifiedUser();
        loggedIn(user);
        ActivityAccountSecurityBinding security = start(AccountSecurityActivity.class).binding;
        // The name keeps only its last character; the ID and mobile use the same masking as the
        // other menu tests.
        assertEquals("*二", security.tvName.getText().toString());
        assertEquals("3508**********1233", security.tvIdNumber.getText().toString());
        assertEquals("138****0001", security.tvMobile.getText().toString());
        tap(security.rlName);
        // Tapping the name row first shows a confirm dialog; the change screen opens only after it
        // is confirmed.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        tap(next(NameChangeActivity.class).binding.btnNext);

        NameChangeSecondActivity second = next(NameChangeSecondActivity.class);
        type(second.binding.etName, "陈三");
        tap(second.binding.btnSubmit);
        toast("修改成功");
        assertEquals("陈三", user.aac003);
        assertEquals("陈三", Hawk.<UserInfoData>get("USER_INFO").getAac003());
        assertEquals("姓名修改成功", next(ChangeSuccActivity.class).binding.title.getText().toString());
    }

    @Test
    public void realNameIsCheckedWithTheCaptchaPicture() throws ReflectiveOperationException {
        Store.User user = account(MOBILE, PASSWORD);
        // The level starts at "0", and success is seen below when the saved level becomes "1".
        user.authLevel = "0";
        loggedIn(user);
        RealNameVerifyActivity screen = start(RealNameVerifyActivity.class);
        ActivityRealNameBinding form = screen.binding;
        // Waits until the backend has issued a captcha for the screen's key before anything is
        // typed.
        waitFor(() -> captcha(screen.getCaptchaKey()) != null);
        waitForReplies(); // the picture shown (showing it clears the field)
        type(form.etName, "陈二");
        type(form.etIdCard, ID_NUMBER);
        // Picks an answer sure to be wrong: "1111" when the right one is "0000", else "0000".
        type(form.etCaptcha, "0000".equals(captcha(screen.getCaptchaKey())) ? "1111" : "0000");
        // Kept so the wait below can tell, by identity, when a new picture has replaced this one
        // after the refusal.
        Drawable used = form.ivCaptcha.getDrawable();
        tap(form.btnSubmit);
        toast("图形验证码错误");

        waitFor(() -> form.ivCaptcha.getDrawable() != used); // the new picture shown clears the field
        // The answer is read again because the refusal leads to a new captcha under the screen's
        // key.
        type(form.etCaptcha, captcha(screen.getCaptchaKey()));
        tap(form.btnSubmit);
        waitFor(() -> "1".equals(Hawk.<UserInfoData>get("USER_INFO").getAuthLevel()));
        assertEquals(ID_NUMBER, user.aac002);
        assertEquals("陈二", user.aac003);
        UserInfoData stored = Hawk.get("USER_INFO");
        assertEquals(ID_NUMBER, stored.getAac002());
        assertEquals("陈二", stored.getAac003());
        assertNotNull(next(VerifySuccActivity.class));
    }

    /** The digits the captcha picture of this key shows. */
    @SuppressWarnings("unchecked")
    private String captcha(String key) {
        try {
            // The static map lives in the backend class and is not reachable otherwise, hence the
            // lookup by name and setAccessible. It gives null for a key not issued yet, which the
            // wait in the test relies on.
            java.lang.reflect.Field captchas = Class.forName("com.fenbetor.backend.UserEndpoints").getDeclaredField("captchas");
            captchas.setAccessible(true);
            return ((Map<String, String>) captchas.get(null)).get(key);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test as an AssertionError rather than as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void mobileIsBoundBySms() {
        Store.User user = createUser("zhang01", "x");
        loggedIn(user);
        ActivityBindMobileBinding bind = start(BindMobileActivity.class).binding;
        // Seven digits are too few for a mobile number, so the code request is refused with a
        // toast.
        type(bind.etMobile, "1380000");
        tap(bind.btnGetCode);
        toast("请输入正确的手机号");
        type(bind.etMobile, MOBILE);
        tap(bind.btnGetCode);
        toast("短信发送成功");
        type(bind.etCode, inbox(MOBILE));
        tap(bind.tvSubmit);
        toast("绑定成功");
        assertEquals(MOBILE, user.aac167);
        assertEquals(MOBILE, Hawk.<UserInfoData>get("USER_INFO").getAac167());
    }

    @Test
    public void newDeviceIsCheckedByFace() {
        Store.User user = verifiedUser();
        // The first login makes phone-1 a known device; Hawk is then cleared so phone-2 logs in
        // without a session.
        LoginTest.logInOn("phone-1");
        Hawk.deleteAll();
        LoginActivity login = LoginTest.logInOn("phone-2");
        // Cancel on the new-device popup leads to the face check, while LoginTest confirms the
        // same popup to reach the SMS check.
        tap(LoginTest.popup().findViewById(R.id.tv_cancel));
        DeviceVerifyByFaceActivity check = next(DeviceVerifyByFaceActivity.class);
        assertEquals("*二", check.binding.realName.getText().toString());
        tap(check.binding.startFaceRecognition);
        waitFor(() -> LoginTest.popup() != null && ((TextView) LoginTest.popup().findViewById(R.id.tv_content))
                .getText().toString().equals("新设备验证成功，请重新登录"));
        // The login screen stays open behind the check, so its same button logs in again.
        tap(login.binding.btnLogin);
        waitFor(() -> Hawk.get("ACCESS_TOKEN") != null);
        assertEquals(user, backend.store.userByToken(Hawk.get("ACCESS_TOKEN")));
    }
}
