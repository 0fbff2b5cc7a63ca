/*
 * Covers the biometric-payment row and the trusted-device list of the account and security menu.
 * The fingerprint sensor is driven through Robolectric's shadow. Popups are found through
 * LoginTest's helper, so both files rely on the same popup layout ids.
 */
package com.fenbetor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetor.ms.module_user.R;
import com.fenbetor.ms.module_user.ui.activity.AccountSecurityActivity;
import com.fenbetor.ms.module_user.ui.activity.BoundDeviceActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The account and security menu's biometric payment and trusted devices. */
public class DeviceAndBiometricTest extends UserTestBase {

    @Test
    public void biometricPaymentIsSwitchedOnAfterAFingerprintCheck() {
        loggedIn(account(MOBILE, PASSWORD));
        // The sensor is set up before the menu starts, so the screen sees hardware with one
        // enrolled fingerprint.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        tap(security.binding.rlBiometricPayments);
        waitFor(() -> popupSays("未开启，开启后支付时可验证指纹代替支付密码"));
        tap(LoginTest.popup().findViewById(R.id.tv_confirm));
        // Success is reported only after the popup is confirmed; the toast then shows the switch
        // was turned on.
        sensor.authenticationSucceeds();
        toast("生物识别支付已开启");
        tap(security.binding.rlBiometricPayments);
        // Tapping the row again shows the other popup text, so the switched-on state was kept.
        waitFor(() -> popupSays("已开启，支付时可验证指纹代替支付密码"));
    }

    @Test
    public void removedDeviceIsCheckedAgainAtItsLogin() {
        account(MOBILE, PASSWORD);
        LoginTest.logInOn("phone-1");
        toast("登录成功");
        tap(start(AccountSecurityActivity.class).binding.rlCommonDevice);
        RecyclerView list = next(BoundDeviceActivity.class).binding.recyclerView;
        // The list fills after a backend reply, so the test waits for the single device registered
        // by the login above.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("phone-1", ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_device)).getText().toString());
        tap(list.getChildAt(0).findViewById(R.id.item_tv_remove));
        tap(LoginTest.popup().findViewById(R.id.tv_confirm));
        toast("删除成功");
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        // Clearing Hawk drops the session, so the next login on the same device id starts from
        // scratch.
        Hawk.deleteAll();
        LoginTest.logInOn("phone-1");
        // The removed device no longer lets the login through: no token is saved and a confirm
        // popup shows instead.
        assertNull(Hawk.get("ACCESS_TOKEN"));
        assertNotNull(LoginTest.popup());
    }

    /**
     * Returns false while no confirm popup is showing, so it can be polled before the popup
     * appears.
     */
    private static boolean popupSays(String text) {
        return LoginTest.popup() != null
                && text.equals(((TextView) LoginTest.popup().findViewById(R.id.tv_content)).getText().toString());
    }
}
