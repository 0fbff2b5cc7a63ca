/*
 * Runs the biometric-payment setting as a chain of callbacks on the given activity.
 * openBiometricPayment observes two StateLiveData objects, then launches the query in the
 * activity's view-model scope. When the state arrives it shows a dialog whose confirm first runs
 * checkFingerprint; only a passed fingerprint leads to setBiometricPayment with the opposite of
 * the current value. That reply lands in the second live data and becomes a toast.
 * checkFingerprint checks for a sensor and enrolled prints, shows FingerPrintDialog, and calls
 * FingerprintManager.authenticate with a cancellation signal the dialog can fire.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.app.Activity
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import androidx.lifecycle.viewModelScope
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.bean.BiometricPaymentData
import com.fenbetor.ms.module_user.repository.UserRepository
import com.fenbetor.ms.module_user.ui.dialog.FingerPrintDialog
import kotlinx.coroutines.launch

/**
 * 生物识别支付 (the account and security menu's row): shows whether the server has it on for the
 * account, and switches it after the user's fingerprint check.
 */
fun openBiometricPayment(activity: BaseActivity<*, *>) {
    val repository = UserRepository()
    val state = StateLiveData<BiometricPaymentData>()
    val switched = StateLiveData<BiometricPaymentData>()
    // Each call makes fresh live data and fresh observers tied to the activity's lifecycle, so
    // they stop with that activity.
    state.observe(activity, object : IStateObserver<BiometricPaymentData>(null) {
        override fun onDataChange(data: BiometricPaymentData?) {
            // open is true only when data?.open is exactly true, so a null reply or a null field
            // counts as off. Example: a reply with open=true shows 关闭 and sends open=false; a null
            // reply shows 开启 and sends open=true.
            val open = data?.open == true
            activity.showCommonDialog(activity, "生物识别支付", "取消", if (open) "关闭" else "开启",
                if (open) "已开启，支付时可验证指纹代替支付密码" else "未开启，开启后支付时可验证指纹代替支付密码",
                OnConfirmListener {
                    checkFingerprint(activity) {
                        // open is captured from the reply that opened this dialog, so the request
                        // sends its negation. The result goes to switched rather than state, so
                        // the state observer does not fire again and the dialog does not reopen.
                        activity.viewModel.viewModelScope.launch { repository.setBiometricPayment(mapOf("open" to !open), switched) }
                    }
                })
        }

        override fun onError(e: Throwable?) = CanvasUtils.showToast(e?.message)
    })
    switched.observe(activity, object : IStateObserver<BiometricPaymentData>(null) {
        override fun onDataChange(data: BiometricPaymentData?) =
            CanvasUtils.showToast(if (data?.open == true) "生物识别支付已开启" else "生物识别支付已关闭")

        override fun onError(e: Throwable?) = CanvasUtils.showToast(e?.message)
    })
    activity.viewModel.viewModelScope.launch { repository.queryBiometricPayment(HashMap(), state) }
}

/**
 * The fingerprint check, as the quick login makes it: the system's sensor behind FingerPrintDialog.
 */
fun checkFingerprint(activity: Activity, onPassed: () -> Unit) {
    // getSystemService with a class returns null when the device has no such service, and the next
    // check covers that case.
    val manager = activity.getSystemService(FingerprintManager::class.java)
    // No service, no sensor or no enrolled fingerprint each stop here with a toast, and onPassed
    // is not called.
    if (manager == null || !manager.isHardwareDetected || !manager.hasEnrolledFingerprints()) {
        CanvasUtils.showToast("请先在系统设置中录入指纹")
        return
    }
    val cancelSignal = CancellationSignal()
    // Cancelling the dialog fires the signal, which ends the authenticate call below. That ending
    // arrives as onAuthenticationError with FINGERPRINT_ERROR_CANCELED.
    val dialog = FingerPrintDialog(activity, object : FingerPrintDialog.OnCancelListener {
        override fun onCancel() = cancelSignal.cancel()
    })
    dialog.popupInfo = PopupInfo()
    dialog.show()
    // Passes no crypto object, flags 0 and a null handler. With a null handler the framework
    // delivers callbacks on the main thread, where the dialog may be changed.
    manager.authenticate(null, cancelSignal, 0, object : FingerprintManager.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
            dialog.dismiss()
            onPassed()
        }

        override fun onAuthenticationFailed() {
            // A non-matching finger only changes the dialog text. Scanning goes on and the dialog
            // stays open.
            dialog.tvContent?.text = "指纹不匹配，请重试"
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
            dialog.dismiss()
            // A cancel, including one from the dialog's own signal, gives no toast. Any other
            // error shows the system's message after the dialog closes.
            if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) CanvasUtils.showToast(errString?.toString())
        }
    }, null)
}
