/*
 * Starts the app as the launcher would and follows each branch of the splash. On first run it
 * shows the privacy dialog, with agree, refuse and think-again paths. Once agreement is stored
 * under IS_AGREE_PROCOTOL, it either waits one second or refreshes a stored login from the server.
 * The helpers read the latest shown dialog, tap a view in it and idle the looper, and poll the
 * shadow application for the next started intent. Every path that goes on ends in
 * welcomeStartsMainRoute, which opens Welcome with the splash's intent and checks the main-route
 * intent it starts.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.fenbetor.longyan.R
import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The start: launcher -> privacy notice (first run) or user refresh (stored login) -> Welcome -> main route. */
class SplashActivityTest : BackendTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): Activity {
        // Confirms that the manifest's launcher entry resolves to SplashActivity, so the tests
        // start the same screen the launcher would.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /**
     * Always the most recent dialog, and it must already be showing; a dialog that has been
     * replaced is never returned.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun tap(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id)!!.performClick()
        // Idling after the click runs the work the click posts, such as the next dialog or an
        // activity start.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nextScreen(): Intent {
        var next: Intent? = null
        // nextStartedActivity consumes each intent it returns, so the polled value is kept and the
        // intent that ended the wait is not lost.
        waitFor { shadowOf(app).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    /** Opens Welcome as the splash started it; with no advert it starts the main route at once. */
    private fun welcomeStartsMainRoute(welcome: Intent) {
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        Robolectric.buildActivity(WelcomeActivity::class.java, welcome).setup()
        val main = nextScreen()
        assertEquals("com.fenbetor.ms.onecard.ui.activity.MainActivity", main.component!!.className)
        // The defaults -1 and false make a missing extra fail, so the route must explicitly ask
        // for tab 0 with the version check on.
        assertEquals(0, main.getIntExtra("tabPosition", -1))
        assertTrue(main.getBooleanExtra("isShowVersion", false))
    }

    @Test
    fun firstRunAgreeingToThePrivacyNoticeGoesThroughWelcomeToTheMainRoute() {
        val splash = launch()
        val privacy = dialog()
        assertTrue(privacy.findViewById<TextView>(R.id.tv_content)!!.text.contains("《隐私政策》"))
        // Nothing is started while the notice waits for an answer.
        assertNull(shadowOf(app).nextStartedActivity)

        tap(privacy, R.id.tv_confirm)
        assertTrue(Hawk.get("IS_AGREE_PROCOTOL", false))
        // Agreeing both stores the flag and finishes the splash before Welcome is checked.
        assertTrue(splash.isFinishing)
        welcomeStartsMainRoute(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun refusingShowsTheNoticeThatOffersToThinkAgainOrLeave() {
        val splash = launch()
        tap(dialog(), R.id.tv_cancel)
        val notice = dialog()
        assertEquals("温馨提示", notice.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        tap(notice, R.id.tv_confirm) // 我再想想: the privacy notice again
        assertNotNull(dialog().findViewById<View>(R.id.tv_content))
        // Refusing a second time and then leaving from the follow-up notice finishes the splash,
        // stores no agreement and starts no screen.
        tap(dialog(), R.id.tv_cancel)
        tap(dialog(), R.id.tv_cancel) // 退出应用
        assertTrue(splash.isFinishing)
        assertFalse(Hawk.get("IS_AGREE_PROCOTOL", false))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aStoredLoginIsRefreshedFromTheServerBeforeWelcome() {
        Hawk.put("IS_AGREE_PROCOTOL", true)
        val user = createUser("13800000021", "pw")
        login(user)
        // Changed on the backend after login; the stored USER_INFO only gets this name if the
        // splash fetches the user again.
        user.aac003 = "张三" // changed on the server since the login
        launch()
        welcomeStartsMainRoute(nextScreen())
        assertEquals("张三", Hawk.get<UserInfoData>("USER_INFO").aac003)
    }

    @Test
    fun withoutALoginWelcomeFollowsAfterOneSecondAndAnExpiredLoginIsDropped() {
        Hawk.put("IS_AGREE_PROCOTOL", true)
        launch()
        assertNull(shadowOf(app).nextStartedActivity)
        // With no login the splash waits one second of looper time before starting Welcome, which
        // is why nothing had started before this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(WelcomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val user = createUser("13800000022", "pw")
        // The token is revoked, so the refresh fails and the stored token is removed; the splash
        // still goes on to Welcome.
        backend.store.revokeToken(login(user))
        launch()
        assertEquals(WelcomeActivity::class.java.name, nextScreen().component!!.className)
        assertFalse(Hawk.contains("ACCESS_TOKEN"))
    }
}
