/*
 * Drives MainActivity and ElderMainActivity with Robolectric against the test backend. open builds
 * each screen and records its controller, so closeScreens can pause, stop and destroy it after
 * every test. mainOf logs in a user who has an id number and a name, then waits for the card page
 * that the sign check starts. started drains the shadow application's started intents until one of
 * the wanted class appears, dropping the rest. texts walks a view tree and collects every
 * TextView's text for the dialog checks. The tests cover tabs, home content, the update dialog,
 * the bind-phone prompt, the scan result, double back, the elder switch and tab selection by new
 * intent.
 */
package com.fenbetor.onecard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenbetor.backend.Store
import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.module_essc.ui.activity.SocialCardActivity
import com.fenbetor.ms.module_user.ui.activity.SettingActivity
import com.fenbetor.ms.onecard.ui.activity.ElderMainActivity
import com.fenbetor.ms.onecard.ui.activity.MainActivity
import com.fenbetor.ms.onecard.ui.activity.MsgCenterActivity
import com.fenbetor.ms.onecard.ui.fragment.ElderNewFragment
import com.fenbetor.ms.onecard.ui.fragment.HomeFragment
import com.fenbetor.ms.onecard.ui.fragment.MeFragment
import com.orhanobut.hawk.Hawk
import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean
import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screens: tabs, the home page, the version and sign checks, the scan, the bind-phone prompt, leaving. */
class MainTest : BackendTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Holds every controller built by open, in order; screens.last() is the screen opened most
     * recently.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Each screen is closed after its test, so that none stays on the event bus for the next test's logins. */
    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    /**
     * The controller is recorded before setup, so even a screen that throws during setup is
     * destroyed after the test.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent) =
        Robolectric.buildActivity(screen, intent).also { screens.add(it) }.setup().get()

    /**
     * Tab 0 and the version flag are passed as the splash route sends them; the update dialog
     * stays off unless a test asks for it.
     */
    private fun main(showVersion: Boolean = false) = open(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("tabPosition", 0).putExtra("isShowVersion", showVersion))

    /** The main screen of a logged-in user whose card is not issued: its sign check opens the card's page. */
    private fun mainOf(user: Store.User): MainActivity {
        user.aac002 = "350802199001011234"
        user.aac003 = "张三"
        login(user)
        val screen = main()
        started(SocialCardActivity::class.java)
        return screen
    }

    /**
     * Walks depth-first in child order; views that are neither text views nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Waits until the app starts a screen of this class (passing over the others it starts); returns its intent. */
    private fun started(screen: Class<*>): Intent {
        var found: Intent? = null
        waitFor {
            // generateSequence stops at the first null, so each poll takes every intent queued so
            // far; intents of other classes are consumed and dropped.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
                ?.let { found = it }
            found != null
        }
        return found!!
    }

    @Test
    fun fourTabsAndTheHomePageFromTheServer() {
        val screen = main()
        assertEquals(5, screen.binding.tabLayout.tabCount)
        assertEquals(listOf("首页", "服务", "", "惠民生活", "我的"), (0..4).map { screen.binding.tabLayout.getTitleView(it).text.toString() })
        val home = screen.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        waitFor { home.menuAdapter!!.data.isNotEmpty() && home.serviceAdapter!!.data.isNotEmpty() }
        assertEquals(8, home.menuAdapter!!.data.size)  // seven services and "更多服务"
        assertEquals("更多服务", home.menuAdapter!!.data[7].name)
        assertEquals(listOf("社保查询", "公积金查询", "就业创业服务专区"), home.serviceAdapter!!.data.map { it.name })
        waitFor { home.binding.newsContainer.visibility == View.VISIBLE && home.binding.banner.visibility == View.VISIBLE }
        // Tapping the last menu item, position 7, switches the pager to tab 1 instead of starting
        // a screen.
        home.binding.rvHotService.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        assertEquals(1, screen.binding.viewPager.currentItem)
        // the launch advert for the next start
        waitFor { Hawk.contains("ADVERTISE") }
        // The home page stores the advert for the next launch; its id comes from the backend's
        // banner data.
        assertEquals("B01", Hawk.get<BannerBean>("ADVERTISE").id)
    }

    @Test
    fun aNewerVersionOnTheServerShowsTheUpdateDialog() {
        main(showVersion = true)
        // The dialog appears only after the version request returns, so the latest dialog is
        // polled until it shows.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().any { it.contains("新增长辈版") })
    }

    @Test
    fun aUserWithoutAMobileIsAskedToBindOneAndAnUnsignedCardOpensItsPage() {
        mainOf(createUser("", "pw"))
        // All shown dialogs are searched, not only the latest, because another dialog may have
        // opened after the prompt.
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).contains("请先绑定手机号") })
    }

    @Test
    fun aScannedCodeIsConfirmedWithTheCard() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = mainOf(createUser("13800000031", "pw"))
        // The centre button starts the scan for a result once camera permission has been granted.
        screen.binding.btnCenter.performClick()
        var scan: ShadowActivity.IntentForResult? = null
        waitFor {
            // Results of other startActivityForResult calls are drained and skipped until the scan
            // screen's request appears.
            scan = generateSequence { shadowOf(screen).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == ESSCScanCodeActivity::class.java.name }
            scan != null
        }
        assertEquals(1001, scan!!.requestCode)
        // Returns the scan result as the scan screen would, with the code inside a
        // ScanCodeReultBean under the scanresult extra.
        shadowOf(screen).receiveResult(scan!!.intent, Activity.RESULT_OK, Intent().putExtra("scanresult", ScanCodeReultBean("QR-123")))
        val sign = started(ESSCMainActivity::class.java).getStringExtra(ESSCMainActivity.EXTRA_SIGN)!!
        // The sign is passed as the assertion message, so a failure shows its actual value.
        assertTrue(sign, sign.startsWith("esscsdk://qrcode?") && sign.contains("qrCode=QR-123"))
    }

    @Test
    fun aSecondBackWithinASecondLeaves() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))  // the host's clock starts near 0
        val screen = main()
        screen.onBackPressed()
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // The second press comes straight after the first, with no clock advance, so it falls
        // inside the one-second window.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theElderSwitchOfTheSettingsOpensTheElderMainScreen() {
        open(SettingActivity::class.java, Intent(app, SettingActivity::class.java))
            .findViewById<View>(com.fenbetor.longyan.R.id.rlElderSwitch)!!.performClick()
        // The switch stores the elder flag before it starts the elder screen.
        assertTrue(Hawk.get<Boolean>("IS_ELDER"))
        val screen = open(ElderMainActivity::class.java, started(ElderMainActivity::class.java))
        assertEquals(3, screen.binding.tabLayout.tabCount)
        assertTrue(screen.supportFragmentManager.fragments.any { it is ElderNewFragment })
        // Both the tab strip and the pager are moved to position 2, so that the Me fragment gets
        // created.
        screen.binding.tabLayout.currentTab = 2
        screen.binding.viewPager.currentItem = 2
        assertTrue(screen.supportFragmentManager.fragments.any { it is MeFragment })
    }

    @Test
    fun aNewIntentSelectsTheTabItNames() {
        main()
        // The new intent goes through the controller, so the activity's onNewIntent reads
        // tabPosition from it.
        screens.last().newIntent(Intent().putExtra("tabPosition", 1))
        assertEquals(1, (screens.last().get() as MainActivity).binding.viewPager.currentItem)
        val elder = open(ElderMainActivity::class.java, Intent(app, ElderMainActivity::class.java).putExtra("tabPosition", 0))
        screens.last().newIntent(Intent().putExtra("tabPosition", 2))
        assertEquals(2, elder.binding.viewPager.currentItem)
        // Both the pager and the tab strip follow the tab named in the new intent.
        assertEquals(2, elder.binding.tabLayout.currentTab)
    }

    @Test
    fun theHomeMenuOpensTheMessagesOfALoggedInUser() {
        val screen = mainOf(createUser("13800000032", "pw"))
        val home = screen.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.binding.ivMenu.performClick()
        // tv_my_msg is in the menu dialog that ivMenu opens, not in the fragment's own layout.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(com.fenbetor.longyan.R.id.tv_my_msg)!!.performClick()
        started(MsgCenterActivity::class.java)
    }
}
