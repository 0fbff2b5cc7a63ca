package com.fenbetor.info

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.ui.NewsDetailActivity
import com.fenbetor.ms.module_infomation.ui.activity.FinancialAccountActivity
import com.fenbetor.ms.module_infomation.ui.activity.NewsActivity
import com.fenbetor.ms.module_infomation.ui.activity.PayCodeActivity
import com.fenbetor.ms.module_infomation.ui.fragment.FinancialFragment
import com.fenbetor.ms.module_infomation.ui.fragment.NewsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** News, the financial tab and the social-security financial account. */
class InfoScreensTest : InfoTest() {

    @Test
    fun newsAreListedTenAPageUpToTheLastAndOpenInTheirDetail() {
        val host = open<NewsActivity>(route("/module_infomation/NewsActivity"))
        val news = fragments<NewsListFragment>(host, 1).single()
        waitFor { news.newsItemAdapter.data.size == 10 }
        news.newsItemAdapter.loadMoreModule.loadMoreToLoading()
        waitFor { news.newsItemAdapter.data.size == 14 }
        news.newsItemAdapter.loadMoreModule.loadMoreToLoading()
        waitFor { news.newsItemAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(14, news.newsItemAdapter.data.size)

        waitFor { news.binding.recyclerView.findViewHolderForAdapterPosition(2) != null }
        news.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val detail = next<NewsDetailActivity>()
        assertEquals("公交乘车码使用说明", detail.binding.titleView.text.toString())
        assertTrue(shadowOf(detail.binding.webView).lastLoadDataWithBaseURL.data.contains("公交乘车码使用说明："))
    }

    @Test
    fun financialTabShowsTheBannersAndTheCatalogue() {
        // as MainActivity (still out of the build) hosts it on its third tab
        val main = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = FinancialFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitFor { tab.bankAdapter.data.isNotEmpty() && tab.hotAdapter.data.isNotEmpty() && tab.xyhAdapter.data.isNotEmpty() }
        assertEquals("工商银行", tab.bankAdapter.data[0].name)
        assertEquals(2, tab.bannerAdapter.realCount)
        assertEquals(1, tab.bannerMiddleAdapter.realCount)
    }

    @Test
    fun unbindingTheCardOnTheAccountScreenEndsPayingByCode() {
        bindCard()
        val account = open<FinancialAccountActivity>(route("/module_infomation/FinancialAccountActivity"))
        waitFor { account.bankCode.isNotEmpty() }
        account.findViewById<View>(R.id.tv_unbind)!!.performClick()
        waitFor { account.isFinishing }
        assertEquals("解绑成功", toast())
        val code = open<PayCodeActivity>(route("/module_infomation/PayCodeActivity"))
        waitFor { code.binding.llNoCard.visibility == View.VISIBLE }
    }
}
