/*
 * A popup attached to an anchor view that inflates dialog_right_menu. A tap on tv_add_to_desktop
 * goes to an AddToDesktopClickListener built with this dialog. The AddToDesktopListener passed to
 * the constructor is kept in a public nullable field.
 */
package com.fenbetor.ms.library_common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.AttachPopupView
import com.fenbetor.ms.library_common.R

import app.mobile.lib.common.widget.dialog.AddToDesktopClickListener

@SuppressLint("ViewConstructor")
class RightMenuDialog constructor(
    context: Context,
    addToDesktopListener: AddToDesktopListener
) : AttachPopupView(context) {

    var addToDesktopListener: AddToDesktopListener? = addToDesktopListener

    companion object {
        const val defaultFlag = 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_right_menu
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_add_to_desktop)!!.setOnClickListener(AddToDesktopClickListener(this))
    }

    /**
     * The callback the opener implements to handle the add-to-desktop entry.
     */
    interface AddToDesktopListener {
        fun onAddToDesktop()
    }
}
