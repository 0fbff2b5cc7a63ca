/*
 * Checks the two-pane service menu: the left list of catalogues, the selection mark after a tap,
 * and what tapping a service in the right pane starts. A service is reached through its section
 * row in the right pane, whose nested rv_menus grid holds the items. One service opens a server
 * page in the web screen and the other an app screen. The app screen is tapped only after a login.
 */
package com.fenbetor.onecard

import androidx.recyclerview.widget.RecyclerView
import com.fenbetor.longyan.R
import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.library_common.webview.WebViewActivity
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.module_essc.ui.activity.SocialCardActivity
import com.fenbetor.ms.onecard.ui.activity.ServiceActivty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The two-pane service menu of assets/menu.json, and how a service opens (MenuNavigator). */
class ServiceMenuTest : BackendTest() {

    /**
     * Takes the right pane's row at [section], then its nested rv_menus grid, and clicks that
     * grid's item at [item]; both rows must already be laid out, or the !! throws.
     */
    private fun open(screen: ServiceActivty, section: Int, item: Int) {
        val menus = screen.binding.rightRecyclerView.findViewHolderForAdapterPosition(section)!!.itemView
            .findViewById<RecyclerView>(R.id.rv_menus)!!
        menus.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
    }

    @Test
    fun aCatalogueIsMarkedAndEachServiceOpensItsScreenOrPage() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(ServiceActivty::class.java).setup().get()
        assertEquals(listOf("社保服务", "出行缴费", "便民生活"), screen.leftAdapter!!.data.map { it!!.title })
        // Tapping the third catalogue on the left (index 2) moves the adapter's selected mark to
        // 2.
        screen.binding.leftRecyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, screen.leftAdapter!!.selected)

        open(screen, 0, 1)  // 社保查询: a page of the server
        // nextStartedActivity removes the intent it returns, so the later check sees only the
        // activity started after this one.
        val page = app.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(RetrofitManager.baseUrl + "web/social-insurance", page.getStringExtra("runUrl"))

        login(createUser("13800000021", "pw"))
        open(screen, 0, 0)  // 电子社保卡, a screen of the app
        assertEquals(SocialCardActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
