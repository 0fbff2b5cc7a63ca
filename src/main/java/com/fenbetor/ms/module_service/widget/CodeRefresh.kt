package com.fenbetor.ms.module_service.widget

import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_service.viewmodel.BaseTeacherViewModel

/**
 * What the certificate screens' code runnables do: show the dynamic code value as a QR code in the
 * code view they are posted to.
 */
open class QrCodeRunnable(private val view: ImageView, private val value: String?) : Runnable {
    override fun run() {
        view.setImageBitmap(if (value.isNullOrEmpty()) null else CanvasUtils.createQrCode(value, 400, 400, null))
    }
}

/**
 * What the certificate screens' countdown timers do: show the seconds left of the code's life each
 * second in [countdown], then ask for a fresh code of the certificate [type], as the screen does
 * when it shows again.
 */
open class RefreshCountDownTimer(
    millis: Long,
    private val countdown: TextView,
    private val activity: BaseActivity<*, BaseTeacherViewModel>,
    private val type: String
) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        countdown.text = (millisUntilFinished / 1000).toString()
    }

    override fun onFinish() {
        activity.showLoading()
        activity.viewModel.queryCertificate(type)
    }
}
