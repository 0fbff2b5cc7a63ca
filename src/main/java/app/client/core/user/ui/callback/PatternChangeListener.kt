/*
 * Each completed drawing is checked against the stored gesture hash of the kept USER_ID. A match
 * shows success and starts the automatic login; a mismatch shows the error state so the user can
 * draw again.
 */
package app.client.core.user.ui.callback

import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.fenbetor.ms.module_user.ui.activity.OtherLoginActivity
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternLockerView
import com.orhanobut.hawk.Hawk

/**
 * Gesture login: a gesture that matches the one the user set logs in again with the kept account.
 */
class PatternChangeListener(private val activity: OtherLoginActivity) : OnPatternChangeListener {

    override fun onStart(view: PatternLockerView) {}

    override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {}

    override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
        // Read on every drawing, so a gesture set or closed meanwhile counts at once.
        val saved = Hawk.get("GESTURE_PWD" + Hawk.get("USER_ID", ""), "")
        // An empty stored value never matches, so no drawing logs in without a set gesture.
        val isRight = saved.isNotEmpty() && saved == CryptoUtils.getMD5(hitIndexList.joinToString(""))
        view.updateStatus(!isRight)
        if (isRight) {
            activity.binding.tipText.text = "验证成功"
            OtherLoginActivity.autoLogin(activity)
        } else {
            activity.binding.tipText.text = "手势密码错误，请重新绘制"
        }
    }

    override fun onClear(view: PatternLockerView) {}
}
