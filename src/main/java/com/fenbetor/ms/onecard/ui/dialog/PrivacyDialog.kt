/*
 * Shows a centered consent popup. Its body text carries two clickable spans, one for each linked
 * document, and its confirm and cancel buttons go to separate listener classes. The caller's
 * PrivacyListener is kept in a public field. The spans and buttons each receive this dialog, so
 * they can reach that field and the text view once onCreate has run.
 */
package com.fenbetor.ms.onecard.ui.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.fenbetor.longyan.R
import app.shared.core.onecard.ui.dialog.PrivacyCancelListener
import app.shared.core.onecard.ui.dialog.PrivacyConfirmListener
import app.shared.core.onecard.ui.dialog.PrivacyPolicySpan
import app.shared.core.onecard.ui.dialog.UserAgreementSpan

class PrivacyDialog(context: Context, onPrivacyListener: PrivacyListener) : CenterPopupView(context) {
    /**
     * Nullable and mutable, so the callback can be cleared or replaced after construction.
     */
    var onPrivacyListener: PrivacyListener? = onPrivacyListener
    var tvContent: TextView? = null

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate() {
        // Stays null until onCreate runs, so any use before that finds nothing.
        tvContent = findViewById(R.id.tv_content)
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener(PrivacyConfirmListener(this))
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(PrivacyCancelListener(this))

        val noticeText = "欢迎您使用示例市民服务站！我们将通过示例市民服务站《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况。此外，您还能了解到您所享有的相关权利及实现途径，以及我们为保护好您的个人信息所采取的安全措施。如您同意，请点击下方按钮开始接受我们的服务。"
        val ssb = SpannableStringBuilder(noticeText)
        val agreementSpan = UserAgreementSpan(this)
        val policySpan = PrivacyPolicySpan(this)
        // Offsets are character indices into noticeText. 25 until 31 covers 《用户协议》 and 32 until
        // 38 covers 《隐私政策》, right after 和. Any change to the text means recounting both ranges.
        ssb.setSpan(agreementSpan, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(policySpan, 32, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent?.text = ssb
        // Without LinkMovementMethod the text view does not pass touches to the clickable spans,
        // so both links would do nothing.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
    }

    interface PrivacyListener {
        fun onAgree()
        fun onRefuse()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_privacy
}
