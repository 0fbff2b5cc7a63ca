/*
 * Drives the main screen and its neighbours under Robolectric: the four tabs and back handling,
 * pages loaded with the login token, the privacy dialog, scans of web addresses and card codes,
 * log off and exit, the update check, download and install, the messages tab, the guide, the
 * server notice, the WeChat entry screen and sharing. Most tests go through main(), which skips
 * the privacy dialog and grants the phone-state permission before starting MainActivity. After a
 * tab switch the main looper must be idled before the tab's fragment, found by its name string,
 * has a view. Screens started by the code under test are read from the shadow's started-intent
 * queue, skipping other intents until the expected one appears.
 */
package com.fenbetor.longyan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.ServerStateEntity;
import com.fenbetor.longyan.app.fragments.MeFragment;
import com.fenbetor.longyan.app.fragments.MsgFragment;
import com.fenbetor.longyan.app.ui.GuideActivity;
import com.fenbetor.longyan.app.ui.LoginActivity;
import com.fenbetor.longyan.app.ui.MainActivity;
import com.fenbetor.longyan.app.ui.ServerstateActivity;
import com.fenbetor.longyan.app.ui.UpdateActivity;
import com.fenbetor.longyan.app.ui.WebViewActivity;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.wxapi.WXEntryActivity;
import com.fenbetor.ylzessc.EsscSession;
import com.fenbetor.ms.library_framework.event.LoginEvent;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.WeChatApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;

/**
 * Every test here runs with ShadowRealTabHost and its tab spec shadow in place of Robolectric's
 * default ones.
 */
@Config(shadows = {ShadowRealTabHost.class, ShadowRealTabHost.ShadowRealTabSpec.class})
public class MainScreensTest extends LongyanTest {

    private MainActivity main() {
        // ISFIRST false in Hawk suppresses the privacy dialog that
        // thePrivacyDialogShowsUntilAgreed expects on a first start.
        Hawk.put("ISFIRST", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return start(MainActivity.class, new Intent());
    }

    private static TabHost tabs(Activity main) {
        return (TabHost) main.findViewById(android.R.id.tabhost);
    }

    private static Fragment tab(MainActivity main, int name) {
        // Each tab's fragment is tagged with the string of its tab name.
        return main.getSupportFragmentManager().findFragmentByTag(main.getString(name));
    }

    /** Grants what the screen asked for and answers it, as the system does. */
    private static void grantAsked(Activity screen) {
        // The screen's most recent permission request.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // PERMISSION_GRANTED is 0, so a new int array of the same length reports every requested
        // permission as granted.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    private static android.webkit.WebView page(Fragment fragment) {
        // web_view is the SDK's WebView; its getView() returns the android WebView whose shadow
        // records loaded URLs and back calls.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) fragment.getView().findViewById(R.id.web_view)).getView();
    }

    @Test
    public void theFourTabsSwitchAndBackTwiceExits() {
        account();
        loginApp();
        MainActivity main = main();
        // Four tabs; index 2 is the messages tab and index 3 the Me tab.
        assertEquals(4, tabs(main).getTabWidget().getTabCount());
        tabs(main).setCurrentTab(2);
        // The tab switch commits its fragment through the main looper, so it must be idled before
        // the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tab(main, R.string.main_tab_name_news) instanceof MsgFragment);
        main.onBackPressed();
        // The first back press only warns with a toast; the second finishes the screen.
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backGoesBackInTheHomePageFirst() {
        account();
        loginApp();
        MainActivity main = main();
        android.webkit.WebView page = page(tab(main, R.string.main_tab_name_home));
        // With the home page able to go back, a back press navigates the page once and keeps the
        // screen open.
        shadowOf(page).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theHomePageOpensWithTheTokenOfTheQrCodeList() {
        account();
        loginApp();
        MainActivity main = main();
        // The token is filled in asynchronously after login, so the URL is checked only once it is
        // non-empty.
        waitFor(() -> !AppContext.getInstance().getToken().isEmpty());
        assertEquals("https://portal.example/app/enter.do?token=" + AppContext.getInstance().getToken() + "&serviceType=home",
                shadowOf(page(tab(main, R.string.main_tab_name_home))).getLastLoadedUrl());
        // The same QR code list yields this address for the entry of type 8.
        assertEquals("http://card-service.example/LYSIWXDYH/BUS/enter.do", AppContext.getInstance().findQrCodeByType(8).getUrl());
    }

    @Test
    public void loggedOutTheHomeTabAsksForALogin() {
        MainActivity main = main();
        // Without a login the main screen starts the login screen and selects tab 3, the Me tab.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, tabs(main).getCurrentTab());
    }

    @Test
    public void thePrivacyDialogShowsUntilAgreed() {
        // Started without main(), so ISFIRST is unset and the privacy dialog shows.
        start(MainActivity.class, new Intent());
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // The last MaterialDialog shown is taken as the privacy dialog.
            if (shown instanceof MaterialDialog) dialog = shown;
        }
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The last child of the dialog's root layout is the agree control; clicking it stores
        // ISFIRST false, which the default true cannot mask, and dismisses the dialog.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertFalse(Hawk.get("ISFIRST", true));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aScannedAddressOpensInTheWebScreen() {
        MainActivity main = main();
        // Request code 1 with a result wrapped in double quotes; the web screen receives the
        // address without them.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("scanresult", "\"http://portal.example/x.html\""));
        Intent web = shadowOf(main).getNextStartedActivity();
        // Skips any other intents the screen started before the web screen, such as the login
        // screen of a run without login.
        while (web != null && !WebViewActivity.class.getName().equals(web.getComponent().getClassName())) {
            web = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("http://portal.example/x.html", web.getStringExtra("runUrl"));
    }

    @Test
    public void theCameraPermissionStartsTheCardScanner() {
        MainActivity main = main();
        // Request code 0 with CAMERA granted (0) starts the card scanner for a result.
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(ESSCScanCodeActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aCameraRequestRefusedOrCancelledOpensNoScanner() {
        MainActivity main = main();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The queue was drained right after start, so the final null check sees only what these
        // two results start: an empty result, as a cancelled request delivers, then a denied one.
        main.onRequestPermissionsResult(0, new String[0], new int[0]);
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logOffEndsTheSessionAndOpensTheLogin() {
        account();
        loginApp();
        // Read before logging off, to check afterwards that the backend dropped this session.
        String session = AppContext.getInstance().getSessionId();
        MainActivity main = main();
        tabs(main).setCurrentTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MeFragment me = (MeFragment) tab(main, R.string.main_tab_name_me);
        me.getView().findViewById(R.id.rl_log_off).performClick();
        confirm();
        waitFor(() -> !AppContext.getInstance().isLoggedIn());
        // The backend no longer maps the old session to a user.
        assertNull(backend.store.userByToken(session));
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!LoginActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void checkUpdateOffersTheNewerRelease() {
        account();
        loginApp();
        MainActivity main = main();
        tabs(main).setCurrentTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tab(main, R.string.main_tab_name_me).getView().findViewById(R.id.rl_check_update).performClick();
        waitFor(() -> alert() != null);
        // The alert shows the description of the newer release the backend offers.
        assertEquals("新增消息中心，优化登录体验", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        // Mounted external storage lets the download go ahead.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The first confirm accepts the update and the second a following dialog; then the
        // screen's permission request is granted and the screen finishes once the download ends.
        confirm();
        confirm();
        grantAsked(main);
        waitFor(main::isFinishing);
        Intent install;
        do {
            install = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(install.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theMessagesTabListsTheAccountsNotices() {
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        // Registering through ServerApi, rather than account(), creates the account in the
        // backend; the messages tab then lists exactly one notice for it.
        ServerApi.register(ID_CARD, NAME, SOCIAL_CARD, PASSWORD, "4", new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                reply.set(response);
            }
        });
        waitFor(() -> reply.get() != null);
        loginApp();
        MainActivity main = main();
        tabs(main).setCurrentTab(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = tab(main, R.string.main_tab_name_news).getView().findViewById(R.id.lv_msg);
        // The list is filled asynchronously, so the test waits until the adapter holds exactly one
        // item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void theGuideLeadsToTheMainScreen() {
        GuideActivity guide = start(GuideActivity.class, new Intent());
        // The guide button starts MainActivity and closes the guide.
        click(guide, R.id.btn_guide);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theUpdateIsDownloadedAndHandedToTheInstaller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Version, description and URL arrive as extras; the URL points at the backend's own port.
        Intent intent = new Intent().putExtra(UpdateActivity.KEY_VERSION, "1.10.0").putExtra(UpdateActivity.KEY_DESC, "新版本")
                .putExtra(UpdateActivity.KEY_URL, "http://127.0.0.1:" + com.fenbetor.backend.Backend.port() + "/longyan/download/lyrs-1.10.0.apk");
        UpdateActivity update = start(UpdateActivity.class, intent);
        click(update, R.id.btn_update);
        // The screen finishes after the download, with its progress at 100 and the APK handed to
        // the installer.
        waitFor(update::isFinishing);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(100, ((android.widget.ProgressBar) update.findViewById(android.R.id.progress)).getProgress());
    }

    @Test
    public void theServerNoticeShowsAndClosesTheApp() {
        ServerStateEntity state = new ServerStateEntity();
        state.setStopTitle("系统维护");
        state.setStopMessage("服务暂停至明日");
        // The entity travels whole as the "server_data" extra; its stop message fills tv_desc and
        // the button closes the screen.
        Activity notice = start(ServerstateActivity.class, new Intent().putExtra("server_data", state));
        assertEquals("服务暂停至明日", ((TextView) notice.findViewById(R.id.tv_desc)).getText().toString());
        click(notice, R.id.btn_i_konw);
        assertTrue(notice.isFinishing());
    }

    // EventBus calls the public @Subscribe method; last keeps the latest LoginEvent posted on the
    // default bus.
    public static class LoginEvents {
        final AtomicReference<LoginEvent> last = new AtomicReference<>();

        @Subscribe
        public void on(LoginEvent event) {
            last.set(event);
        }
    }

    @Test
    public void aWeChatSignInIsPostedAsALoginEvent() {
        LoginEvents events = new LoginEvents();
        EventBus.getDefault().register(events);
        try {
            // WeChatApp.signIn builds the intent for "wx1" that the entry screen is started with.
            Intent signIn = WeChatApp.signIn(RuntimeEnvironment.getApplication(), "wx1");
            Activity entry = start(WXEntryActivity.class, signIn);
            // The entry screen posts a LoginEvent of type 30000 whose data starts with "wx1." and
            // then closes.
            assertEquals(30000, events.last.get().getType());
            assertTrue(events.last.get().getData().startsWith("wx1."));
            assertTrue(entry.isFinishing());
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void theSocialCardPasswordPageOpensWithTheToken() {
        account();
        loginApp();
        MainActivity main = main();
        waitFor(() -> !AppContext.getInstance().getToken().isEmpty()); // the home page's
        tabs(main).setCurrentTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tab(main, R.string.main_tab_name_me).getView().findViewById(R.id.rl_change_social_pwd).performClick();
        // Read after the click, this is the token the page's URL must carry twice, as token and as
        // openId.
        String token = AppContext.getInstance().getToken();
        Intent web;
        do {
            web = shadowOf(main).getNextStartedActivity();
        } while (!WebViewActivity.class.getName().equals(web.getComponent().getClassName()));
        assertEquals("https://social.example/portal/PwdModify/enter.do?token=" + token + "&openId=" + token, web.getStringExtra("runUrl"));
    }

    @Test
    public void exitClosesTheMainScreen() {
        MainActivity main = main();
        tabs(main).setCurrentTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exit needs no login; confirming its dialog finishes the main screen.
        tab(main, R.string.main_tab_name_me).getView().findViewById(R.id.rl_log_out).performClick();
        confirm();
        assertTrue(main.isFinishing());
    }

    @Test
    public void versionsAreComparedAsNumbers() throws Exception {
        // The installed version is set to 1.10.0 through the package manager shadow.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.10.0";
        MainActivity main = main();
        // Compared part by part as numbers, 1.10.0 beats 1.9.0 since 10 > 9, so no update is
        // offered; compared as text, "1.9.0" would sort higher because '9' > '1'.
        com.fenbetor.longyan.app.util.AppUpdateUtils.checkVersion(main, new org.json.JSONObject()
                .put("lastVersion", new org.json.JSONObject().put("version", "1.9.0").put("url", "u").put("description", "d")), false);
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedUpdateDownloadClosesItsProgress() {
        MainActivity main = main();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The test expects this download to fail; storage is mounted so that it is actually
        // attempted.
        com.fenbetor.longyan.app.util.AppUpdateUtils.downloadApk(main, "http://127.0.0.1:" + com.fenbetor.backend.Backend.port() + "/longyan/download/lyrs-0.1.apk");
        // progressDialog is a static field of AppUpdateUtils; the wait ends once it is hidden
        // after the failure.
        waitFor(() -> !com.fenbetor.longyan.app.util.AppUpdateUtils.progressDialog.isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRelativePageOpensOnTheH5Server() {
        Activity web = start(WebViewActivity.class, new Intent().putExtra("runUrl", "phone/html/public/zlml.html"));
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getView();
        // A runUrl without a scheme is prefixed with the longyan_h5_url string resource; back on
        // this page finishes the screen.
        assertEquals(web.getString(R.string.longyan_h5_url) + "phone/html/public/zlml.html", shadowOf(page).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aScannedSignCodeOpensTheSignPageWithTheCode() {
        account();
        loginApp();
        MainActivity main = main();
        // A session for the fixed person with region code 350800; start() leads the main screen to
        // open ESSCMainActivity, which the loop waits for.
        EsscSession session = new EsscSession.EsscSessionBuilder().setIdCard(ID_CARD).setName(NAME).setRegionCode("350800").build();
        session.start();
        Intent card;
        do {
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            card = shadowOf(main).getNextStartedActivity();
        } while (!ESSCMainActivity.class.getName().equals(card.getComponent().getClassName()));
        // The page is then started by hand and the third child of its root layout is clicked.
        Activity page = start(ESSCMainActivity.class, card);
        ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        AtomicReference<String> signNo = new AtomicReference<>("");
        // Polls the sign number in three states: "" means ask, null means a query is pending,
        // non-empty means done; an empty answer sends it round again.
        waitFor(() -> {
            if (signNo.get() == null) return false;
            if (!signNo.get().isEmpty()) return true;
            signNo.set(null);
            session.querySignNo(signNo::set);
            return false;
        });
        // Request code 1101 with a scanned "300096AB12": the web screen's code parameter is
        // "AB12", the text after the "300096" prefix.
        main.onActivityResult(1101, Activity.RESULT_OK, new Intent().putExtra("scanresult", new essclib.pingan.ai.request.biap.bean.ScanCodeReultBean("300096AB12")));
        Intent web;
        do {
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            web = shadowOf(main).getNextStartedActivity();
        } while (!WebViewActivity.class.getName().equals(web.getComponent().getClassName()));
        assertEquals("AB12", android.net.Uri.parse(web.getStringExtra("runUrl")).getQueryParameter("code"));
    }

    @Test
    public void anUnknownCardCodeIsRefused() {
        MainActivity main = main();
        // "123456789" lacks the form of an accepted code and only draws the invalid-code toast.
        main.onActivityResult(1101, Activity.RESULT_OK, new Intent().putExtra("scanresult", new essclib.pingan.ai.request.biap.bean.ScanCodeReultBean("123456789")));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheAppsQrCodeImage() {
        MainActivity main = main();
        tabs(main).setCurrentTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tab(main, R.string.main_tab_name_me).getView().findViewById(R.id.rl_share).performClick();
        // Confirming the share dialog leads to a permission request, which grantAsked grants.
        confirm();
        grantAsked(main);
        AtomicReference<Intent> chooser = new AtomicReference<>();
        // Started intents are consumed one per poll until the chooser appears.
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) chooser.set(next);
            return chooser.get() != null;
        });
        // The chooser wraps a send intent with an image type and a stream URI from the app's
        // FileProvider.
        Intent send = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.fenbetor.longyan.fileprovider/"));
    }

    @Test
    public void theCardServicesTabOpensWithTheToken() {
        account();
        loginApp();
        MainActivity main = main();
        waitFor(() -> !AppContext.getInstance().getToken().isEmpty()); // the home page's
        // Tab 1 is the card services tab; its page URL carries the same token as the home page.
        tabs(main).setCurrentTab(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("https://card-service.example/LYSIWXDYH/ELY/enter.do?token=" + AppContext.getInstance().getToken() + "&serviceType=cardCenter",
                shadowOf(page(tab(main, R.string.main_tab_name_cardapplication))).getLastLoadedUrl());
    }
}
