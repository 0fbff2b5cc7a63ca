/*
 * Drives the identity-check screen through a wrong and then a right SMS code and feeds it a
 * face-check result, checking what is recorded and which screen follows. It also checks that the
 * send button stays locked after a code is sent and that the account screen shows the card, name
 * and balance. toTheFaceCheck leads each face-check test up to the point where an alert has shown.
 * faceCheck then delivers the outside app's answer straight to the screen.
 */
package com.fenbetor.longyan.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.ui.AccountActivity;
import com.fenbetor.longyan.app.ui.AuthenticateActivity;
import com.fenbetor.longyan.app.ui.ModifyPayPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AuthenticateTest extends ServicesTest {

    /** Logs in, passes the SMS code check and reaches the face check, which the code refuses from Android 10 on. */
    private AuthenticateActivity toTheFaceCheck() {
        account();
        loginApp();
        AuthenticateActivity screen = start(AuthenticateActivity.class, new Intent());
        assertEquals("未认证", ((TextView) screen.findViewById(R.id.tv_status_authenticate)).getText().toString());
        type(screen, R.id.et_tel_authenticate, TELEPHONE);
        click(screen, R.id.btn_send_code_authenticate);
        waitFor(() -> smsCode(TELEPHONE) != null);
        // Types a code that is sure to differ from the one sent: if the sent code is "000000" it
        // types "111111", otherwise "000000". This makes the first check fail on purpose.
        type(screen, R.id.et_code_authenticate, "000000".equals(smsCode(TELEPHONE)) ? "111111" : "000000");
        click(screen, R.id.btn_check_authenticate);
        // The error toast must show before the real code is typed, or the two checks could run
        // into each other.
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.et_code_authenticate, smsCode(TELEPHONE));
        click(screen, R.id.btn_check_authenticate);
        // The alert marks the point where the face check would start, so the tests hand in its
        // result themselves.
        waitFor(() -> alert() != null);
        return screen;
    }

    /** The face-check app's answer. */
    private static void faceCheck(Activity screen, String type) {
        Intent result = new Intent().putExtra("type", type).putExtra("message", "比对完成").putExtra("matchlogid", "m1");
        // Robolectric's callOnActivityResult delivers request code 0 with RESULT_OK as if the
        // outside app had returned. Only the "type" extra differs between the tests: "1" passes
        // and "2" fails.
        shadowOf(screen).callOnActivityResult(0, Activity.RESULT_OK, result);
    }

    @Test
    public void aPassedFaceCheckIsRecordedAndLeadsToSettingThePayPassword() {
        AuthenticateActivity screen = toTheFaceCheck();
        faceCheck(screen, "1");
        TextView time = screen.findViewById(R.id.tv_time_authenticate);
        // Waits for a full timestamp such as a four-digit year and two-digit fields, which shows
        // the passed check was stored.
        waitFor(() -> time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("已认证", ((TextView) screen.findViewById(R.id.tv_status_authenticate)).getText().toString());
        Intent next = next(screen);
        assertEquals(ModifyPayPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isInitPswd", false));
    }

    @Test
    public void aFailedFaceCheckAuthenticatesNothing() {
        AuthenticateActivity screen = toTheFaceCheck();
        faceCheck(screen, "2");
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
        assertEquals("未认证", ((TextView) screen.findViewById(R.id.tv_status_authenticate)).getText().toString());
        // A failed check must leave no screen started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theCodeIsNotSentAgainWhileItsCountdownRuns() {
        account();
        loginApp();
        AuthenticateActivity screen = start(AuthenticateActivity.class, new Intent());
        type(screen, R.id.et_tel_authenticate, TELEPHONE);
        click(screen, R.id.btn_send_code_authenticate);
        waitFor(() -> smsCode(TELEPHONE) != null);
        // Retypes the same number after the code was sent, then requires the send button to stay
        // unclickable.
        type(screen, R.id.et_tel_authenticate, TELEPHONE);
        assertFalse(screen.findViewById(R.id.btn_send_code_authenticate).isClickable());
    }

    @Test
    public void accountShowsTheCardAndItsBalance() {
        account();
        loginApp();
        Activity screen = start(AccountActivity.class, new Intent());
        // The balance is the last text to appear, so card and name are read only once it shows.
        waitForText(screen, "￥2000.00");
        assertEquals(SOCIAL_CARD, ((TextView) screen.findViewById(R.id.tv_social_card_id_healthservice)).getText().toString());
        assertEquals(NAME, ((TextView) screen.findViewById(R.id.tv_name_account_healthservice)).getText().toString());
    }
}
