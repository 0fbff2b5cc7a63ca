package com.fenbetor.ms.module_user.ui.activity

import com.fenbetor.ms.library_common.widget.dialog.SignConfirmDialog
import com.fenbetor.ms.library_framework.utils.CanvasUtils

/**
 * Dialog callback for the name row. onFailure passes the error text to CanvasUtils.showToast, and
 * onSuccess opens NameChangeActivity.
 */
class NameChangeCallback(activity: AccountSecurityActivity) : SignConfirmDialog() {
    private var mActivity: AccountSecurityActivity? = null

    init {
        mActivity = activity
    }

    override fun onFailure(error: String?) {
        CanvasUtils.showToast(error)
    }


    override fun onSuccess() {
        // A new instance is created only to get its class.
        mActivity?.navigateTo(NameChangeActivity().javaClass)
    }
}
