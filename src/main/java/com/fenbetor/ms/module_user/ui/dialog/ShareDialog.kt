package com.fenbetor.ms.module_user.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.fenbetor.ms.module_user.R
import g.w.a.b.d.AspectDispatcher
import g.w.a.f.d.b.ShareClickClosure
import n.a.a.JoinPoint
import n.a.b.b.Factory

class ShareDialog(context: Context) : BottomPopupView(context), View.OnClickListener {

    /**
     * Built once when the class loads, so every click reuses this static join point and only the
     * per-click join point is new.
     */
    companion object {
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
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    // The click body runs inside the closure, passed through the aspect's around advice
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(ONCLICK_STATIC_PART, this, this, v)
        val dispatcher = AspectDispatcher.aspectOf()
        dispatcher.around(ShareClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    /**
     * All four options share the single onClick, and the tapped view reaches the closure as v.
     */
    override fun onCreate() {
        findViewById<TextView>(R.id.tv_wechat).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wechat_friend).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_copy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }
}
