package com.fenbetor.ms.module_infomation.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.interfaces.OnConfirmListener

/** Confirming the error popup of the account query closes the account screen. */
class ConfirmClickListener(private val activity: FinancialAccountActivity) : OnConfirmListener {
    override fun onConfirm() {
        activity.finish()
    }
}

/** Confirming the "set a pay password first" popup opens the set-password screen. */
object SetPayPwdListener : OnConfirmListener {
    override fun onConfirm() {
        ARouter.getInstance().build("/module_infomation/SetPayPwdActivity").withBoolean("isFromAccount", true)
            .navigation()
    }
}
