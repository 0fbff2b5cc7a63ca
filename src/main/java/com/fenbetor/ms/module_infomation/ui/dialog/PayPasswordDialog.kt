/*
 * Centered popup that collects a payment password. When it is created, it opens the soft keyboard
 * on its PasswordView. Once that view reports complete input, the text goes to the PayListener's
 * onComplete and the popup closes. The close icon instead dismisses the popup and calls onDismiss,
 * so each of the two routes reaches only its own callback.
 */
package com.fenbetor.ms.module_infomation.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.core.CenterPopupView
import com.fenbetor.ms.library_common.widget.PasswordView
import com.fenbetor.ms.module_infomation.R

/**
 * 输入支付密码
 */
class PayPasswordDialog(context: Context, onPayListener:PayListener) : CenterPopupView(context),View.OnClickListener{

    lateinit var passwdView: PasswordView
    var onPayListener : PayListener? = onPayListener

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_password
    }

    override fun onCreate() {
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(this)
        passwdView = findViewById(R.id.passwdView)!!
        // The 100 ms delay runs the keyboard request after onCreate has returned, when the popup's
        // views are already in place.
        passwdView.postDelayed(Runnable {
            KeyboardUtils.showSoftInput(passwdView)
        },100)

        passwdView.setOnInputCompleteListener(object : PasswordView.OnInputCompleteListener {
            override fun onInputComplete(text: String) {
                if(onPayListener != null){
                    onPayListener!!.onComplete(text)
                }
                dismiss()
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_close -> {
                dismiss()
                if (onPayListener != null){
                    onPayListener!!.onDismiss()
                }
            }
        }
    }


    interface PayListener {
        fun onComplete(passwd:String)
        fun onDismiss()
    }
}
