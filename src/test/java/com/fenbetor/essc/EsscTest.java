/*
 * Tests the electronic social-security card flows of EsscUtils and the card screens against a test
 * backend. They cover checking whether a user has signed for a card, issuing the card on the SDK
 * page, scanning a code, the permission prompts and the real-person check. Before each test, a
 * user with an id number, a name and authLevel "2" is created and logged in. signStatus turns the
 * three sign-check callbacks into one string, started waits for an activity of a given class, bind
 * registers a card directly on the backend over HTTP, and confirmPopup presses the confirm button
 * of the latest dialog.
 */
package com.fenbetor.essc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenbetor.backend.Backend;
import com.fenbetor.backend.Store;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.testsupport.BackendTest;
import com.fenbetor.ms.library_framework.AppManager;
import com.fenbetor.ms.library_framework.bean.UserInfoData;
import com.fenbetor.ms.library_framework.network.RetrofitManager;
import com.fenbetor.ms.module_essc.ui.activity.ApplySocialCardActivity;
import com.fenbetor.ms.module_essc.ui.activity.SocialCardActivity;
import com.fenbetor.ms.module_essc.sign.listener.SdkCloseBase;
import com.fenbetor.ms.module_essc.ui.activity.VerifySuccActivity;
import com.fenbetor.ms.module_essc.utils.EsscUtils;
import com.fenbetor.ms.onecard.ui.activity.EsscSignCallback;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;
import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;

/** The e-social-security card of the current app (module_essc) against the backend stand-in. */
public class EsscTest extends BackendTest {
    /**
     * The backend's record of the logged-in user. Tests read it to see what the server stored
     * (signNo, authLevel), and change it and call login(user) again to log in with other data.
     */
    private Store.User user;

    @Before
    public void loggedInUser() {
        user = createUser("13900000001", "pwd12345");
        user.aac002 = "350802199002021234";
        user.aac003 = "陈二";
        // Level "2" passes the real-person check. signingNeedsTheRealPersonCheck lowers it to "1"
        // to be refused, and the verification tests expect it raised back to "2".
        user.authLevel = "2";
        login(user);
    }

    /** What checkSignStatus answered, as MainActivity's SocialCardCallback receives it. */
    private String signStatus() {
        // Set from the callback, which need not run on the test thread; waitFor below polls it
        // until one of the three branches has answered.
        AtomicReference<String> status = new AtomicReference<>();
        new EsscUtils().checkSignStatus(user.aac002, user.aac003, new EsscUtils.SignResultListener() {
            @Override
            public void onSigned(String signNo) {
                status.set("signed " + signNo);
            }

            @Override
            public void onNotSigned() {
                // MainActivity navigates to this route
                Postcard route = ARouter.getInstance().build("/module_essc/SocialCardActivity");
                LogisticsCenter.completion(route);
                status.set("not signed, to " + route.getDestination().getSimpleName());
            }

            @Override
            public void onError(String message) {
                status.set("error " + message);
            }
        });
        waitFor(() -> status.get() != null);
        return status.get();
    }

    /** The next activity of this type that is started (others started meanwhile are passed over). */
    private static Intent started(Class<?> type) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            // getNextStartedActivity removes the intent it returns, so each non-matching intent is
            // dropped for good and a later call cannot find it.
            next.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null && next.get().getComponent().getClassName().equals(type.getName());
        });
        return next.get();
    }

    /** Binds a card on the backend as the older wrapper does once the card page issued it. */
    private static void bind(String aac002, String aac003, String signNo) {
        try {
            // Posts straight to the backend's port on the loopback address rather than through the
            // app's client, so the card is bound without any screen.
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.port()
                    + "/essc-service/api/essc/bind").openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(("{\"accessKey\":\"k\",\"aac002\":\"" + aac002 + "\",\"aac003\":\""
                    + aac003 + "\",\"signNo\":\"" + signNo + "\"}").getBytes(StandardCharsets.UTF_8));
            // The reply must carry code 0; an IOException becomes an AssertionError so that a
            // failed request fails the test.
            assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void confirmPopup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be the app's confirm popup, one that has a tv_confirm view.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void notSignedUserIsSentToTheLandingPageWhereTheCardIsIssued() {
        // The user from the setup has no sign number yet, so the check takes the not-signed
        // branch.
        assertEquals("not signed, to SocialCardActivity", signStatus());

        SocialCardActivity page = Robolectric.buildActivity(SocialCardActivity.class).setup().get();
        page.binding.applyButton.performClick();
        // The apply button shows a confirm popup. Only after it is confirmed does the SDK page
        // start, with a sign extra that holds the user's id number.
        confirmPopup();
        Intent sdk = started(ESSCMainActivity.class);
        assertTrue(sdk.getStringExtra("sign"), sdk.getStringExtra("sign").startsWith("esscsdk://main?aac002=" + user.aac002));

        Activity card = Robolectric.buildActivity(ESSCMainActivity.class, sdk).setup().get();
        // Pressing the issue button on the SDK page binds a new card for the user on the backend.
        YlzEsscTest.click(card, "领取电子社保卡");
        // issued and bound: the SDK page and the landing page close, and the user counts as signed
        waitFor(page::isFinishing);
        assertTrue(card.isFinishing());
        // The backend writes the new number into user.signNo once the card is bound. The second
        // check must then report that number, and the local USER_INFO must hold the same one.
        waitFor(() -> !user.signNo.isEmpty());
        assertEquals("signed " + user.signNo, signStatus());
        assertEquals(user.signNo, Hawk.get("USER_INFO", new UserInfoData()).getSignNo());
    }

    @Test
    public void scannedCodeIsConfirmedOnTheCardPageWithTheSignNumber() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // Granting the camera first skips the permission prompt, so the scanner starts at once for
        // a result with request code 1001.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EsscUtils utils = new EsscUtils();
        utils.requestCameraForScan(main);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1001, scan.requestCode);
        Activity scanner = Robolectric.buildActivity(ESSCScanCodeActivity.class, scan.intent).setup().get();
        // The scanner's form is the first child of the content view, with an EditText at index 0
        // and its submit view at index 1. The entered text comes back in the "scanresult" extra.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("QR-20261216");
        form.getChildAt(1).performClick();
        ScanCodeReultBean scanned = (ScanCodeReultBean) shadowOf(scanner).getResultIntent().getSerializableExtra("scanresult");

        // a user whose card is bound; the scan result, as MainActivity hands it on: sign number
        // first, then the QR page with it
        bind(user.aac002, user.aac003, "350800SIGN0001");
        // EsscSignCallback gets the bound sign number, then opens the SDK's qrcode page with both
        // the scanned code and that number as query parameters.
        utils.getSignNo2(user.aac002, user.aac003, new EsscSignCallback(utils, user.aac002, user.aac003, scanned.getResult()));
        Uri page = Uri.parse(started(ESSCMainActivity.class).getStringExtra("sign"));
        assertEquals("esscsdk://qrcode", page.getScheme() + "://" + page.getHost());
        assertEquals("QR-20261216", page.getQueryParameter("qrCode"));
        assertEquals("350800SIGN0001", page.getQueryParameter("signNo"));
        assertEquals("350800SIGN0001", Hawk.get("USER_INFO", new UserInfoData()).getSignNo());
    }

    @Test
    public void refusedSignCheckIsReportedAndOpensNothing() {
        // With an empty id number the backend refuses, and signStatus reports its message after
        // "error ".
        user.aac002 = "";
        assertEquals("error aac002不能为空", signStatus());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unreachableServerIsReportedAsAnError() {
        String server = RetrofitManager.INSTANCE.getBaseUrl();
        // Nothing listens on port 1 of the loopback address, so the request fails and onError is
        // called.
        RetrofitManager.INSTANCE.setBaseUrl("http://127.0.0.1:1/");
        try {
            String status = signStatus();
            assertTrue(status, status.startsWith("error "));
        } finally {
            // RetrofitManager is a single shared instance, so the address is restored and the
            // client rebuilt even when the assertion fails.
            RetrofitManager.INSTANCE.setBaseUrl(server);
            RetrofitManager.INSTANCE.initRetrofit();
        }
    }

    @Test
    public void scanWithoutCameraPermissionAsksFirst() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new EsscUtils().requestCameraForScan(main);
        // Without the camera permission nothing is started, and the prompt dialog explains why the
        // camera is needed.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals("需要获取相机权限，用于扫描二维码",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void faceCheckNeedsEveryPermissionThenOpensTheFacePage() {
        Activity main = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // the media permissions alone are not enough: the camera is asked for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        EsscUtils utils = new EsscUtils();
        SdkCloseBase closed = new SdkCloseBase() {
            @Override
            public void onClose() {
            }
        };
        utils.startFaceSign(user.aac002, user.aac003, closed, 2);
        // The first confirmation continues into the permission check. With the camera still
        // missing, that check shows a second dialog and starts nothing.
        confirmPopup();
        assertEquals("需要获取相机跟存储权限，用于人脸识别",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera granted as well, the same call and confirmation now start the SDK's
        // personValidate page.
        utils.startFaceSign(user.aac002, user.aac003, closed, 2);
        confirmPopup();
        Intent sdk = started(ESSCMainActivity.class);
        assertTrue(sdk.getStringExtra("sign"), sdk.getStringExtra("sign").startsWith("esscsdk://personValidate?"));
    }

    @Test
    public void signingNeedsTheRealPersonCheck() {
        // Below level "2", the QR sign flow stops at a toast and shows no dialog.
        user.authLevel = "1";
        login(user);
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        new EsscUtils().startQrSignFlow(user.aac002, user.aac003);
        assertEquals("请先完成实人认证", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void realPersonCheckShowsTheResultPageAndKeepsTheIdentity() {
        user.aac002 = "";
        user.aac003 = "";
        user.authLevel = "0";
        login(user);
        Hawk.put("USER_INFO" + user.userId, Hawk.get("USER_INFO"));
        ApplySocialCardActivity page = Robolectric.buildActivity(ApplySocialCardActivity.class).setup().get();
        page.binding.nameInput.setText("王五");
        page.binding.idNumberInput.setText("350802198808081234");
        page.binding.submitButton.performClick();
        // Submitting with the fields filled in runs the real-person check and opens the result
        // page of type REAL_PERSON.
        Intent result = started(VerifySuccActivity.class);
        assertEquals("REAL_PERSON", result.getStringExtra("type"));
        // The entered identity replaces the stored one, and the level rises to "2" both locally
        // and on the backend record.
        UserInfoData stored = Hawk.get("USER_INFO");
        assertEquals("350802198808081234", stored.getAac002());
        assertEquals("王五", stored.getAac003());
        assertEquals("2", stored.getAuthLevel());
        assertEquals("2", user.authLevel);

        VerifySuccActivity shown = Robolectric.buildActivity(VerifySuccActivity.class, result).setup().get();
        assertEquals("实人认证成功", shown.binding.resultTitle.getText().toString());
        // it goes back by itself after 3 seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void realNameVerifiedUserSubmitsTheStoredIdentityShownMasked() {
        user.authLevel = "1";
        login(user);
        Hawk.put("USER_INFO" + user.userId, Hawk.get("USER_INFO"));
        ApplySocialCardActivity page = Robolectric.buildActivity(ApplySocialCardActivity.class).setup().get();
        // Masking keeps the last character of the name and the first and last four characters of
        // the id, so 18 digits give 4, then 10 stars, then 4.
        assertEquals("*二", page.binding.nameInput.getText().toString());
        assertEquals("3508**********1234", page.binding.idNumberInput.getText().toString());
        page.binding.submitButton.performClick();
        started(VerifySuccActivity.class);
        // Submitting the masked fields sends the stored identity, so the level rises to "2" and
        // the stored name stays as it was.
        assertEquals("2", user.authLevel);
        assertEquals("陈二", Hawk.get("USER_INFO", new UserInfoData()).getAac003());
    }

    @Test
    public void realPersonCheckWithAnotherIdentityIsRefused() {
        // The setup user is already at level "2" with a different identity. A check with other
        // details is therefore refused by toast, the page stays open and the level is unchanged.
        ApplySocialCardActivity page = Robolectric.buildActivity(ApplySocialCardActivity.class).setup().get();
        page.binding.nameInput.setText("王五");
        page.binding.idNumberInput.setText("350802198808081234");
        page.binding.submitButton.performClick();
        waitFor(() -> "姓名或身份证号与实名信息不符".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertEquals("2", Hawk.get("USER_INFO", new UserInfoData()).getAuthLevel());
    }

    @Test
    public void realNameResultPageOffersTheRealPersonCheck() {
        user.authLevel = "1";
        login(user);
        Hawk.put("USER_INFO" + user.userId, Hawk.get("USER_INFO"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the result page for a REAL_NAME result. Its verify button then starts the
        // real-person check, which raises the level and closes this page.
        VerifySuccActivity.Navigator.start(from, "REAL_NAME", "");
        VerifySuccActivity page = Robolectric.buildActivity(VerifySuccActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("实名认证成功", page.binding.resultTitle.getText().toString());
        page.binding.verifyButton.performClick();
        Intent result = started(VerifySuccActivity.class);
        assertEquals("REAL_PERSON", result.getStringExtra("type"));
        assertEquals("2", user.authLevel);
        assertTrue(AppManager.currentActivity() == null || AppManager.currentActivity().isFinishing());
    }
}
