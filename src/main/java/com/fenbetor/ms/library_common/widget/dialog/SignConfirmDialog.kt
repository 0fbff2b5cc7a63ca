/*
 * Gates a transaction made under the user's real name. show() checks UserSession for login and for
 * an auth level no lower than the one required, and sends the first unmet condition to
 * callback.onFailure. Otherwise it opens a popup showing the masked name and ID number, and
 * confirming calls callback.onSuccess. Because callback defaults to this instance, subclasses
 * override the hooks, and setDialogCallback redirects them elsewhere.
 */
package com.fenbetor.ms.library_common.widget.dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * 以本人实名信息办理业务前的确认：未登录或认证级别不够时 onFailure(原因)；否则弹窗请用户确认
 * 本人信息，确认后 onSuccess。子类重写这两个回调；也可 build(activity) 后以 setDialogCallback
 * 指定回调再 show()。
 */
open class SignConfirmDialog {
    private var activity: Activity? = null
    private var callback: SignConfirmDialog = this

    open fun onFailure(msg: String?) {}

    open fun onSuccess() {}

    fun setDialogCallback(callback: SignConfirmDialog): SignConfirmDialog {
        this.callback = callback
        return this
    }

    /** 要求已实名认证（级别 1）。 */
    fun show() {
        // Requires an instance made by build() whose activity is a FragmentActivity.
        show(activity as FragmentActivity, 1)
    }

    /** authLevel：要求的认证级别，1 实名认证，2 实人认证。 */
    fun show(activity: FragmentActivity, authLevel: Int) {
        // A non-numeric auth level counts as 0. A stored "1", for example, passes level 1 but gets
        // the 实人认证 message when level 2 is required.
        val level = UserSession.getAuthLevel().toIntOrNull() ?: 0
        when {
            !UserSession.isLoggedIn() -> callback.onFailure("请先登录")
            level < authLevel -> callback.onFailure(if (authLevel >= 2) "请先完成实人认证" else "请先完成实名认证")
            else -> {
                val popupView = ConfirmPopupView(activity, 0)
                popupView.title = "温馨提示"
                popupView.content = "将以您的实名信息（" + CanvasUtils.maskName(UserSession.getRealName()) + " " +
                    CanvasUtils.maskIdNumber(UserSession.getIdNumber()) + "）办理，是否继续？"
                popupView.confirmListener = OnConfirmListener { callback.onSuccess() }
                popupView.popupInfo = PopupInfo()
                popupView.show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun build(activity: Activity): SignConfirmDialog? = SignConfirmDialog().also { it.activity = activity }
    }
}
