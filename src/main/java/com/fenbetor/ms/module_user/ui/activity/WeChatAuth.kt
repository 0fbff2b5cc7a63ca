package com.fenbetor.ms.module_user.ui.activity

import android.content.Context
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Requests to WeChat: sign-in (its code comes back through WXEntryActivity as LoginEvent 30000,
 * or 40000 to bind a logged-in account) and sharing.
 */
object WeChatAuth {
    private const val APP_ID = "YOUR_WECHAT_APP_ID"

    fun login(context: Context) {
        send(context, SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "login"
        })
    }

    /** Sends a request to WeChat, or says that it is not installed. */
    fun send(context: Context, req: BaseReq) {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, APP_ID, true)
        if (!api.isWXAppInstalled) {
            CanvasUtils.showToast("您还未安装微信客户端")
            return
        }
        api.registerApp(APP_ID)
        api.sendReq(req)
    }
}
