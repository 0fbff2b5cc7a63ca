package com.fenbetor.ms.module_infomation.ui.activity

import android.os.CountDownTimer
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * The life of one ride code: when it runs out, the refresh row shows and the code's deal is
 * queried once, so a ride the bus charged meanwhile reaches the result page.
 */
class QrCodeCountDownTimer(private val activity: RideCodeActivity, private val qrNo: String, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.binding.llRefresh.visibility = View.VISIBLE
        activity.viewModel.queryDealAdviceRecord(qrNo)
    }
}

/** "请使用付款码支付": confirming opens the pay code instead of the ride code. */
class PayCodeConfirmListener(private val activity: RideCodeActivity) : OnConfirmListener {
    override fun onConfirm() {
        ARouter.getInstance().build("/module_infomation/PayCodeActivity").navigation()
        activity.finish()
    }
}

/** Cancelling the pay-code prompt leaves the ride code. */
class PayCodeCancelListener(private val activity: RideCodeActivity) : OnCancelListener {
    override fun onCancel() {
        activity.finish()
    }
}

/** Riders of 65 and over: confirming opens the senior bus card (公交敬老卡). */
object SwitchCardConfirmListener : OnConfirmListener {
    override fun onConfirm() {
        ARouter.getInstance().build("/module_service/ElectronicCardActivity").withString("certificateType", "6")
            .navigation()
    }
}

/** Declining the senior bus card keeps the ride code. */
object SwitchCardCancelListener : OnCancelListener {
    override fun onCancel() {
    }
}
