/*
 * Bottom popup for sharing the app's download link to a WeChat chat, WeChat Moments or the
 * clipboard. All four rows, cancel included, use this dialog as their click listener. onClick
 * builds a join point and passes a ShareClickClosure to AspectDispatcher, and the real work is in
 * onClick_aroundBody0, which builds the link, acts on the clicked id and then dismisses the
 * dialog.
 */
package com.fenbetor.ms.module_user.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.ui.activity.WeChatAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ShareDialog(context: Context) : BottomPopupView(context), View.OnClickListener {

    companion object {
        /**
         * Built once per class load and reused for every click to describe onClick(View).
         */
        @JvmField
        val ONCLICK_STATIC_PART: JoinPoint.StaticPart

        init {
            val factory = Factory("ShareDialog.kt", ShareDialog::class.java)
            ONCLICK_STATIC_PART = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1", "onClick", "com.fenbetor.ms.module_user.ui.dialog.ShareDialog",
                    "android.view.View", "v", "", "void"
                ), 46
            )
        }

        /**
         * onClick 的方法体（由切面闭包 [ShareClickClosure] 调用）：分享本应用的下载页到微信好友、
         * 朋友圈，或复制其链接
         */
        @JvmStatic
        fun onClick_aroundBody0(dialog: ShareDialog, v: View?, joinPoint: JoinPoint) {
            // The link joins the Retrofit base URL with the app's version name; for example,
            // version 1.2.0 gives ".../download/longyan-1.2.0.apk".
            val link = RetrofitManager.baseUrl + "download/longyan-" + CanvasUtils.getVersionName(dialog.context) + ".apk"
            when (v?.id) {
                R.id.tv_wechat, R.id.tv_wechat_friend -> {
                    val message = WXMediaMessage(WXWebpageObject(link))
                    message.title = CanvasUtils.getAppName(dialog.context)
                    message.description = "市民服务一站办理"
                    WeChatAuth.send(dialog.context, SendMessageToWX.Req().apply {
                        // The timestamp gives each request its own transaction id.
                        transaction = "webpage" + System.currentTimeMillis()
                        this.message = message
                        // tv_wechat sends to a single chat (WXSceneSession); tv_wechat_friend
                        // posts to Moments (WXSceneTimeline).
                        scene = if (v.id == R.id.tv_wechat) SendMessageToWX.Req.WXSceneSession
                            else SendMessageToWX.Req.WXSceneTimeline
                    })
                }
                R.id.tv_copy -> {
                    val clipboard = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("link", link))
                    CanvasUtils.showToast("链接已复制")
                }
            }
            // Reached for every id, so tv_cancel, which has no branch above, just closes the
            // dialog.
            dialog.dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    // The click body runs inside the closure, passed through the aspect's around advice
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(ONCLICK_STATIC_PART, this, this, v)
        val dispatcher = AspectDispatcher.aspectOf()
        // The array holds the dialog, view and join point in the same order onClick_aroundBody0
        // takes them.
        dispatcher.around(ShareClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_wechat)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wechat_friend)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_copy)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(this)
    }
}
