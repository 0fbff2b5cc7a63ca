/*
 * Bottom popup listing login methods (phone, password, fingerprint, gesture) plus cancel. The
 * constructor flags decide whether the fingerprint row with its divider and the gesture row are
 * shown. Every row, hidden or not, gets a closure built around this dialog, which also carries the
 * caller's OnItemClickListener2 in a public nullable field.
 */
package com.fenbetor.ms.module_user.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.fenbetor.ms.module_user.R

class ChooseLoginTypeDialog(
    context: Context,
    showFinger: Boolean,
    showGesture: Boolean,
    onItemClickedListenner: OnItemClickListener2
) : BottomPopupView(context) {
    var onItemClickedListenner: OnItemClickListener2? = onItemClickedListenner
    var showFinger = showFinger
    var showGesture = showGesture


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choose_login_type
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_login_my_phone)!!.setOnClickListener(PhoneLoginClickClosure(this))
        findViewById<TextView>(R.id.tv_login_pwd)!!.setOnClickListener(PwdLoginClickClosure(this))
        // The fingerprint option and the line_finger divider follow the same flag, so both appear
        // or both are gone.
        findViewById<TextView>(R.id.tv_login_printfinger)!!.visibility = if (showFinger) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<View>(R.id.line_finger)!!.visibility = if (showFinger) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<TextView>(R.id.tv_login_printfinger)!!.setOnClickListener(FingerLoginClickClosure(this))
        // The gesture row has no divider of its own here; only its visibility changes.
        findViewById<TextView>(R.id.tv_login_gesture)!!.visibility = if (showGesture) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<TextView>(R.id.tv_login_gesture)!!.setOnClickListener(GestureLoginClickClosure(this))
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(ChooseLoginCancelClickClosure(this))
    }

    interface OnItemClickListener2 {
        fun onItemClicked(position: Int)
        // 定义一个回调接口
    }

}
