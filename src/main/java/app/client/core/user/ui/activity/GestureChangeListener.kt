/*
 * Each completed drawing is hashed by CryptoUtils.getMD5 over its point indices joined together.
 * Until the old check passes, the drawing must match the stored per-user hash, and a match either
 * closes the gesture or moves on. After that, a new gesture of at least 4 points must be drawn
 * twice alike before it is stored and switched on.
 */
package app.client.core.user.ui.activity

import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.fenbetor.ms.module_user.ui.activity.SetGesturePwdActivity
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternLockerView
import com.orhanobut.hawk.Hawk

/**
 * Setting the gesture password: the old gesture first when one is set (to change or close it),
 * then a new one of at least 4 points, drawn twice alike, kept as GESTURE_PWD and switched on.
 */
class GestureChangeListener(private val activity: SetGesturePwdActivity) : OnPatternChangeListener {
    /**
     * Read once; every storage key appends it, so each user keeps a separate gesture.
     */
    private val userId = Hawk.get("USER_ID", "")
    /**
     * True only when neither isSetGesture nor isClosePwd is set; then the old-gesture step is
     * skipped.
     */
    private var oldChecked = !activity.isSetGesture && !activity.isClosePwd
    private var firstGesture: String? = null

    override fun onStart(view: PatternLockerView) {}

    override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {}

    override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
        // For example, points 0, 4, 8, 7 give the text "0487", whose hash is compared or stored.
        val gesture = CryptoUtils.getMD5(hitIndexList.joinToString(""))
        val msg = activity.binding.tvTopMsg
        if (!oldChecked) {
            val isRight = gesture == Hawk.get("GESTURE_PWD$userId", "")
            view.updateStatus(!isRight)
            if (!isRight) {
                msg.text = "原手势密码错误，请重新绘制"
            } else if (activity.isClosePwd) {
                Hawk.delete("GESTURE_PWD$userId")
                Hawk.put("IS_OPEN_GESTURE$userId", false)
                CanvasUtils.showToast("手势密码已关闭")
                activity.finish()
            } else {
                oldChecked = true
                msg.text = "请绘制新手势密码"
            }
            // Returning keeps the drawing that passed the old check from being taken as the first
            // new gesture.
            return
        }
        // firstGesture is left as it was, so the next valid drawing still counts as first or
        // second.
        if (hitIndexList.size < 4) {
            view.updateStatus(true)
            msg.text = "至少连接4个点，请重新绘制"
        } else if (firstGesture == null) {
            firstGesture = gesture
            msg.text = "请再次绘制手势密码"
        } else if (firstGesture != gesture) {
            // A mismatch drops the first drawing, so the user starts over with two new drawings.
            firstGesture = null
            view.updateStatus(true)
            msg.text = "与上次绘制不一致，请重新设置"
        } else {
            Hawk.put("GESTURE_PWD$userId", gesture)
            Hawk.put("IS_OPEN_GESTURE$userId", true)
            CanvasUtils.showToast("手势密码设置成功")
            activity.finish()
        }
    }

    override fun onClear(view: PatternLockerView) {}
}
