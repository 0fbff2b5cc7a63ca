package app.client.core.framework.util

import android.app.Activity
import com.fenbetor.ms.library_framework.R
import com.fenbetor.ms.module_user.ui.activity.WeChatAuth
import com.lxj.xpopup.XPopup

/**
 * The prompt for a user whose last login was by WeChat: quick login goes on with WeChat.
 */
class LoginPopupHelper private constructor(private val activity: Activity) {

    class Builder(private val activity: Activity) {
        fun build() = LoginPopupHelper(activity)
    }

    fun show() {
        XPopup.Builder(activity).asConfirm(
            "提示", "您上次使用微信登录，请继续使用微信登录", "", "微信登录",
            { WeChatAuth.login(activity) }, null, true, R.layout.my_only_confim_popup
        ).show()
    }
}
