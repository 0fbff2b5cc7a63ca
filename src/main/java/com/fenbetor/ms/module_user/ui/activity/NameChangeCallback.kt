package com.fenbetor.ms.module_user.ui.activity

import androidx.transition.CanvasUtils

import app.core.base.framework.utils.dialog.SignConfirmDialog

/**
 * Dialog callback for the name row. a passes the error text to CanvasUtils.F1, and b opens
 * NameChangeActivity.
 */
class NameChangeCallback(activity: AccountSecurityActivity) : SignConfirmDialog() {
    private var mActivity: AccountSecurityActivity? = null

    init {
        mActivity = activity
    }

    override fun a(error: String?) {
        CanvasUtils.F1(error)
    }


    override fun b() {
        // A new instance is created only to get its class.
        mActivity?.navigateTo(NameChangeActivity().javaClass)
    }
}
