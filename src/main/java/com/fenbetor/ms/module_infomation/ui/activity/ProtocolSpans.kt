package com.fenbetor.ms.module_infomation.ui.activity

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.module_infomation.R

/** 《用户授权协议》: opens the authorization agreement page of the settings. */
class UserAuthorizationSpan(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        ARouter.getInstance().build("/library_common/WebViewActivity")
            .withString("title", "用户授权协议")
            .withString("runUrl", activity.getString(R.string.user_authorization_url))
            .withBoolean("useWebTitle", false)
            .navigation(activity)
    }
}

/** The other agreement of the ride code: the bus ride agreement. */
class OtherProtocolSpan(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        ARouter.getInstance().build("/module_infomation/ProtocolActivity").navigation(activity)
    }
}

/** "享受1分钱乘车" in the bus ride agreement: opens the 1-fen ride offer. */
class ProtocolClickSpan(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        ARouter.getInstance().build("/module_infomation/APennyActivity").navigation(activity)
    }
}
