/*
 * Receives the WeChat SDK's callbacks after a login or share request has been sent elsewhere.
 * onCreate builds the IWXAPI and passes it the launching intent, and onNewIntent does the same for
 * any later intent, so the SDK calls back onReq or onResp on this activity. onResp turns a
 * successful auth into a LoginEvent posted on EventBus and shows toasts for share success and for
 * denied or cancelled requests, closing the activity in those cases.
 */
package com.fenbetor.longyan.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Assigned in onCreate, which Android runs before onNewIntent, so the !! in onNewIntent finds
     * it set.
     */
    var api: IWXAPI? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api?.handleIntent(intent, this)
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        api!!.handleIntent(intent, this)
    }

    /**
     * Requests coming from WeChat are not processed; the activity just closes.
     */
    override fun onReq(baseReq: BaseReq) {
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        // Other error codes, and successful responses of other types, reach empty branches, so the
        // activity is not finished in those cases.
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                when (baseResp.type) {
                    ConstantsAPI.COMMAND_SENDAUTH -> {
                        // The cast holds because this branch is only reached when the type is
                        // COMMAND_SENDAUTH; the code travels to subscribers inside the event.
                        val code =( baseResp as SendAuth.Resp).code
                        // 已登录时发送 40000，否则发送 30000
                        if (!TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN"))) {
                            EventBus.getDefault().post(LoginEvent(40000, code))
                        } else {
                            EventBus.getDefault().post(LoginEvent(30000, code))
                        }
                        finish()
                    }
                    ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                        CanvasUtils.showToast("微信分享成功")
                        finish()
                    }
                    else -> {
                    }
                }
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL -> {
                if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == baseResp.type) {
                    CanvasUtils.showToast("分享失败")
                } else {
                    CanvasUtils.showToast("登录失败")
                }
                finish()
            }
            else -> {
            }
        }
    }
}
