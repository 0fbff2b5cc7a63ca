package app.client.modules.common.widget

import android.view.View
import cn.dalrelia.DalreLiaEdit
import com.fenbetor.ms.library_common.widget.PasswordView
import com.fenbetor.ms.library_common.widget.PayPasswordView

/** A tap on the password boxes (pay-password dialog) opens the secure keyboard. */
class PasswordLayoutClickListener(private val view: PasswordView) : View.OnClickListener {
    override fun onClick(v: View?) = DalreLiaEdit.showKeyboardOnTouch(view.passwordEdit)
}

/** A tap on the password boxes (pay-password screens) opens the secure keyboard. */
class PayPasswordLayoutClickListener(private val view: PayPasswordView) : View.OnClickListener {
    override fun onClick(v: View?) = DalreLiaEdit.showKeyboardOnTouch(view.passwordEdit)
}
