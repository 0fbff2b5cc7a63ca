package com.fenbetor.info

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.dalrelia.DalreLiaEdit
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.backend.Store
import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.library_common.widget.PayPasswordView
import com.fenbetor.ms.module_infomation.ui.activity.BindSocailCardActivity
import com.fenbetor.ms.module_infomation.ui.activity.SetPayPwdActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.net.URL

/** The tests of payments and information: a logged-in, real-person-verified user, and the screens' helpers. */
abstract class InfoTest : BackendTest() {
    protected val app = RuntimeEnvironment.getApplication()!!
    protected lateinit var user: Store.User
    private val log = ByteArrayOutputStream()
    private lateinit var out: PrintStream

    @Before
    fun loggedIn() {
        // ARouter keeps the context of the first application it was started with (one per test
        // here): routes navigated without a context start from this test's application.
        for (holder in listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter")) {
            Class.forName(holder).getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        }
        out = System.out
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                synchronized(log) { log.write(b) }
                out.write(b)
            }
        }, true))
        user = createUser("13800000001", "pwd12345")
        user.aac002 = "350802199001011234"
        user.aac003 = "张三"
        user.authLevel = "2"
        login(user)
    }

    @After
    fun restoreOut() {
        System.setOut(out)
    }

    protected fun route(path: String): Postcard = ARouter.getInstance().build(path)

    /** Navigates as the app's callers do and starts the screen the route names. */
    protected fun <T : Activity> open(postcard: Postcard): T {
        postcard.navigation(app)
        return next()
    }

    /** Starts the next screen asked for (by a route, which may pass interceptors first, or an Intent). */
    protected fun <T : Activity> next(): T {
        var intent: Intent? = null
        waitFor {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        return start(intent!!)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Types digits on the secure keyboard of a password box. */
    protected fun type(view: PayPasswordView, digits: String) = type(view.passwordEdit, digits)

    protected fun type(edit: DalreLiaEdit, digits: String) = digits.forEach { edit.keyBoard.pressKey("$it") }

    protected fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The screen's fragments of this type, once it has added them. */
    protected inline fun <reified T : Fragment> fragments(activity: FragmentActivity, count: Int): List<T> {
        var found = emptyList<T>()
        waitFor {
            found = activity.supportFragmentManager.fragments.filterIsInstance<T>()
            found.size == count
        }
        return found
    }

    /** The last SMS code the backend sent to the user's mobile. */
    protected fun smsCode(): String? = synchronized(log) {
        Regex("SMS to ${user.aac167} \\([^)]*\\): (\\d{6})").findAll(log.toString()).lastOrNull()?.groupValues?.get(1)
    }

    /** Sets the pay password on its screen, as the pay code's prompt opens it. */
    protected fun setPayPassword(digits: String) {
        val set = open<SetPayPwdActivity>(route("/module_infomation/SetPayPwdActivity").withBoolean("isFromAccount", true))
        type(set.binding.payPasswordView, digits)
        type(set.binding.payPasswordView, digits)
        set.binding.btnConfirm.performClick()
        waitFor { set.isFinishing }
    }

    /** Opens a page of the backend as the web page screen would load it. */
    protected fun page(url: String): String = URL(url).readText()

    /**
     * Binds the social-security card's bank account for payments as the user does: the bus ride
     * agreement, the card's binding screen, then the bank's page the web page screen opens.
     */
    protected fun bindCard() {
        val agreement = open<BindSocailCardActivity>(route("/module_infomation/BindSocailCardActivity"))
        agreement.binding.btnNext.performClick()
        val bind = next<BindSocailCardActivity>()
        waitFor { bind.binding.tvCardNo.text.isNotEmpty() }
        bind.binding.btnNext.performClick()
        var web: Intent? = null
        waitFor {
            web = shadowOf(app).nextStartedActivity
            web != null
        }
        assertTrue(page(web!!.getStringExtra("runUrl")!!).contains("绑定成功"))
    }
}
