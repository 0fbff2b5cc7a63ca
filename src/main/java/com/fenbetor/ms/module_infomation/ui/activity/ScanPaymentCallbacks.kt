package com.fenbetor.ms.module_infomation.ui.activity

import android.os.CountDownTimer
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_infomation.ui.dialog.PaymentDialog
import com.fenbetor.ms.module_infomation.ui.dialog.RemarkDialog

/** The payment popup's listener as the scan-to-pay screen gives it: pay, or the popup closed. */
abstract class PaymentCallback : PaymentDialog.PaymentListener {
    abstract fun onCancel()

    abstract fun onConfirmPay(isAutomatic: String?, mobile: String?, honeypot: String?)

    override fun onPay() = onConfirmPay(null, null, null)

    override fun onDismiss() = onCancel()
}

/** The remark popup's listener as the scan-to-pay screen gives it. */
abstract class RemarkCallback : RemarkDialog.RemarkListener {
    abstract fun onConfirm(comment: String?)

    override fun onRemarkComplete(remark: String) = onConfirm(remark)
}

/**
 * While a payment is being settled: asks for the order every two seconds until the result page
 * opens (the screen finishes) or the time runs out.
 */
class PayCountDownTimer(private val activity: ScanPaymentActivity, millisInFuture: Int) :
    CountDownTimer(millisInFuture.toLong(), 2000L) {
    override fun onTick(millisUntilFinished: Long) {
        activity.viewModel.queryOrderLocal(hashMapOf<String, Any>("txnNo" to activity.txnNo))
    }

    override fun onFinish() {
        activity.dismissLoadingDialog()
        CanvasUtils.showToast("支付结果确认超时，请稍后在交易记录中查看")
    }
}
