/*
 * Shows a centered XPopup dialog whose description is the text passed in. Either the confirm
 * button or the close icon dismisses it.
 */
package com.fenbetor.ms.library_framework.dialog.common

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.fenbetor.ms.library_framework.R

class FunctionalConstructionDialog(context: Context,content:String) :
    CenterPopupView(context) {
    var content = ""
    companion object{
        const val defaultFlag = 0
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_functional_construction
    }

    /**
     * The !! lookups assume tv_desc, tv_confirm and iv_close all exist in
     * dialog_functional_construction; a missing id throws here.
     */
    override fun onCreate() {
        findViewById<TextView>(R.id.tv_desc)!!.text = content
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Stores the constructor argument so that onCreate can later show it in tv_desc.
     */
    init {
        this.content = content
    }
}
