/*
 * Covers login through LoginActivity and the quick-login screens: password, SMS code, WeChat,
 * gesture and fingerprint. It also covers agent mode, the agreement link, the new-device SMS
 * check, switching gesture and fingerprint login on, and changing the gesture. Success is judged
 * by the Hawk session: a saved ACCESS_TOKEN that the backend store maps back to the expected user.
 * Two package-level helpers, logInOn and popup, are shared with the device and identity tests.
 * draw feeds touch events into a pattern pad so gestures can be drawn in a test.
 */
package com.fenbetor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetor.backend.Store;
import com.fenbetor.longyan.wxapi.WXEntryActivity;
import com.fenbetor.ms.library_common.webview.WebViewActivity;
import com.fenbetor.ms.library_framework.R;
import com.fenbetor.ms.library_framework.bean.UserInfoData;
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils;
import com.fenbetor.ms.module_user.databinding.ActivityAccountInfoVerifyBinding;
import com.fenbetor.ms.module_user.databinding.ActivityBindWechatBinding;
import com.fenbetor.ms.module_user.databinding.ActivitySafetyVerificationBinding;
import com.fenbetor.ms.module_user.ui.activity.AccountInfoVerifyActivity;
import com.fenbetor.ms.module_user.ui.activity.BindWeChatActivity;
import com.fenbetor.ms.module_user.ui.activity.FingerPrintActivity;
import com.fenbetor.ms.module_user.ui.activity.GestureLoginActivity;
import com.fenbetor.ms.module_user.ui.activity.LoginActivity;
import com.fenbetor.ms.module_user.ui.activity.OtherLoginActivity;
import com.fenbetor.ms.module_user.ui.activity.SafetyVerificationActivity;
import com.fenbetor.ms.module_user.ui.activity.SetGesturePwdActivity;
import com.fenbetor.ms.module_user.ui.activity.SettingActivity;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.WeChatApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Logging in (LoginActivity) against the stand-in's accounts. */
public class LoginTest extends UserTestBase {

    @Test
    public void passwordLoginKeepsTheSession() {
        Store.User user = account(MOBILE, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        type(login.binding.etAccount, MOBILE);
        type(login.binding.etPassword, PASSWORD);
        tap(login.binding.btnLogin);
        toast("登录成功");
        // A successful login saves the user id, the user info, a token the backend knows, and the
        // password keyed by the user's id.
        assertEquals(user.userId, Hawk.get("USER_ID"));
        assertEquals(MOBILE, Hawk.<UserInfoData>get("USER_INFO").getAac167());
        assertEquals(user, backend.store.userByToken(Hawk.get("ACCESS_TOKEN")));
        assertEquals(PASSWORD, Hawk.get("USER_PWD" + user.userId));
        // The login screen closes itself on success.
        assertTrue(login.isFinishing());
    }

    @Test
    public void agentModeIsKeptWithTheSession() {
        account(MOBILE, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        // The toggle is reached by position, as the title bar's third child, and must be a
        // TextView.
        TextView toggle = (TextView) ((ViewGroup) login.findViewById(R.id.titleBarView)).getChildAt(2);
        assertEquals("经办登录", toggle.getText().toString());
        tap(toggle);
        // Tapping swaps the label and hides the row of user-only actions.
        assertEquals("用户登录", toggle.getText().toString());
        assertEquals(View.GONE, login.binding.llUserActions.getVisibility());
        type(login.binding.etAccount, MOBILE);
        type(login.binding.etPassword, PASSWORD);
        tap(login.binding.btnLogin);
        toast("登录成功");
        // The mode must be kept with the session; the getter's default is false, so a missing key
        // fails here.
        assertTrue(Hawk.get("isHandler", false));
    }

    @Test
    public void agreementLinkOpensItsPage() {
        LoginActivity login = start(LoginActivity.class);
        Spanned line = (Spanned) login.binding.tvProtocol.getText();
        // The second clickable span of the agreement line is the privacy one; its text is checked
        // before clicking, so a reordered line fails here.
        ClickableSpan privacy = line.getSpans(0, line.length(), ClickableSpan.class)[1];
        assertEquals("《隐私政策》", line.subSequence(line.getSpanStart(privacy), line.getSpanEnd(privacy)).toString());
        // Calling onClick directly skips touch handling on the text view.
        privacy.onClick(login.binding.tvProtocol);
        Intent page = next(WebViewActivity.class).getIntent();
        assertEquals("隐私政策", page.getStringExtra("title"));
        // Only the end of the address is checked, leaving the host open.
        assertTrue(page.getStringExtra("runUrl").endsWith("/web/agreement/privacy"));
    }

    @Test
    public void otherLoginTypeIsChosen() {
        Store.User user = account(MOBILE, PASSWORD);
        loggedIn(user);
        // The gesture flag alone is set for this user; no fingerprint flag is.
        Hawk.put("IS_OPEN_GESTURE" + user.userId, true);
        OtherLoginActivity quick = start(OtherLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherLoginActivity.class).putExtra("loginType", "GESTURE"));
        tap(quick.binding.tvMoreLogin);
        // In the more-login dialog the fingerprint option is hidden.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_printfinger).getVisibility());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_my_phone));
        // Choosing the own-phone option lands on LoginActivity with the phone-login section shown.
        assertEquals(View.VISIBLE, next(LoginActivity.class).binding.llPhoneLogin.getVisibility());
    }

    @Test
    public void wrongPasswordIsRefused() {
        account(MOBILE, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        type(login.binding.etAccount, MOBILE);
        type(login.binding.etPassword, "abc99999");
        tap(login.binding.btnLogin);
        toast("账号或密码错误");
        assertNull(Hawk.get("ACCESS_TOKEN"));
    }

    @Test
    public void newDeviceIsCheckedBySmsBeforeLogin() {
        Store.User user = account(MOBILE, PASSWORD);
        logInOn("phone-1");
        // Clearing Hawk drops phone-1's session, so phone-2 starts without a token.
        Hawk.deleteAll();
        LoginActivity login = logInOn("phone-2");
        // A login on the unknown device stops at a popup, with no token saved.
        assertNull(Hawk.get("ACCESS_TOKEN"));
        // Confirming the popup leads to the SMS check.
        tap(popup().findViewById(R.id.tv_confirm));

        ActivitySafetyVerificationBinding check = next(SafetyVerificationActivity.class).binding;
        tap(check.btnSecuritySend);
        toast("短信发送成功");
        type(check.etSercuritySmscode, inbox(MOBILE));
        tap(check.btnNextStep);
        waitFor(() -> popup() != null && ((TextView) popup().findViewById(R.id.tv_content)).getText().toString()
                .equals("新设备验证成功，请重新登录"));
        // Once the device is checked, the same login screen logs in again and now succeeds.
        tap(login.binding.btnLogin);
        toast("登录成功");
        assertEquals(user, backend.store.userByToken(Hawk.get("ACCESS_TOKEN")));
    }

    /** Logs in with the password on the device of this id. */
    static LoginActivity logInOn(String deviceId) {
        // The device id is written as the ANDROID_ID secure setting before the screen starts; the
        // device list shows this same string later.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        LoginActivity login = start(LoginActivity.class);
        type(login.binding.etAccount, MOBILE);
        type(login.binding.etPassword, PASSWORD);
        tap(login.binding.btnLogin);
        // Returns on either outcome, a saved token or a confirm popup, so each caller checks which
        // one happened.
        waitFor(() -> Hawk.get("ACCESS_TOKEN") != null || popup() != null);
        return login;
    }

    /** The confirm popup shown last, if it is one. */
    static Dialog popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only if it is showing and has a confirm button, so a loading dialog or
        // other dialog gives null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_confirm) != null ? dialog : null;
    }

    @Test
    public void smsCodeLogin() {
        Store.User user = account(MOBILE, PASSWORD);
        LoginActivity login = start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isMobileLogin", true));
        type(login.binding.etAccount, MOBILE);
        tap(login.binding.btnSms);
        toast("短信发送成功");
        type(login.binding.etSmsCode, inbox(MOBILE));
        tap(login.binding.btnLogin);
        toast("登录成功");
        assertEquals(user, backend.store.userByToken(Hawk.get("ACCESS_TOKEN")));
    }

    @Test
    public void weChatLoginBindsAnAccountThenLogsIn() {
        Store.User user = account(MOBILE, PASSWORD);
        start(LoginActivity.class);
        // The first sign-in with this WeChat id has no linked account yet, so the bind screen
        // opens.
        start(WXEntryActivity.class, WeChatApp.signIn(RuntimeEnvironment.getApplication(), "wx-zhang"));
        ActivityBindWechatBinding bind = next(BindWeChatActivity.class).binding;
        // The tab strip is the tab layout's first child; its second tab takes mobile and password,
        // which is why the password goes into the code field.
        tap(((ViewGroup) bind.tabLayout.getChildAt(0)).getChildAt(1));
        type(bind.etPhone, MOBILE);
        type(bind.etCode, PASSWORD);
        tap(bind.checkBoxProtocol);
        tap(bind.checkBoxWechal);
        tap(bind.btnLogin);
        toast("登录成功");
        // Clearing Hawk leaves only the backend's link between the WeChat id and the account.
        Hawk.deleteAll();

        start(LoginActivity.class);
        // A second sign-in with the same id logs straight in, without the bind screen.
        start(WXEntryActivity.class, WeChatApp.signIn(RuntimeEnvironment.getApplication(), "wx-zhang"));
        toast("登录成功");
        assertEquals(user, backend.store.userByToken(Hawk.get("ACCESS_TOKEN")));
    }

    @Test
    public void gestureSetThenQuickLoginByGesture() {
        Store.User user = account(MOBILE, PASSWORD);
        LoginActivity login = logInOn("phone-1");
        toast("登录成功");
        SetGesturePwdActivity set = start(SetGesturePwdActivity.class);
        // Cells 0, 3, 6, 7 run down the left column and then to the bottom middle cell.
        draw(set.binding.lockView, 0, 3, 6, 7);
        assertEquals("请再次绘制手势密码", set.binding.tvTopMsg.getText().toString());
        // Drawing the same gesture a second time confirms it.
        draw(set.binding.lockView, 0, 3, 6, 7);
        toast("手势密码设置成功");
        assertTrue(Hawk.get("IS_OPEN_GESTURE" + user.userId, false));
        // Only the token is dropped, so the gesture settings stay for the quick login.
        Hawk.delete("ACCESS_TOKEN");

        OtherLoginActivity quick = start(OtherLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherLoginActivity.class).putExtra("loginType", "GESTURE"));
        // A different gesture is refused with a message and no login.
        draw(quick.binding.patternLockerView, 0, 1, 2, 5);
        assertEquals("手势密码错误，请重新绘制", quick.binding.tipText.getText().toString());
        draw(quick.binding.patternLockerView, 0, 3, 6, 7);
        waitFor(() -> Hawk.get("ACCESS_TOKEN") != null);
        assertEquals(user, backend.store.userByToken(Hawk.get("ACCESS_TOKEN")));
    }

    @Test
    public void quickLoginAfterLogoutGreetsTheLastUser() {
        Store.User user = account(MOBILE, PASSWORD);
        user.aac003 = "陈二";
        loggedIn(user);
        Hawk.put("IS_OPEN_GESTURE" + user.userId, true);
        tap(start(SettingActivity.class).binding.logoutView);
        toast("退出成功");
        start(LoginActivity.class);
        // The greeting masks the saved name "陈二" down to its last character.
        assertEquals("Hi，*二", next(OtherLoginActivity.class).binding.welcomeText.getText().toString());
    }

    @Test
    public void quickLoginByFingerprint() {
        Store.User user = account(MOBILE, PASSWORD);
        logInOn("phone-1");
        toast("登录成功");
        // Only the token is dropped, so the user's other saved data stays for the quick login.
        Hawk.delete("ACCESS_TOKEN");
        FingerprintManager fingerprints = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager sensor = Shadow.extract(fingerprints);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        OtherLoginActivity quick = start(OtherLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherLoginActivity.class).putExtra("loginType", "FINGER"));
        tap(quick.binding.fingerLayout);
        sensor.authenticationSucceeds();
        waitFor(() -> Hawk.get("ACCESS_TOKEN") != null);
        assertEquals(user, backend.store.userByToken(Hawk.get("ACCESS_TOKEN")));
    }

    /** Draws a gesture through these cells (0-8, row by row) of a laid-out pad. */
    static void draw(PatternLockerView pad, int... cells) {
        // At 300 by 300 pixels the nine cells are 100 pixels square; a view that was never laid
        // out has no size for the touches to hit.
        pad.layout(0, 0, 300, 300);
        long t = 0;
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Cell c is touched at its centre (50 + 100 × (c mod 3), 50 + 100 × (c div 3)), so
            // cell 7 gives (150, 250). The first event is DOWN and the rest are MOVE, with event
            // times 0, 1, 2 and so on.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, t++, action, 50 + 100 * (cells[i] % 3), 50 + 100 * (cells[i] / 3), 0));
        }
        // The UP event at the last cell ends the gesture; with no cells at all, this index is -1
        // and throws.
        int last = cells[cells.length - 1];
        pad.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_UP, 50 + 100 * (last % 3), 50 + 100 * (last / 3), 0));
    }

    @Test
    public void gestureIsSwitchedOnAfterAnSmsCheck() {
        Store.User user = account(MOBILE, PASSWORD);
        loggedIn(user);
        GestureLoginActivity settings = start(GestureLoginActivity.class);
        // While gesture login is off, the modify entry is hidden.
        assertEquals(View.GONE, settings.binding.modifyGestureLayout.getVisibility());
        tap(settings.binding.openGestureSwitch);
        ActivityAccountInfoVerifyBinding check = next(AccountInfoVerifyActivity.class).binding;
        assertEquals("138****0001", check.tvMobile.getText().toString());
        tap(check.btnGetCode);
        toast("短信发送成功");
        type(check.etCode, inbox(MOBILE));
        tap(check.tvSubmit);
        toast("验证成功");
        SetGesturePwdActivity set = next(SetGesturePwdActivity.class);
        // Three cells are refused, since at least four must be joined.
        draw(set.binding.lockView, 2, 4, 6);
        assertEquals("至少连接4个点，请重新绘制", set.binding.tvTopMsg.getText().toString());
        // Drawn twice, first to set and then to confirm; only the saved flag is checked
        // afterwards.
        draw(set.binding.lockView, 2, 4, 6, 7);
        draw(set.binding.lockView, 2, 4, 6, 7);
        assertTrue(Hawk.get("IS_OPEN_GESTURE" + user.userId, false));
    }

    @Test
    public void gestureIsChangedAfterTheOldOne() {
        Store.User user = account(MOBILE, PASSWORD);
        loggedIn(user);
        // The stored gesture is the MD5 of its cell numbers written as one string, so "0367"
        // matches drawing 0, 3, 6, 7.
        Hawk.put("GESTURE_PWD" + user.userId, CryptoUtils.getMD5("0367"));
        Hawk.put("IS_OPEN_GESTURE" + user.userId, true);
        tap(start(GestureLoginActivity.class).binding.modifyGestureLayout);
        SetGesturePwdActivity set = next(SetGesturePwdActivity.class);
        draw(set.binding.lockView, 0, 1, 2, 5);
        // The first drawing must match the old gesture, and 0, 1, 2, 5 does not.
        assertEquals("原手势密码错误，请重新绘制", set.binding.tvTopMsg.getText().toString());
        draw(set.binding.lockView, 0, 3, 6, 7);
        assertEquals("请绘制新手势密码", set.binding.tvTopMsg.getText().toString());
        draw(set.binding.lockView, 2, 4, 6, 8);
        draw(set.binding.lockView, 2, 4, 6, 8);
        toast("手势密码设置成功");
        // After 2, 4, 6, 8 is drawn twice, the stored value is the MD5 of "2468".
        assertEquals(CryptoUtils.getMD5("2468"), Hawk.get("GESTURE_PWD" + user.userId));
    }

    @Test
    public void fingerprintLoginIsSwitchedOn() {
        Store.User user = account(MOBILE, PASSWORD);
        loggedIn(user);
        FingerPrintActivity settings = start(FingerPrintActivity.class);
        tap(settings.binding.finishCheck);
        // Tapping the check selects the status view and saves the flag under the user's id.
        assertTrue(settings.binding.fingerprintStatus.isSelected());
        assertTrue(Hawk.get("IS_OPEN_FINGER" + user.userId, false));
    }
}
