/*
 * These tests pay with the bound card. Before each one, the card is bound, the pay password is set
 * to 123456, and the camera is allowed so the scan screens can start the scanner. A test plays a
 * merchant or a bus through InfomationEndpoints, then runs the main looper 60 s with codeExpires
 * so the code screen's timer fires and the next screen starts. Scans are answered by handing the
 * started scanner activity a result. Amounts sent to the backend are in hundredths: 25000 shows as
 * 250.00 and 100 as 1.00.
 */
package com.fenbetor.info

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import com.fenbetor.backend.InfomationEndpoints
import com.fenbetor.ms.library_common.widget.PasswordView
import com.fenbetor.ms.module_infomation.R
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.fenbetor.ms.module_infomation.ui.activity.APennyActivity
import com.fenbetor.ms.module_infomation.ui.activity.BusRecordActivity
import com.fenbetor.ms.module_infomation.ui.activity.MyCouponActivity
import com.fenbetor.ms.module_infomation.ui.activity.NewBusRecordActivity
import com.fenbetor.ms.module_infomation.ui.activity.PayCodeActivity
import com.fenbetor.ms.module_infomation.ui.activity.PayResultActivity
import com.fenbetor.ms.module_infomation.ui.activity.PaymentActivity
import com.fenbetor.ms.module_infomation.ui.activity.RideCodeActivity
import com.fenbetor.ms.module_infomation.ui.activity.ScanPaymentActivity
import com.fenbetor.ms.module_infomation.ui.activity.TransactionRecordActivity
import com.fenbetor.ms.module_infomation.ui.activity.TransationDetailActivity
import com.fenbetor.ms.module_infomation.ui.fragment.MyCouponFragment
import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration

/** Paying with the bound card: the pay code a merchant charges, a merchant's code scanned, coupons, the ride code. */
class PaymentTest : InfoTest() {
    /**
     * A merchant code that the backend resolves to the shop name asserted on the scan-to-pay
     * screen.
     */
    private val supermarket = "https://qr.95516.com/00010000/62Y0001"

    @Before
    fun cardAndPassword() {
        bindCard()
        setPayPassword("123456")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /** The shown code's life runs out (the screens then ask for its deal). */
    private fun codeExpires() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))

    /** The scanner the screen started reads this code. */
    private fun scan(activity: Activity, code: String) {
        // The scanner must be the next started activity; taking it here also removes it from the
        // queue that next reads.
        val scanner = shadowOf(app).nextStartedActivity
        assertEquals(ESSCScanCodeActivity::class.java.name, scanner.component!!.className)
        // The result comes back as RESULT_OK with the "scanresult" extra, the form the screen
        // reads a scan from.
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("scanresult", ScanCodeReultBean(code)))
    }

    /**
     * Throws if no dialog has been shown, so a missing dialog fails the test at once.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog()!!

    /** Enters an amount on the scan-to-pay screen and finishes it with the keyboard's done key. */
    private fun enter(pay: ScanPaymentActivity, amount: String) {
        pay.binding.etPayment.setText(amount)
        // The screen checks the amount on the done action, so the text alone starts nothing.
        pay.binding.etPayment.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun payCodeChargedOverThePasswordFreeLimitIsConfirmedAndRecorded() {
        val code = open<PayCodeActivity>(route("/module_infomation/PayCodeActivity"))
        waitFor { code.binding.tvQrNo.text.isNotEmpty() }
        // The merchant charges 25000, which shows as 250.00 on the result screen.
        InfomationEndpoints.merchantScan(code.binding.tvQrNo.text.toString(), 25000, "龙岩百货")
        codeExpires()
        val payment = next<PaymentActivity>()
        assertEquals("付款给 龙岩百货", payment.binding.tvPayTo.text.toString())
        payment.findViewById<View>(R.id.ll_pay_next)!!.performClick()
        // The password dialog opens asynchronously after the next click, so the test waits for its
        // password view before typing.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.passwdView) != null }
        // Six digits complete the payment without a confirm click; the result screen follows.
        type(latestDialog().findViewById<PasswordView>(R.id.passwdView)!!.passwordEdit, "123456")
        val result = next<PayResultActivity>()
        assertEquals("250.00", result.binding.tvAmount.text.toString())
        assertEquals("龙岩百货", result.binding.tvMerName.text.toString())

        val records = open<TransactionRecordActivity>(route("/module_infomation/TransactionRecordActivity"))
        waitFor { records.mAdapter.data.isNotEmpty() }
        assertEquals("支出￥250.00", records.binding.tvExpense.text.toString())
        waitFor { records.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        records.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = next<TransationDetailActivity>()
        // The detail shows the amount with a minus sign; the currency sign is stripped before
        // comparing.
        assertEquals("-250.00", detail.binding.tvAmount.text.toString().replace("￥", ""))
        // an earlier month has no records
        records.findViewById<View>(R.id.ll_time_select)!!.performClick()
        val picker = latestDialog()
        // Picking 15 January 2020 selects that whole month, which the title then shows as
        // 2020年01月.
        picker.findViewById<com.fenbetor.ms.module_infomation.ui.activity.DatePicker>(R.id.datePicker)!!.setDate(SimpleDateFormat("yyyy-MM-dd").parse("2020-01-15")!!.time)
        picker.findViewById<View>(R.id.btn_confirm)!!.performClick()
        waitFor { records.mAdapter.data.isEmpty() }
        assertEquals("2020年01月", records.binding.tvTime.text.toString())
    }

    @Test
    fun expiredPayCodeOffersItsRefreshWhichShowsANewCode() {
        val code = open<PayCodeActivity>(route("/module_infomation/PayCodeActivity"))
        waitFor { code.binding.tvQrNo.text.isNotEmpty() }
        val first = code.binding.tvQrNo.text.toString()
        // With no charge made, the code's expiry shows only the refresh prompt and starts no
        // screen.
        codeExpires()
        assertEquals(View.VISIBLE, code.binding.llRefresh.visibility)
        assertEquals("二维码已过期，请刷新", code.binding.tvRefresh.text.toString())
        code.binding.ivRefresh.performClick()
        waitFor { code.binding.tvQrNo.text.toString() != first }
        assertEquals(View.GONE, code.binding.llRefresh.visibility)
    }

    @Test
    fun scanToPayRefusesAnAmountOverTheLimitAndPaysOneWithin() {
        val code = open<PayCodeActivity>(route("/module_infomation/PayCodeActivity"))
        waitFor { code.binding.tvQrNo.text.isNotEmpty() }
        code.findViewById<View>(R.id.tv_scan)!!.performClick()
        scan(code, supermarket)
        val pay = next<ScanPaymentActivity>()
        assertEquals("付款给 龙岩便民超市", pay.binding.tvShopName.text.toString())
        // 5000.01 is one cent over the 5000.00 maximum: the toast appears and no payment dialog is
        // created.
        enter(pay, "5000.01")
        assertEquals("最大交易金额为5000.00元", toast())
        assertNull(pay.paymentDialog)
        enter(pay, "12.5")
        waitFor { pay.paymentDialog?.isShow() == true }
        latestDialog().findViewById<View>(R.id.btn_pay)!!.performClick()
        val result = next<PayResultActivity>()
        // 12.5 is shown as 12.50, and with no coupon the coupon line stays hidden.
        assertEquals("12.50", result.binding.tvAmount.text.toString())
        assertEquals(View.GONE, result.binding.tvCouponDesc.visibility)
    }

    @Test
    fun couponIsUsedOnAMerchantsCodeAndThenListedAsOut() {
        val coupons = open<MyCouponActivity>(route("/module_infomation/MyCouponActivity"))
        // The screen adds two fragments, taken in order as held coupons and used ones; each starts
        // with one coupon.
        val (held, out) = fragments<MyCouponFragment>(coupons, 2)
        waitFor { held.mAdapter.data.size == 1 && out.mAdapter.data.size == 1 }
        waitFor { held.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        held.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_to_use)!!.performClick()
        // Using a coupon starts the scanner; peeking leaves it in the queue for scan to take.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        scan(coupons, supermarket)
        val pay = next<ScanPaymentActivity>()
        enter(pay, "30")
        waitFor { pay.paymentDialog?.isShow() == true }
        assertEquals("满20元减5元", latestDialog().findViewById<android.widget.TextView>(R.id.tv_choose_coupon)!!.text.toString())
        latestDialog().findViewById<View>(R.id.btn_pay)!!.performClick()
        val result = next<PayResultActivity>()
        // 30 with the coupon 满20元减5元 is charged as 25.00.
        assertEquals("25.00", result.binding.tvAmount.text.toString())
        assertEquals("满20元减5元", result.binding.tvCouponDesc.text.toString())

        val again = open<MyCouponActivity>(route("/module_infomation/MyCouponActivity"))
        val (_, outNow) = fragments<MyCouponFragment>(again, 2)
        // The used list grows from one to two, and the new entry has couponStatus "2".
        waitFor { outNow.mAdapter.data.size == 2 }
        assertTrue(outNow.mAdapter.data.any { it.couponStatus == "2" && it.activityName == "工行社保卡立减" })
    }

    @Test
    fun rideCodeChargedByTheBusShowsTheResultOnceAndTheRide() {
        val promo = open<APennyActivity>(route("/module_infomation/APennyActivity"))
        waitFor { promo.binding.tvRide.text == "立即乘车" }
        promo.binding.tvRide.performClick()
        latestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        val ride = next<RideCodeActivity>()
        waitFor { ride.binding.tvBankName.text.isNotEmpty() }
        // The bus charges 100, which is 1.00, against the ride code's qrNo.
        InfomationEndpoints.busScan(ride.codeBean.qrNo, 100, "1")
        codeExpires()
        val result = next<PayResultActivity>()
        assertEquals("龙岩公交1路", result.binding.tvMerName.text.toString())
        // A second expiry must not start the result screen again.
        codeExpires()
        assertNull(shadowOf(app).nextStartedActivity)

        // The BusRecordActivity route opens NewBusRecordActivity.
        val rides = open<NewBusRecordActivity>(route("/module_infomation/BusRecordActivity"))
        waitFor { rides.mAdapter.data.size == 1 }
        assertEquals("支出￥1.00", rides.binding.tvExpense.text.toString())
    }

    @Test
    fun rideRecordsAreQueriedOnceAndTheirEndLoadsNothingMore() {
        val code = open<PayCodeActivity>(route("/module_infomation/PayCodeActivity"))
        waitFor { code.binding.tvQrNo.text.isNotEmpty() }
        InfomationEndpoints.busScan(code.binding.tvQrNo.text.toString(), 100, "1")

        // Started by an Intent rather than the route, which would open NewBusRecordActivity.
        val rides = start<BusRecordActivity>(Intent(app, BusRecordActivity::class.java))
        var replies = 0
        // Counts every reply the records query delivers.
        rides.viewModel.payRecords.observeForever { replies++ }
        waitFor { rides.adapter.data.size == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        // A single page of one record leaves load-more at End, so no further page is asked for.
        assertEquals(LoadMoreStatus.End, rides.adapter.loadMoreModule.loadMoreStatus)
        waitForReplies()
        // After the pending replies have settled, exactly one reply means the records were queried
        // once.
        assertEquals(1, replies)
    }
}
