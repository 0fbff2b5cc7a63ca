package com.app.ms.library_common.webview

import com.fenbetor.ms.library_common.webview.WebViewActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.permissionx.guolindev.callback.RequestCallback

/**
 * The file chooser's permissions: granted, the picture chooser opens; refused, the page is told
 * that no file was chosen.
 */
open class ImageChooserPermissionCallback(private val activity: WebViewActivity) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted) {
            WebViewActivity.openImageChooser(activity)
        } else {
            CanvasUtils.showToast("您已拒绝该权限")
            activity.filePathCallback?.onReceiveValue(null)
            activity.filePathCallback = null
        }
    }
}

/** Android 13 and later: pictures, videos and the camera. */
class ImageChooserPermissionCallback33(activity: WebViewActivity) : ImageChooserPermissionCallback(activity)

/** Android 11 and 12: the camera. */
class ImageChooserPermissionCallback30(activity: WebViewActivity) : ImageChooserPermissionCallback(activity)

/** Before Android 11: storage and the camera. */
class ImageChooserPermissionCallbackLegacy(activity: WebViewActivity) : ImageChooserPermissionCallback(activity)

/** The bus portal asks for the location first; the page then loads, granted or not. */
class LocationPermissionCallback(private val activity: WebViewActivity) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        activity.webView.loadUrl(activity.runUrl)
    }
}
