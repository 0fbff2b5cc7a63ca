package com.fenbetor.ms.module_infomation.ui.activity

import android.os.Build
import android.os.CountDownTimer
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_infomation.ui.dialog.PayPasswordDialog
import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's IPv4 address on its network, sent with a payment ("" when it has none). */
val DEV_IP: String
    get() = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: ""

/** The pay password entered for a merchant's charge confirms it. */
class PaymentPasswordListener(private val activity: PaymentActivity) : PayPasswordDialog.PayListener {
    override fun onComplete(passwd: String) {
        val payInfo = activity.payInfo ?: return
        activity.showLoadingWithMessage("订单校验中...")
        activity.viewModel.payTransaction(payInfo.qrNo, payInfo.txnAmt, passwd, Build.MODEL, DEV_IP)
    }

    override fun onDismiss() {
    }
}

/**
 * While a confirmed charge is being settled: asks for the code's deal every two seconds until the
 * result page opens (the screen cancels the timer) or the time runs out.
 */
class PaymentCountDownTimer(private val activity: PaymentActivity, private val qrNo: String, millisInFuture: Int) :
    CountDownTimer(millisInFuture.toLong(), 2000L) {
    override fun onTick(millisUntilFinished: Long) {
        activity.viewModel.queryDealAdviceRecord(hashMapOf<String, Any>("qrNo" to qrNo))
    }

    override fun onFinish() {
        activity.dismissLoadingDialog()
        CanvasUtils.showToast("支付结果确认超时，请稍后在交易记录中查看")
    }
}
