/*
 * Tests the information module's screens against the test backend. They cover the news list with
 * its paging, failures and empty replies, the financial tab of the main screen, and the bank-card
 * account screen with its bills, unbinding and coupons. newsListAnswers swaps the backend's answer
 * for the news list for the length of a block. The account helpers reach the account screen from
 * the user menu, open the offer list and take its first offer.
 */
package com.fenbetor.info

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.fenbetor.backend.Api
import com.fenbetor.backend.ApiError
import com.fenbetor.backend.Endpoint
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.ui.NewsDetailActivity
import com.fenbetor.ms.module_infomation.ui.activity.FinancialAccountActivity
import com.fenbetor.ms.module_infomation.ui.activity.NewsActivity
import com.fenbetor.ms.module_infomation.ui.activity.MyCouponActivity
import com.fenbetor.ms.module_infomation.ui.activity.PayCodeActivity
import com.fenbetor.ms.module_infomation.ui.activity.PreciseCouponActivity
import com.fenbetor.ms.module_infomation.ui.activity.TransactionRecordActivity
import com.fenbetor.ms.module_infomation.ui.fragment.FinancialFragment
import com.fenbetor.ms.module_infomation.ui.fragment.MyCouponFragment
import com.fenbetor.ms.module_infomation.ui.fragment.NewsListFragment
import com.fenbetor.ms.module_user.ui.activity.AccountSecurityActivity
import com.fenbetor.ms.onecard.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** News, the financial tab and the social-security financial account. */
class InfoScreensTest : InfoTest() {

    @Test
    fun newsAreListedTenAPageUpToTheLastAndOpenInTheirDetail() {
        // The first page holds 10 items. Loading more adds 4 for a total of 14, and one more load
        // ends the list with the count still at 14.
        val host = open<NewsActivity>(route("/module_infomation/NewsActivity"))
        val news = fragments<NewsListFragment>(host, 1).single()
        waitFor { news.newsItemAdapter.data.size == 10 }
        news.newsItemAdapter.loadMoreModule.loadMoreToLoading()
        waitFor { news.newsItemAdapter.data.size == 14 }
        news.newsItemAdapter.loadMoreModule.loadMoreToLoading()
        waitFor { news.newsItemAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(14, news.newsItemAdapter.data.size)

        // The row must be laid out before it can be clicked.
        waitFor { news.binding.recyclerView.findViewHolderForAdapterPosition(2) != null }
        news.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val detail = next<NewsDetailActivity>()
        assertEquals("公交乘车码使用说明", detail.binding.titleView.text.toString())
        // The detail page writes the article into the WebView with loadDataWithBaseURL, so its
        // text is read from the last such call.
        assertTrue(shadowOf(detail.binding.webView).lastLoadDataWithBaseURL.data.contains("公交乘车码使用说明："))
    }

    /** Runs the block while the stand-in answers the news list with this endpoint instead. */
    private fun newsListAnswers(answer: Endpoint, block: () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val endpoints = Api::class.java.getDeclaredField("endpoints").apply { isAccessible = true }.get(backend.api) as MutableMap<String, Endpoint>
        // put returns the answer it replaces, which must exist. The finally block puts it back so
        // that later tests get the normal list.
        val list = endpoints.put("app/info/queryNewsList", answer)!!
        try {
            block()
        } finally {
            endpoints["app/info/queryNewsList"] = list
        }
    }

    private fun newsList() = fragments<NewsListFragment>(open<NewsActivity>(route("/module_infomation/NewsActivity")), 1).single()
        .also { news -> waitFor { news.newsItemAdapter.data.size == 10 } }

    @Test
    fun aFailedLaterNewsPageIsOfferedAgainAndThenLoads() {
        val news = newsList()
        newsListAnswers({ throw ApiError(-1, "服务繁忙") }) {
            news.newsItemAdapter.loadMoreModule.loadMoreToLoading()
            // A thrown ApiError sets load more to Fail.
            waitFor { news.newsItemAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        }
        news.newsItemAdapter.loadMoreModule.loadMoreToLoading()
        // With the normal answer back, retrying reaches 14, so the failed page was asked for again
        // rather than skipped.
        waitFor { news.newsItemAdapter.data.size == 14 }
    }

    @Test
    fun aNewsReplyWithNoDataEndsTheLoadingAndOnALaterPageTheLoadMore() {
        newsListAnswers({ null }) {
            open<NewsActivity>(route("/module_infomation/NewsActivity"))
            waitForReplies()
            // A reply with no data still closes the loading dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
        val news = newsList()
        newsListAnswers({ null }) {
            news.newsItemAdapter.loadMoreModule.loadMoreToLoading()
            // On a later page, the same empty reply sets load more to End.
            waitFor { news.newsItemAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        }
    }

    @Test
    fun financialTabShowsTheBannersAndTheCatalogue() {
        route("/app/MainActivity").navigation(app)
        // Navigating by route only records the intent; the main screen is then built from that
        // started intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        try {
            (main.get().binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(3).performClick()  // 惠民生活
            assertEquals(3, main.get().binding.viewPager.currentItem)
            val tab = fragments<FinancialFragment>(main.get(), 1).single()
            // The three lists and the two banners load separately, so all five must have data
            // before the counts are checked.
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
        // Unbinding closes the account screen with a toast, and the pay code screen then shows its
        // no-card layout.
        account.findViewById<View>(R.id.tv_unbind)!!.performClick()
        waitFor { account.isFinishing }
        assertEquals("解绑成功", toast())
        val code = open<PayCodeActivity>(route("/module_infomation/PayCodeActivity"))
        waitFor { code.binding.llNoCard.visibility == View.VISIBLE }
    }

    /** 我的 -> 账户与安全 -> 银行卡: the account screen, once it has the card. */
    private fun accountFromTheMenu(): FinancialAccountActivity {
        bindCard()
        val menu = start<AccountSecurityActivity>(Intent(app, AccountSecurityActivity::class.java))
        // The bank-card row opens the account screen, which the test waits on until its card code
        // has loaded.
        menu.binding.rlBankCard.performClick()
        return next<FinancialAccountActivity>().also { account -> waitFor { account.bankCode.isNotEmpty() } }
    }

    /** 获取更多优惠券, once it lists the offers. */
    private fun offers(account: FinancialAccountActivity): PreciseCouponActivity {
        account.findViewById<View>(R.id.btn_get_more)!!.performClick()
        return next<PreciseCouponActivity>().also { offers -> waitFor { offers.mAdapter.data.isNotEmpty() } }
    }

    private fun takeFirst(offers: PreciseCouponActivity) {
        // The first row must be laid out before its take button can be found and clicked.
        waitFor { offers.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        offers.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_to_use)!!.performClick()
    }

    @Test
    fun accountScreenTakesAnOfferedCouponIntoMyCouponsAndOpensTheBills() {
        val account = accountFromTheMenu()
        account.findViewById<View>(R.id.img_jyjlgly)!!.performClick()  // 账单管理
        val bills = next<TransactionRecordActivity>()
        // The bills page opens on the current month, shown in the yyyy年MM月 pattern.
        assertEquals(SimpleDateFormat("yyyy年MM月").format(Date()), bills.binding.tvTime.text.toString())

        val offers = offers(account)
        assertEquals(listOf("工行社保卡满减", "工行周末乘车券"), offers.mAdapter.data.map { it.activityName })
        takeFirst(offers)
        // Taking an offer removes it from the list, which leaves 1 of the 2.
        waitFor { offers.mAdapter.data.size == 1 }
        assertEquals("领取成功", toast())
        account.findViewById<View>(R.id.img_my_coupon_all)!!.performClick()  // 我的优惠券
        // MyCouponActivity has two fragment pages. The first lists the held coupons, which now
        // number 2 and include the one just taken.
        val (held, _) = fragments<MyCouponFragment>(next<MyCouponActivity>(), 2)
        waitFor { held.mAdapter.data.size == 2 }
        assertTrue(held.mAdapter.data.any { it.activityName == "工行社保卡满减" && it.couponStatus == "1" })
    }

    @Test
    fun anOfferAlreadyTakenIsRefusedWithTheStandInsMessage() {
        val account = accountFromTheMenu()
        val first = offers(account)
        // Both offer screens are opened before anything is taken. The second screen therefore
        // still lists the first offer after the first screen takes it, and taking it again is
        // refused by toast.
        val stale = offers(account)
        takeFirst(first)
        waitFor { first.mAdapter.data.size == 1 }
        takeFirst(stale)
        waitFor { toast() == "您已领取过该优惠券" }
    }
}
