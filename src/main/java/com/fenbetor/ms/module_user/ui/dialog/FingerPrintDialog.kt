/*
 * Centered popup asking for a fingerprint check, whose prompt names the account when a user is
 * logged in. Its only action is cancel, which notifies the caller's OnCancelListener and then
 * dismisses the popup.
 */
package com.fenbetor.ms.module_user.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_user.R

class FingerPrintDialog(context: Context, onCancelListener: OnCancelListener) :
    CenterPopupView(context) {

    var onCancelListener: OnCancelListener? = onCancelListener
    var tvContent: TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_finger_print
    }


    override fun onCreate() {
        tvContent = findViewById<TextView>(R.id.tv_content)
        // Logged out shows a generic prompt; logged in prefers the masked user name and falls back
        // to the masked account only when the name is the empty string.
        if (!UserSession.isLogin()) {
            tvContent?.setText("验证您的触控ID")
        } else {
            if (UserSession.getUserName() != "") {
                tvContent?.setText("“" + (CanvasUtils.maskName(UserSession.getUserName()) + "”的触控ID"))
            } else {
                tvContent?.setText("“" + (CanvasUtils.maskMobile(UserSession.getAccount()) + "”的触控ID"))
            }
        }

        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(FingerPrintCancelClickClosure(this))

    }

    interface OnCancelListener {
        fun onCancel()
        // 定义一个回调接口
    }

    /** 取消：停止指纹验证并关闭 */
    class FingerPrintCancelClickClosure(private val dialog: FingerPrintDialog) : OnClickListener {
        override fun onClick(v: android.view.View) {
            // The listener is called before dismiss, and is skipped if the field has been set to
            // null.
            dialog.onCancelListener?.onCancel()
            dialog.dismiss()
        }
    }

}
