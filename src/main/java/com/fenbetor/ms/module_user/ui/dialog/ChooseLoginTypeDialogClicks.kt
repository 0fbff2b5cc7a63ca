/*
 * One click listener per option of the login-type dialog. Each option closes the dialog, then
 * passes its fixed position, 0 to 3, to the dialog's listener. Cancel only closes the dialog.
 */
package com.fenbetor.ms.module_user.ui.dialog

import android.view.View

// The options of ChooseLoginTypeDialog: 0 SMS code, 1 password, 2 fingerprint, 3 gesture; cancel.

class PhoneLoginClickClosure(private val dialog: ChooseLoginTypeDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.choose(0)
}

class PwdLoginClickClosure(private val dialog: ChooseLoginTypeDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.choose(1)
}

class FingerLoginClickClosure(private val dialog: ChooseLoginTypeDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.choose(2)
}

class GestureLoginClickClosure(private val dialog: ChooseLoginTypeDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.choose(3)
}

class ChooseLoginCancelClickClosure(private val dialog: ChooseLoginTypeDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}

/**
 * The dialog is dismissed first, so the listener runs with it already closed. If no listener is
 * set, the choice is dropped.
 */
private fun ChooseLoginTypeDialog.choose(position: Int) {
    dismiss()
    onItemClickedListenner?.onItemClicked(position)
}
