package app.shared.core.onecard.ui.dialog

import android.view.View
import com.fenbetor.ms.onecard.ui.dialog.PrivacyDialog

/** The privacy dialog's agree button: closes it and hands the consent on. */
class PrivacyConfirmListener(private val dialog: PrivacyDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.onPrivacyListener?.onAgree()
    }
}

/** The privacy dialog's refuse button: closes it and hands the refusal on. */
class PrivacyCancelListener(private val dialog: PrivacyDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.onPrivacyListener?.onRefuse()
    }
}
