/*
 * Exercises the account screens under Robolectric against the test backend: registration, login
 * with its failure counter and lock, the first-login card check, the three ways to reset a
 * forgotten password, and changes of the login and pay passwords. Each test creates the records'
 * account with account() where it needs one. It drives a screen by typing into its fields and
 * clicking, then checks the backend store, the "config" preferences or the latest toast. A screen
 * that starts another is not followed on its own: the test takes the started intent from the
 * shadow and starts the next screen with it.
 */
package com.fenbetor.longyan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.fenbetor.backend.Store;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.ui.ForgetLoginPasswordActivity;
import com.fenbetor.longyan.app.ui.ForgetLoginPasswordByAuthActivity;
import com.fenbetor.longyan.app.ui.ForgetLoginPasswordByCardinfoActivity;
import com.fenbetor.longyan.app.ui.ForgetLoginPasswordByTelActivity;
import com.fenbetor.longyan.app.ui.LoginActivity;
import com.fenbetor.longyan.app.ui.ModifyLoginPasswordActivity;
import com.fenbetor.longyan.app.ui.ModifyPayPasswordActivity;
import com.fenbetor.longyan.app.ui.RegisterActivity;
import com.fenbetor.longyan.app.ui.ResetLoginPasswordActivity;
import com.fenbetor.longyan.base.crypto.CryptoHelper;
import com.fenbetor.ms.onecard.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public class AccountScreensTest extends LongyanTest {

    /**
     * The login screens keep their failure counts, lock times and first-login flag in these
     * private "config" preferences, which the tests read and preset directly.
     */
    private SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Fills the older login form with the fixed ID card and the given password and submits it; the
     * outcome arrives later, so callers wait on whatever they expect.
     */
    private LoginActivity login(String password) {
        LoginActivity screen = start(LoginActivity.class, new Intent());
        type(screen, R.id.username, ID_CARD);
        type(screen, R.id.password, password);
        click(screen, R.id.sign_in_button);
        return screen;
    }

    /**
     * The failure count is stored under the ID card encrypted by a CryptoHelper built with these
     * same arguments, so the key here must match the login screen's; a missing key reads as 0.
     */
    private int failures() throws Exception {
        return config().getInt(new CryptoHelper("KEY_PLACEHOLDER_1", "KEY_PLACEHOLDER_2", 1, 128, "test").encrypt(ID_CARD), 0);
    }

    @Test
    public void eachGenerationShowsOnlyItsOwnLoginFormAndMeRows() {
        // Each generation's layout must lack the other's views: the older login has no etAccount,
        // the newer one no sign_in_button, and the newer Me fragment has row_setting but no
        // rl_share.
        assertNull(start(LoginActivity.class, new Intent()).findViewById(R.id.etAccount));
        assertNull(start(com.fenbetor.ms.module_user.ui.activity.LoginActivity.class, new Intent()).findViewById(R.id.sign_in_button));
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        // commitNow attaches the fragment synchronously, so its views exist for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        assertNotNull(host.findViewById(R.id.row_setting));
        assertNull(host.findViewById(R.id.rl_share));
    }

    @Test
    public void registerCreatesTheAccountOfTheRecords() {
        RegisterActivity screen = start(RegisterActivity.class, new Intent());
        type(screen, R.id.et_idcard_register, ID_CARD);
        type(screen, R.id.et_name_register, NAME);
        type(screen, R.id.et_socialcard_register, SOCIAL_CARD);
        type(screen, R.id.et_setpassword_register, PASSWORD);
        type(screen, R.id.et_repassword_register, PASSWORD);
        click(screen, R.id.btn_register);
        // The screen closes only after the registration went through.
        waitFor(screen::isFinishing);
        Store.User user = backend.store.findUser(u -> ID_CARD.equals(u.aac002));
        // No telephone field is typed, so the TELEPHONE on the stored user must have been filled
        // in from the records.
        assertEquals(TELEPHONE, user.aac167);
        assertEquals(PASSWORD, user.password);
    }

    @Test
    public void registerRefusesWhatTheRecordsDoNotKnow() {
        RegisterActivity screen = start(RegisterActivity.class, new Intent());
        type(screen, R.id.et_idcard_register, ID_CARD);
        // Only the name differs from the records, so a matching ID card and social card alone do
        // not pass.
        type(screen, R.id.et_name_register, "李四");
        type(screen, R.id.et_socialcard_register, SOCIAL_CARD);
        type(screen, R.id.et_setpassword_register, PASSWORD);
        type(screen, R.id.et_repassword_register, PASSWORD);
        click(screen, R.id.btn_register);
        waitFor(() -> "身份信息与社保记录不符".equals(ShadowToast.getTextOfLatestToast()));
        // Refused: the screen stays open and no user with this ID card was stored.
        assertFalse(screen.isFinishing());
        assertNull(backend.store.findUser(u -> ID_CARD.equals(u.aac002)));
    }

    @Test
    public void loginOnAKnownDeviceLogsInAndCloses() {
        account();
        // Presetting isFristLogin to false skips the card check that
        // firstLoginOnADeviceChecksTheCardInformation goes through.
        config().edit().putBoolean("isFristLogin", false).apply();
        LoginActivity screen = login(PASSWORD);
        waitFor(screen::isFinishing);
        assertTrue(AppContext.getInstance().isLoggedIn());
        assertEquals(NAME, AppContext.getInstance().getUser().getRealname());
    }

    @Test
    public void wrongPasswordsAreCountedThenLockTheIdCard() throws Exception {
        account();
        config().edit().putBoolean("isFristLogin", false).apply();
        // Seven wrong attempts, each awaited until the count reaches its own number (1, 2, … 7),
        // so attempts never overlap; expected copies i because the lambda needs an effectively
        // final value.
        for (int i = 1; i <= 7; i++) {
            login("wrong123");
            int expected = i;
            waitFor(() -> failuresOrFail() == expected);
        }
        // After the seventh failure a lock time is stored under "locktime" plus the same encrypted
        // key, and from then on even the right password is refused with the lock toast.
        assertTrue(config().getLong("locktime" + new CryptoHelper("KEY_PLACEHOLDER_1", "KEY_PLACEHOLDER_2", 1, 128, "test").encrypt(ID_CARD), 0) > 0);
        LoginActivity screen = login(PASSWORD);
        assertEquals("当前账号已被锁定", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /**
     * Lets failures() run inside waitFor lambdas, which cannot throw checked exceptions.
     */
    private int failuresOrFail() {
        try {
            return failures();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aLoginResetsTheFailureCount() throws Exception {
        account();
        config().edit().putBoolean("isFristLogin", false).apply();
        login("wrong123");
        waitFor(() -> failuresOrFail() == 1);
        LoginActivity screen = login(PASSWORD);
        waitFor(screen::isFinishing);
        // Since failures() defaults to 0, this holds whether the count was set back to zero or its
        // key removed.
        assertEquals(0, failures());
    }

    @Test
    public void firstLoginOnADeviceChecksTheCardInformation() {
        // No isFristLogin is preset here, so the screen treats this as the first login on the
        // device.
        account();
        LoginActivity screen = login(PASSWORD);
        // The login shows a dialog first; confirming it starts the card information screen with
        // fromWhere "login".
        confirm();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("login", next.getStringExtra("fromWhere"));
        Activity check = start(ForgetLoginPasswordByCardinfoActivity.class, next);
        type(check, R.id.et_realname_forget_login_password_by_card_info, NAME);
        type(check, R.id.et_social_card_num_forget_login_password_by_card_info, SOCIAL_CARD);
        click(check, R.id.btn_next_forget_login_password_by_card_info);
        waitFor(check::isFinishing);
        // With true as the default, this passes only if the check actually wrote false.
        assertFalse(config().getBoolean("isFristLogin", true));
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        account();
        ForgetLoginPasswordActivity choose = start(ForgetLoginPasswordActivity.class, new Intent());
        type(choose, R.id.et_id_card_forget_login_password, ID_CARD);
        // The choose screen looks the ID card up and passes the account's telephone on to the SMS
        // screen.
        click(choose, R.id.rl_found_password_by_tel_forget_login_password);
        // peekNextStartedActivity waits without consuming the intent, which getNextStartedActivity
        // then takes.
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(TELEPHONE, next.getStringExtra("telephone"));
        Activity byTel = start(ForgetLoginPasswordByTelActivity.class, next);
        click(byTel, R.id.btn_get_verfication_code_forget_login_password_by_tel);
        // The code is read from the backend's printed SMS line by smsCode; it stays null until a
        // code was sent.
        waitFor(() -> smsCode(TELEPHONE) != null);
        type(byTel, R.id.et_verify_code_forget_login_password_by_tel, smsCode(TELEPHONE));
        type(byTel, R.id.et_new_password_forget_login_password_by_tel, "new12345");
        type(byTel, R.id.et_new_password_again_forget_login_password_by_tel, "new12345");
        click(byTel, R.id.btn_modify_forget_login_password_by_tel);
        waitFor(byTel::isFinishing);
        assertEquals("new12345", backend.store.findUser(u -> ID_CARD.equals(u.aac002)).password);
    }

    @Test
    public void aWrongSmsCodeResetsNothing() {
        account();
        // Starts the SMS screen directly with the extras the choose screen would pass, and no code
        // is ever requested.
        Intent intent = new Intent().putExtra("idCard", ID_CARD).putExtra("telephone", TELEPHONE);
        Activity byTel = start(ForgetLoginPasswordByTelActivity.class, intent);
        type(byTel, R.id.et_verify_code_forget_login_password_by_tel, "000000");
        type(byTel, R.id.et_new_password_forget_login_password_by_tel, "new12345");
        type(byTel, R.id.et_new_password_again_forget_login_password_by_tel, "new12345");
        click(byTel, R.id.btn_modify_forget_login_password_by_tel);
        // String.valueOf turns a missing toast into "null", so the check doesn't throw before any
        // toast appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("重置密码失败"));
        assertEquals(PASSWORD, backend.store.findUser(u -> ID_CARD.equals(u.aac002)).password);
    }

    @Test
    public void forgottenPasswordIsResetAfterTheCardInformation() {
        account();
        // An empty fromWhere, unlike "login" in the first-login test, leads the check on to the
        // reset screen.
        Intent intent = new Intent().putExtra("idCard", ID_CARD).putExtra("fromWhere", "");
        Activity check = start(ForgetLoginPasswordByCardinfoActivity.class, intent);
        type(check, R.id.et_realname_forget_login_password_by_card_info, NAME);
        type(check, R.id.et_social_card_num_forget_login_password_by_card_info, SOCIAL_CARD);
        click(check, R.id.btn_next_forget_login_password_by_card_info);
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        // The reset screen is started with the intent the check screen built;
        // aResetWithoutAPassedCheckIsRefused shows that an intent holding only idCard is refused.
        Activity reset = start(ResetLoginPasswordActivity.class, shadowOf(check).getNextStartedActivity());
        type(reset, R.id.et_new_password_reset_login_password, "new12345");
        type(reset, R.id.et_new_password_again_reset_login_password, "new12345");
        click(reset, R.id.btn_reset_login_password);
        waitFor(reset::isFinishing);
        assertEquals("new12345", backend.store.findUser(u -> ID_CARD.equals(u.aac002)).password);
    }

    @Test
    public void aResetWithoutAPassedCheckIsRefused() {
        account();
        // Only idCard is passed, as if no check had run, so the reset is refused and the stored
        // password stays PASSWORD.
        Activity reset = start(ResetLoginPasswordActivity.class, new Intent().putExtra("idCard", ID_CARD));
        type(reset, R.id.et_new_password_reset_login_password, "new12345");
        type(reset, R.id.et_new_password_again_reset_login_password, "new12345");
        click(reset, R.id.btn_reset_login_password);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("身份验证已失效"));
        assertEquals(PASSWORD, backend.store.findUser(u -> ID_CARD.equals(u.aac002)).password);
    }

    @Test
    public void aPassedFaceCheckLeadsToTheReset() {
        Activity byAuth = start(ForgetLoginPasswordByAuthActivity.class, new Intent().putExtra("idCard", ID_CARD));
        // Simulates the face-check app's reply, type "1" with a matchlogid, delivered to
        // onActivityResult with request code 0.
        Intent result = new Intent().putExtra("type", "1").putExtra("message", "认证通过").putExtra("matchlogid", "m1");
        shadowOf(byAuth).callOnActivityResult(0, Activity.RESULT_OK, result);
        Intent next = shadowOf(byAuth).getNextStartedActivity();
        // A passed check hands its matchlogid on to the reset screen.
        assertEquals(ResetLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("matchlogid"));
    }

    @Test
    public void theFaceCheckAppIsInstalledFromTheAppsOwnFolder() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P); // the check runs below Android 10
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity byAuth = start(ForgetLoginPasswordByAuthActivity.class, new Intent().putExtra("idCard", ID_CARD));
        click(byAuth, R.id.btn_authenticate_forget_login_password);
        AtomicReference<Intent> installer = new AtomicReference<>();
        // getNextStartedActivity consumes each intent, so updateAndGet keeps the first non-null
        // one instead of polling it away on the next try.
        waitFor(() -> installer.updateAndGet(i -> i != null ? i : shadowOf(byAuth).getNextStartedActivity()) != null);
        // The installer must receive a FileProvider content URI under this authority for bios.apk
        // in the app's files folder, not a file path.
        assertEquals(FileProvider.getUriForFile(app, "com.fenbetor.longyan.fileprovider", new File(app.getFilesDir(), "bios.apk")),
                installer.get().getData());
    }

    @Test
    public void loginPasswordIsChanged() {
        account();
        // loginApp signs the account in through ServerApi first, so the modify screen works on a
        // logged-in session.
        loginApp();
        Activity screen = start(ModifyLoginPasswordActivity.class, new Intent());
        type(screen, R.id.et_old_pw, PASSWORD);
        type(screen, R.id.et_new_pw, "new12345");
        type(screen, R.id.et_new_again, "new12345");
        click(screen, R.id.btn_modify_pw);
        // The change is checked in the backend store, waiting until the stored password becomes
        // the new one.
        waitFor(() -> "new12345".equals(backend.store.findUser(u -> ID_CARD.equals(u.aac002)).password));
    }

    @Test
    public void payPasswordIsChangedFromTheInitialOne() {
        account();
        loginApp();
        // Without an isInitPswd extra only the new pay password is typed; the old password field
        // is left alone.
        Activity screen = start(ModifyPayPasswordActivity.class, new Intent());
        type(screen, R.id.et_new_pw_modify_pay_password, "135790");
        type(screen, R.id.et_new_again_modify_pay_password, "135790");
        click(screen, R.id.btn_modify_pay_password);
        // A dialog reports the change; accepting it closes the screen.
        confirm();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongOldPayPasswordIsRefused() {
        account();
        loginApp();
        // isInitPswd false makes the old pay password required, and "111111" is not it, so the
        // change is refused with that toast.
        Activity screen = start(ModifyPayPasswordActivity.class, new Intent().putExtra("isInitPswd", false));
        type(screen, R.id.et_old_pw_modify_pay_password, "111111");
        type(screen, R.id.et_new_pw_modify_pay_password, "135790");
        type(screen, R.id.et_new_again_modify_pay_password, "135790");
        click(screen, R.id.btn_modify_pay_password);
        waitFor(() -> "修改失败：原社保卡密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(screen);
    }
}
