/*
 * Places HomeFragments into the main screen's tab content and checks its sections and menus. The
 * cards differ with the account and with whether the user is identity-checked. Row clicks must
 * open the right screens or web pages with the user's id card or token. home does the shared
 * setup: login, the pending flag, the stored first-run flag, the phone permission, and the
 * fragment committed at once. It also drains the screens the start launched, so each later next()
 * sees only what the test's own clicks started. The ShadowRealTabHost shadows give the main screen
 * a tab widget with indicators.
 */
package com.fenbetor.longyan.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.ShadowRealTabHost;
import com.fenbetor.longyan.app.api.HomeSectionProvider;
import com.fenbetor.longyan.app.bean.MainFragmentModel;
import com.fenbetor.longyan.app.event.StringHolder;
import com.fenbetor.longyan.app.fragments.EndowmentInsuranceFragment;
import com.fenbetor.longyan.app.fragments.HomeFragments;
import com.fenbetor.longyan.app.ui.AuthenticateActivity;
import com.fenbetor.longyan.app.ui.HealthServiceActivity;
import com.fenbetor.longyan.app.ui.MainActivity;
import com.fenbetor.longyan.app.ui.MedicarePayActivity;
import com.fenbetor.longyan.app.ui.ModifyPayPasswordActivity;
import com.fenbetor.longyan.app.ui.WebViewActivity;
import com.orhanobut.hawk.Hawk;
import com.velbera.yfhyd.activity.YfHydActivity;
import com.velbera.yfhyd.base.ParcelMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The section home (HomeFragments) shown in the main screen's tab content, as its own menus place their fragments. */
@Config(shadows = {ShadowRealTabHost.class, ShadowRealTabHost.ShadowRealTabSpec.class})
public class HomeMenusTest extends ServicesTest {

    /** The sections are kept for the process; each test is a process of its own. */
    @Before
    public void freshSections() {
        // The provider is initialised before its list is cleared, so getSections has a list to
        // clear.
        HomeSectionProvider.init(RuntimeEnvironment.getApplication());
        HomeSectionProvider.getSections().clear();
    }

    private MainActivity home(boolean authenticated) {
        loginApp();
        // The argument decides the identity-check state the menus see;
        // payingForOthersAsksForTheAuthenticationFirst passes false.
        AppContext.getInstance().setPending(authenticated);
        // Stored before MainActivity starts, so it is already set when the screen is created.
        Hawk.put("ISFIRST", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> !AppContext.getInstance().getToken().isEmpty()); // the web home's token request done
        // commitNow attaches the fragment at once, so waitForText can find its views.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, new HomeFragments()).commitNow();
        waitForText(main, "社保卡服务");
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    @Test
    public void theSectionsShowTheCardsOfTheAccountAndOpenTheirScreens() {
        account();
        MainActivity main = home(true);
        waitForText(main, "公交卡");
        // text() only finds shown views, so the sub-item stays null until its section is expanded.
        assertNull(text(main.getWindow().getDecorView(), "密码修改"));
        TextView open = (TextView) row(main, "社保卡服务").findViewById(R.id.tv_open);
        open.performClick();
        waitForText(main, "密码修改");
        // The row is looked up again after expanding, and its toggle must now show the collapse
        // label.
        assertEquals("收起", ((TextView) row(main, "社保卡服务").findViewById(R.id.tv_open)).getText().toString());
        row(main, "社保卡挂失").performClick();
        // The web page URL carries the account's ID_CARD as aac002.
        assertEquals("phone/html/card/index.html?aac002=" + ID_CARD + "&code100=card/enter", next(main).getStringExtra("runUrl"));
        row(main, "密码修改").performClick();
        Intent password = next(main);
        assertEquals(ModifyPayPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertTrue(password.getBooleanExtra("isInitPswd", false));
        row(main, "医保代缴").performClick();
        assertEquals(MedicarePayActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void withoutThePhonePermissionTheSectionsShowAtOnce() {
        account();
        loginApp();
        Hawk.put("ISFIRST", false);
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> !AppContext.getInstance().getToken().isEmpty());
        main.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, new HomeFragments()).commitNow();
        waitForText(main, "社保卡服务");
    }

    @Test
    public void thePagesOpenForTheAccountLoggedInAfterTheHomeShowed() {
        account();
        Hawk.put("ISFIRST", false);
        MainActivity main = start(MainActivity.class, new Intent());
        main.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, new HomeFragments()).commitNow();
        loginApp();
        EventBus.getDefault().post(new StringHolder()); // as LoginActivity does
        // Idling the main looper lets the event's subscribers run before the rows are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        row(main, "失业保险").performClick();
        assertEquals("phone/html/ShiYe/index.html?aac002=" + ID_CARD + "&code100=ShiYe/enter", next(main).getStringExtra("runUrl"));
        row(main, "社保卡挂失").performClick();
        assertEquals("phone/html/card/index.html?aac002=" + ID_CARD + "&code100=card/enter", next(main).getStringExtra("runUrl"));
    }

    @Test
    public void theSearchBoxOpensTheFirstServiceNamed() {
        account();
        MainActivity main = home(true);
        EditText query = main.findViewById(R.id.et_project_query);
        query.setText("健康");
        // Simulates the keyboard's search key. The query text must lead to the health service
        // screen.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(HealthServiceActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void thePensionAndMedicalMenusOpenTheirPages() {
        account();
        MainActivity main = home(true);
        row(main, "养老保险").performClick();
        // The pension menu swaps its own fragment into the tab content, replacing the home.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof EndowmentInsuranceFragment);
        row(main, "职工养老").performClick();
        Intent page = next(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The worker pension page gets the token held by AppContext as its openId.
        assertEquals("https://social-insurance.example/LYSIWXDYH/ZGYangLao/enter.do?openId=" + AppContext.getInstance().getToken(),
                page.getStringExtra("runUrl"));
        click(main, R.id.tv_back);
        row(main, "医疗保险").performClick();
        row(main, "居民医保").performClick();
        assertEquals("phone/html/JMYiBao/index.html?aac002=" + ID_CARD + "&code100=JMYiBao/enter", next(main).getStringExtra("runUrl"));
    }

    /** Back from the home the menu's back opened shows the menu again, its view made anew from the one kept. */
    @Test
    public void thePensionAndMedicalMenusShowAgainOnBack() {
        account();
        MainActivity main = home(true);
        row(main, "养老保险").performClick();
        waitForText(main, "职工养老");
        click(main, R.id.tv_back);
        waitForText(main, "医疗保险");
        main.getSupportFragmentManager().popBackStack(); // as the system back does
        row(main, "职工养老").performClick();
        assertEquals(WebViewActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.tv_back);
        row(main, "医疗保险").performClick();
        waitForText(main, "居民医保");
        click(main, R.id.tv_back);
        waitForText(main, "养老保险");
        main.getSupportFragmentManager().popBackStack();
        row(main, "居民医保").performClick();
        assertEquals("phone/html/JMYiBao/index.html?aac002=" + ID_CARD + "&code100=JMYiBao/enter", next(main).getStringExtra("runUrl"));
    }

    @Test
    public void aPharmacyEntryOpensTheWebContainerSignedIn() {
        account();
        MainActivity main = home(true);
        // The entry is built directly and started, not reached through a menu row.
        new MainFragmentModel("药店购药", new Intent(), R.mipmap.ic_home_ydgy, 6).startAty(main);
        Intent pharmacy = next(main);
        assertEquals(YfHydActivity.class.getName(), pharmacy.getComponent().getClassName());
        ParcelMap header = pharmacy.getParcelableExtra("act.data.COOKIES");
        // The Authorization value in the passed cookie map must be a token the backend maps to the
        // user with ID_CARD.
        assertEquals(ID_CARD, backend.store.userByToken(header.get("Authorization")).aac002);
    }

    @Test
    public void payingForOthersAsksForTheAuthenticationFirst() {
        account();
        MainActivity main = home(false);
        row(main, "医保代缴").performClick();
        // Accepts the prompt, after which the identity-check screen must start with isAutoExit
        // set.
        confirm();
        Intent authenticate = next(main);
        assertEquals(AuthenticateActivity.class.getName(), authenticate.getComponent().getClassName());
        assertTrue(authenticate.getBooleanExtra("isAutoExit", false));
    }

    @Test
    public void withoutACardPayingForOthersIsRefused() {
        // Clears aaz500 on the account before the home starts, and the pay-for-others row must
        // then show the refusal alert.
        account().aaz500 = "";
        MainActivity main = home(true);
        row(main, "医保代缴").performClick();
        waitFor(() -> alert() != null);
        assertEquals("您尚未绑定社保卡，不能为他人代缴", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
    }
}
