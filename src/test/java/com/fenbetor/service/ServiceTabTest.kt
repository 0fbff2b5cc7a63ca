/*
 * Tests the service tab fragment hosted in a plain AppCompatActivity. The catalogue groups become
 * tabs, and "my services" starts from a hot list. Edit mode adds a catalogue item and removes a
 * kept one, and the changed list carries over into a newly created fragment. Tapping a service
 * starts either an activity with extras from the service's path or the web screen at the server's
 * page. An account service starts the login screen while logged out and its own screen after
 * login. Every tap goes through helpers that first wait for the RecyclerView rows to be laid out.
 */
package com.fenbetor.service

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.library_common.webview.WebViewActivity
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.module_service.ui.activity.ElectronicCardActivity
import com.fenbetor.ms.module_service.ui.fragment.ServiceFragment
import com.fenbetor.ms.module_user.ui.activity.LoginActivity
import com.fenbetor.ms.module_user.ui.activity.LoginManageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The service tab: catalogue groups and tabs, "my services" from the hot list, edit mode, opening a service. */
class ServiceTabTest : BackendTest() {

    /**
     * Hosts a new ServiceFragment in android.R.id.content and commits it at once. It then waits
     * until both the catalogue and my-services adapters hold data, since they fill asynchronously.
     * The activity is returned so callers can read the intents it started.
     */
    private fun start(): Pair<AppCompatActivity, ServiceFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ServiceFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.allAdapter.data.isNotEmpty() && fragment.myAdapter.data.isNotEmpty() }
        return activity to fragment
    }

    /** Taps item [index] of the grid [list] once the main looper has laid it out. */
    private fun tap(list: RecyclerView, index: Int) {
        waitFor { list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /**
     * Returns the inner rv_service_list grid of catalogue group [index], waiting until that
     * group's row exists in rvAllService; paired with tap to reach one service inside a group.
     */
    private fun group(fragment: ServiceFragment, index: Int): RecyclerView {
        waitFor { fragment.binding.rvAllService.findViewHolderForAdapterPosition(index) != null }
        return fragment.binding.rvAllService.findViewHolderForAdapterPosition(index)!!.itemView
            .findViewById<RecyclerView>(com.fenbetor.ms.module_service.R.id.rv_service_list)!!
    }

    @Test
    fun catalogueGroupsBecomeTabsMyServicesStartFromTheHotListAndEditModeAddsAndRemoves() {
        login(createUser("13900000001", "pw"))
        val (_, fragment) = start()
        assertEquals(listOf("证照服务", "人才服务", "账号服务", "社保卡服务"), fragment.allAdapter.data.map { it.title })
        assertEquals(4, fragment.binding.tabServiceTitle.tabCount)
        // With no saved list, "my services" equals the hot list: these six ids in this order.
        assertEquals(listOf("S01", "S03", "S06", "S09", "S11", "S12"), fragment.myAdapter.data.map { it.id })

        fragment.binding.tvEdit.performClick()
        // In edit mode, tapping item 1 of the first group appends S02 at the end and marks that
        // catalogue item isAdd; tapping item 0 of "my services" then removes S01.
        tap(group(fragment, 0), 1)
        assertEquals("S02", fragment.myAdapter.data.last().id)
        assertTrue(fragment.allAdapter.data[0].items[1].isAdd)
        tap(fragment.binding.rvMyService, 0)
        assertFalse(fragment.myAdapter.data.any { it.id == "S01" })

        // the list is kept: a new tab shows it without asking for the hot services again
        val (_, again) = start()
        assertEquals(listOf("S03", "S06", "S09", "S11", "S12", "S02"), again.myAdapter.data.map { it.id })
    }

    @Test
    fun tappingAServiceOpensItsPageWithTheExtrasOfItsPathOrItsWebPage() {
        login(createUser("13900000002", "pw"))
        val (activity, fragment) = start()
        // Outside edit mode the same item (S02) opens instead of being added, and its path carries
        // certificateType "2" as an extra.
        tap(group(fragment, 0), 1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ElectronicCardActivity::class.java.name, started.component!!.className)
        assertEquals("2", started.getStringExtra("certificateType"))

        // a web-page service opens the web screen at the server's page
        fragment.binding.tabServiceTitle.getTabAt(1)!!.select()
        tap(group(fragment, 1), 2)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(RetrofitManager.baseUrl + "web/talent-policy", web.getStringExtra("runUrl"))
    }

    @Test
    fun anAccountServiceOpensTheLoginFirstThenItsScreenOnceLoggedIn() {
        // No login in this test: the account service is first tapped while logged out.
        val (activity, fragment) = start()
        fragment.binding.tabServiceTitle.getTabAt(2)!!.select()
        tap(group(fragment, 2), 2)
        // While logged out, item 2 of the third group starts the login screen instead of its own.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        login(createUser("13900000003", "pw"))
        tap(group(fragment, 2), 2)
        // The started intent is built into a real screen so its status can be checked; a new
        // account shows 未绑定.
        val manage = Robolectric.buildActivity(LoginManageActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { manage.binding.tvBindStatus.text.toString() == "未绑定" }
    }
}
