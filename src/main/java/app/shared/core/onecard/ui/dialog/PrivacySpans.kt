package app.shared.core.onecard.ui.dialog

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.longyan.R
import com.fenbetor.ms.onecard.ui.dialog.PrivacyDialog

/** Opens a document page of the settings in the web page screen. */
private fun openPage(dialog: PrivacyDialog, title: String, urlSetting: Int) {
    ARouter.getInstance().build("/library_common/WebViewActivity")
        .withString("title", title)
        .withString("runUrl", dialog.context.getString(urlSetting))
        .withBoolean("useWebTitle", false)
        .navigation(dialog.context)
}

/** 《用户协议》 in the privacy notice: opens the user agreement. */
class UserAgreementSpan(private val dialog: PrivacyDialog) : android.text.style.ClickableSpan() {
    override fun onClick(widget: View) = openPage(dialog, "用户协议", R.string.user_agreement_url)
}

/** 《隐私政策》 in the privacy notice: opens the privacy policy. */
class PrivacyPolicySpan(private val dialog: PrivacyDialog) : android.text.style.ClickableSpan() {
    override fun onClick(widget: View) = openPage(dialog, "隐私政策", R.string.privacy_policy_url)
}
