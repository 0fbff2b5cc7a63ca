package com.fenbetor.ms.module_user.ui.activity

import android.os.CountDownTimer
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * The 60 s wait before another SMS code may be asked for: the send button counts down, then is
 * enabled again.
 */
class SmsCountDownTimer(private val button: TextView, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        button.text = "${millisUntilFinished.toDouble().div(1000).roundToInt()}秒后重新获取"
    }

    override fun onFinish() {
        button.text = "获取验证码"
        button.isEnabled = true
    }
}
