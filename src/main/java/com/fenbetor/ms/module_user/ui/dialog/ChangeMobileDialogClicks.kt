package com.fenbetor.ms.module_user.ui.dialog

import android.view.View

// The options of ChangeMobileDialog: the current mobile can (0) or cannot (1) take an SMS; cancel.

class MobileNormalClickClosure(private val dialog: ChangeMobileDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        dialog.onItemClickedListenner?.onItemClicked(0)
    }
}

class MobileAbnormalClickClosure(private val dialog: ChangeMobileDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        dialog.onItemClickedListenner?.onItemClicked(1)
    }
}

class ChangeMobileCancelClickClosure(private val dialog: ChangeMobileDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
