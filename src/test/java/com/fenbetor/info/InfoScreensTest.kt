package com.fenbetor.info

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.ui.NewsDetailActivity
import com.fenbetor.ms.module_infomation.ui.activity.FinancialAccountActivity
import com.fenbetor.ms.module_infomation.ui.activity.NewsActivity
import com.fenbetor.ms.module_infomation.ui.activity.PayCodeActivity
import com.fenbetor.ms.module_infomation.ui.activity.TransactionRecordActivity
import com.fenbetor.ms.module_infomation.ui.fragment.FinancialFragment
import com.fenbetor.ms.module_infomation.ui.fragment.NewsListFragment
import com.fenbetor.ms.module_user.ui.activity.AccountSecurityActivity
import com.fenbetor.ms.onecard.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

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
        route("/app/MainActivity").navigation(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        try {
            (main.get().binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(3).performClick()  // 惠民生活
            assertEquals(3, main.get().binding.viewPager.currentItem)
            val tab = fragments<FinancialFragment>(main.get(), 1).single()
            waitFor {
                tab.bankAdapter.data.isNotEmpty() && tab.hotAdapter.data.isNotEmpty() && tab.xyhAdapter.data.isNotEmpty() &&
                    tab.bannerAdapter.realCount > 0 && tab.bannerMiddleAdapter.realCount > 0
            }
            assertEquals("工商银行", tab.bankAdapter.data[0].name)
            assertEquals(2, tab.bannerAdapter.realCount)
            assertEquals(1, tab.bannerMiddleAdapter.realCount)
        } finally {
            main.pause().stop().destroy()  // off the event bus before the next test's logins
        }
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

    @Test
    fun accountScreenOfTheMenusBankCardRowOpensTheBills() {
        bindCard()
        val menu = start<AccountSecurityActivity>(Intent(app, AccountSecurityActivity::class.java))
        menu.binding.rlBankCard.performClick()  // 我的 -> 账户与安全 -> 银行卡
        val account = next<FinancialAccountActivity>()
        account.findViewById<View>(R.id.img_jyjlgly)!!.performClick()  // 账单管理
        val bills = next<TransactionRecordActivity>()
        assertEquals(SimpleDateFormat("yyyy年MM月").format(Date()), bills.binding.tvTime.text.toString())
    }
}
