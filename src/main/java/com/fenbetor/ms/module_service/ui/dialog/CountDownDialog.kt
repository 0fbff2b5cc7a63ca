/*
 * Centered popup that shows a countdown text, which the caller pushes in through updateCountDown,
 * and lets the user cancel. Its cancel view dismisses the popup and then calls the listener's
 * onCancel.
 */
package com.fenbetor.ms.module_service.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.fenbetor.ms.module_service.R

class CountDownDialog(
    context: Context,
    onListener: OnCountDownListener
) : CenterPopupView(context), View.OnClickListener {

    var onListener: OnCountDownListener? = onListener

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_countdown
    }

    override fun onClick(v: View?) {


        dismiss()
        onListener?.onCancel()
    }

    override fun onCreate() {
        // Assigned only here, so calling updateCountDown before onCreate has run throws
        // UninitializedPropertyAccessException.
        mTextView = findViewById<TextView>(R.id.tv_seconds)!!
        findViewById<TextView>(R.id.tv_cancle)!!.setOnClickListener(this)
    }


    fun interface OnCountDownListener {
        fun onCancel()
    }

    /** Shows the seconds left; the popup is created (onCreate) when it shows. */
    fun updateCountDown(seconds: String) {
        mTextView.text = seconds
    }

    lateinit var mTextView: TextView

}
