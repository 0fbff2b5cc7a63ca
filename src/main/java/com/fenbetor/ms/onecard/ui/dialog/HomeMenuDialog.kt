/*
 * Shows a popup menu attached to an anchor view, with three text entries that each get their own
 * click listener holding a reference to this dialog. The popup library inflates the layout from
 * getImplLayoutId first, so onCreate can look the entries up.
 */
package com.fenbetor.ms.onecard.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.fenbetor.longyan.R
import app.shared.core.onecard.ui.dialog.CardClickListener
import app.shared.core.onecard.ui.dialog.EsscCodeClickListener
import app.shared.core.onecard.ui.dialog.MyMsgClickListener

class HomeMenuDialog(context: Context) : AttachPopupView(context) {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_essc_code)!!.setOnClickListener(EsscCodeClickListener(this))
        findViewById<TextView>(R.id.tv_my_msg)!!.setOnClickListener(MyMsgClickListener(this))
        findViewById<TextView>(R.id.tv_card)!!.setOnClickListener(CardClickListener(this))
    }

    override fun getImplLayoutId() = R.layout.dialog_home_menu
}
