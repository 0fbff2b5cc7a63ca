/*
 * Starts four list screens against the test backend and checks what they show and store. The city
 * picker shows the current city, stores the tapped row as a LocalData under CITY, and finishes.
 * The convenience screen takes its title and catalogue id from the intent. The elder hot list
 * loads its full set. For a logged-in user, the message centre lays out each notice as a hint plus
 * one text line per field. Every list filled from the server is awaited with waitFor before it is
 * read.
 */
package com.fenbetor.onecard

import android.content.Intent
import android.widget.TextView
import com.fenbetor.longyan.R
import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.library_framework.bean.LocalData
import com.fenbetor.ms.library_framework.widget.title.TitleBarView
import com.fenbetor.ms.onecard.adapter.ElderServiceAdapter
import com.fenbetor.ms.onecard.adapter.MsgAdapter
import com.fenbetor.ms.onecard.ui.activity.CitySelectActivity
import com.fenbetor.ms.onecard.ui.activity.ConvenienceActivity
import com.fenbetor.ms.onecard.ui.activity.ELderHotActivity
import com.fenbetor.ms.onecard.ui.activity.MsgCenterActivity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The city picker, a convenience catalogue, the elder hot services and the message centre. */
class ListScreensTest : BackendTest() {

    @Test
    fun aPickedCityIsKeptForEveryQuery() {
        val controller = Robolectric.buildActivity(CitySelectActivity::class.java).setup()
        val screen = controller.get()
        // The header shows this city before any pick is made.
        assertEquals("龙岩市", screen.binding.currentCity.text.toString())
        // Position 1, the second row, is the city picked; its name and code are stored together.
        screen.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(LocalData("新罗区", "350802"), Hawk.get<LocalData>("CITY"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aConvenienceCatalogueShowsItsServicesUnderItsName() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ConvenienceActivity::class.java)
            .putExtra("title", "看病就医").putExtra("catalogId", "C01")
        val screen = Robolectric.buildActivity(ConvenienceActivity::class.java, intent).setup().get()
        val adapter = screen.binding.recyclerView.adapter as ElderServiceAdapter
        // The adapter fills once the request for catalogue C01 returns.
        waitFor { adapter.data.isNotEmpty() }
        assertEquals(listOf("挂号就医", "药店查询"), adapter.data.map { it.name })
        assertEquals("看病就医", screen.requireViewById<TitleBarView>(R.id.titleBarView).title)

        // Started without extras, the title bar reads an empty string rather than a missing value.
        val bare = Robolectric.buildActivity(ConvenienceActivity::class.java).setup().get()
        assertEquals("", bare.requireViewById<TitleBarView>(R.id.titleBarView).title)
    }

    @Test
    fun theElderHotListShowsEveryHotServiceOfTheElderVersion() {
        val screen = Robolectric.buildActivity(ELderHotActivity::class.java).setup().get()
        val adapter = screen.binding.recyclerView.adapter as ElderServiceAdapter
        waitFor { adapter.data.isNotEmpty() }
        // The elder hot list shows all seven services, while the elder home page shows only the
        // first four.
        assertEquals(listOf("电子社保卡", "乘车码", "养老金查询", "老年优待证", "高龄补贴", "政务资讯", "老年人服务专区"), adapter.data.map { it.name })
    }

    @Test
    fun theMessageCentreShowsTheUsersNoticesLineByLine() {
        val user = createUser("13800000011", "pw")
        user.aac003 = "张三"
        login(user)
        val screen = Robolectric.buildActivity(MsgCenterActivity::class.java).setup().get()
        // All three notices are awaited before the first row's view holder is read.
        waitFor { screen.adapter.data.size == 3 }
        val first = screen.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("系统通知", first.requireViewById<TextView>(R.id.tv_hint).text.toString())
        val lines = first.requireViewById<android.view.ViewGroup>(R.id.ll_content)
        // A notice's first line is a TextView; the later lines are layouts holding a tv_colum_name
        // text.
        assertEquals("标题：账号安全提醒", (lines.getChildAt(0) as TextView).text.toString())
        // The text carries the logged-in account's name and mobile, so the notice is built for
        // this user.
        assertEquals("尊敬的张三，您的账号13800000011已开通一卡通服务。", lines.getChildAt(1).requireViewById<TextView>(R.id.tv_colum_name).text.toString())
    }
}
