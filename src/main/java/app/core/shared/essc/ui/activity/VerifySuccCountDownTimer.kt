/*
 * Counts down once a second, showing the whole seconds left, and closes the screen at the end.
 */
package app.core.shared.essc.ui.activity

import android.os.CountDownTimer
import com.fenbetor.ms.module_essc.ui.activity.VerifySuccActivity

/**
 * 认证成功页的倒计时：每秒显示剩余秒数，到时关闭页面。
 */
class VerifySuccCountDownTimer(private val activity: VerifySuccActivity, millis: Long) :
    CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Rounds up: 2500 ms shows 3s, and 1 ms shows 1s.
        activity.binding.countdownText.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        activity.finish()
    }
}
