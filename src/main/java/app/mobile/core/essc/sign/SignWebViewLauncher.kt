/*
 * Opens the signed URL through EsscCallbackHandler with a session that takes aac002 as the ID card
 * and aac003 as the name. The listener's onClose runs on onStepDone or onExit; the other steps do
 * nothing here.
 */
package app.mobile.core.essc.sign

import com.fenbetor.ms.module_essc.sign.listener.SdkCloseBase
import com.fenbetor.ylzessc.EsscSession
import com.fenbetor.ylzessc.callback.StepListener
import com.fenbetor.ylzessc.flow.EsscCallbackHandler

/**
 * 以签名后的地址打开电子社保卡页面（电子社保卡 SDK）。页面的结果由 ylzessc 的回调处理：
 * 签发后向后台绑定、解除关联后解绑；页面关闭（签发完成或退出）时通知 listener。
 */
class SignWebViewLauncher(private val aac002: String, private val aac003: String) {

    fun open(url: String, listener: SdkCloseBase?) {
        val session = EsscSession.EsscSessionBuilder().setIdCard(aac002).setName(aac003).build()
        EsscCallbackHandler(session).start(url, object : StepListener {
            // The listener may be null, and then no close is reported.
            override fun onStepDone() {
                listener?.onClose()
            }

            override fun onSignBound() {}
            override fun onCancel() {}
            override fun onBusiSeq(busiSeq: String?) {}
            override fun onFinished() {}

            override fun onExit() {
                listener?.onClose()
            }
        })
    }
}
