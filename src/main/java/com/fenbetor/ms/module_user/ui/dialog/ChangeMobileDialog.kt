/*
 * Centered popup offering two mobile-number choices and a cancel action, each wired in onCreate to
 * a closure that receives this dialog. The caller's OnItemClickListener2 is kept in a public
 * nullable field, so those closures can reach it through the dialog.
 */
package com.fenbetor.ms.module_user.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.fenbetor.ms.module_user.R

class ChangeMobileDialog(context: Context, onItemClickedListenner: OnItemClickListener2): CenterPopupView(context) {

    var onItemClickedListenner: OnItemClickListener2? = onItemClickedListenner

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_mobile
    }

    override fun onCreate() {
        // Each lookup uses !!, so a layout without one of these ids makes onCreate throw.
        findViewById<TextView>(R.id.tv_mobile_normal)!!.setOnClickListener(MobileNormalClickClosure(this))
        findViewById<TextView>(R.id.tv_mobile_abnormal)!!.setOnClickListener(MobileAbnormalClickClosure(this))
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(ChangeMobileCancelClickClosure(this))
    }

    interface OnItemClickListener2 {
        fun onItemClicked(position: Int)
        // 定义一个回调接口
    }

}
