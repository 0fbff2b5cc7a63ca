package com.fenbetor.ms.module_user.ui.activity

import android.app.Activity
import android.content.Intent
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fenbetor.ms.module_user.bean.LoginData

/**
 * New-device check by SMS: the safety check screen for the account's mobile.
 */
class SmsVerifyListener(private val activity: Activity, private val mobile: String?) : OnConfirmListener, OnCancelListener {
    override fun onConfirm() = start()

    override fun onCancel() = start()

    private fun start() {
        activity.startActivity(Intent(activity, SafetyVerificationActivity::class.java)
            .putExtra("TYPE", "DEVICE")
            .putExtra("MOBILE", mobile))
    }
}

/**
 * New-device check by face: the face check screen for the identity of the login reply.
 */
class FaceVerifyListener(private val data: LoginData, private val activity: Activity) : OnConfirmListener, OnCancelListener {
    override fun onConfirm() = start()

    override fun onCancel() = start()

    private fun start() {
        activity.startActivity(Intent(activity, DeviceVerifyByFaceActivity::class.java)
            .putExtra("aac002", data.aac002)
            .putExtra("aac003", data.aac003))
    }
}

/**
 * Closes the screen: "去登录" after a passed device check goes back to the login screen.
 */
class FinishListener(private val activity: Activity) : OnConfirmListener {
    override fun onConfirm() = activity.finish()
}
