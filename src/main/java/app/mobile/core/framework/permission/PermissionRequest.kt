/*
 * On confirming the explanation popup, requests the listed permissions through PermissionX. It
 * calls onGranted only if all of them are granted, and onDenied otherwise.
 */
package app.mobile.core.framework.permission

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.permissionx.guolindev.PermissionX

/**
 * 权限说明弹窗的确认：申请这些权限，全部同意时 onGranted，否则 onDenied。
 */
class PermissionRequest(
    private val activity: Activity,
    private val permissions: MutableList<String>,
    private val listener: PermissionResultListener
) : OnConfirmListener {
    override fun onConfirm() {
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException.
        PermissionX.init(activity as FragmentActivity).permissions(permissions)
            .request { allGranted, _, _ -> if (allGranted) listener.onGranted() else listener.onDenied() }
    }
}
