/*
 * Runs the signing flow against a remote service: each request checks the network, tries to show a
 * loading indicator on the current activity, posts aac002, aac003 and fixed fields through the
 * lazily built apiService, and continues in an asynchronous Retrofit callback. Signing starts from
 * a confirmation dialog (getSignNo, startQrSignFlow, startFaceSign) or from a camera-permission
 * check. getSignNo2 either reuses a sign number cached in the stored USER_INFO record or asks the
 * server, then hands off to a SignNoListener handler. The handlers call openSignWebPage or
 * requestSignUrl, whose callbacks parse the reply with Gson and open SignWebViewLauncher on
 * url?signature. SignStatusCallback writes the returned sign number back into USER_INFO, the
 * record getSignNo2 and openSignWebPage read.
 */
package com.fenbetor.ms.module_essc.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.mobile.core.common.network.NetworkChecker
import app.mobile.core.essc.sign.SignNoCallback
import app.mobile.core.essc.sign.SignWebViewLauncher
import app.mobile.core.framework.permission.PermissionRequest
import app.mobile.core.framework.permission.PermissionResultListener
import com.google.gson.Gson
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.widget.dialog.SignConfirmDialog
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.BaseApplication
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_essc.api.ApiService
import com.fenbetor.ms.module_essc.bean.EsscSignatureData
import com.fenbetor.ms.module_essc.bean.ValidateEsscSignData
import com.fenbetor.ms.module_essc.sign.listener.SdkCloseBase
import essclib.pingan.ai.request.biap.Biap
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EsscUtils {

    // 获取签约号回调接口
    interface SignNoListener {
        /**
         * Called with the sign number once it is known; getSignNo2 calls it directly with a cached
         * value, and otherwise passes the listener to SignNoCallback.
         */
        fun onSignNo(signNo: String)
    }

    // 扫码权限回调实现类
    class ScanPermissionListener(private val activity: Activity) : PermissionResultListener {
        /**
         * Opens the scan activity for a result with request code 1001, so the result arrives in
         * the host activity's onActivityResult under that code.
         */
        override fun onGranted() {
            val intent = Intent(activity, ESSCScanCodeActivity::class.java)
            activity.startActivityForResult(intent, 1001)
        }
        /**
         * A denial only shows a toast; nothing is retried and no caller is told.
         */
        override fun onDenied() {
            CanvasUtils.showToast("您已拒绝该权限")
        }
    }

    // MainUrl签约回调实现类
    class MainUrlSignHandler(
        private val utils: EsscUtils,
        private val aac002: String,
        private val aac003: String,
        private val listener: SdkCloseBase?
    ) : SignNoListener {
        /**
         * The signNo argument is not used: openSignWebPage reads the sign number again from the
         * stored USER_INFO. Passing isIndep "0" and an empty qrCode means neither optional field
         * is added to the request.
         */
        override fun onSignNo(signNo: String) {
            val mainUrl = Biap.getInstance().mainUrl
            utils.openSignWebPage(mainUrl, aac002, aac003, "0", "", listener)
        }
    }

    // QR Code签约回调实现类
    class QrCodeSignHandler(
        private val utils: EsscUtils,
        private val aac002: String,
        private val aac003: String
    ) : SignNoListener {
        /**
         * The QR value from Biap becomes the url base for the web page, not the qrCode request
         * field, which stays empty; isIndep "1" adds isIndep to the request.
         */
        override fun onSignNo(signNo: String) {
            val qrCode = Biap.getInstance().qrCode
            utils.openSignWebPage(qrCode, aac002, aac003, "1", "", null)
        }
    }

    // Scan签约回调实现类
    class ScanSignHandler(private val activity: Activity) : SignNoListener {
        /**
         * Ignores signNo and opens the scanner with the same request code 1001 as
         * ScanPermissionListener, so one onActivityResult branch can serve both paths.
         */
        override fun onSignNo(signNo: String) {
            val intent = Intent(activity, ESSCScanCodeActivity::class.java)
            activity.startActivityForResult(intent, 1001)
        }
    }

    /**
     * Built on first access and reused by every request made through this instance; each EsscUtils
     * instance builds its own.
     */
    val apiService: ApiService by lazy {
        RetrofitManager.initRetrofit().getService(ApiService::class.java)
    }

    /**
     * 检查签约状态（带回调）
     */
    fun checkSignStatus(aac002: String, aac003: String, listener: SignResultListener) {
        // Returns after a toast when offline, so none of the listener's methods is called in that
        // case.
        if (!NetworkChecker.isNetworkAvailable(BaseApplication.getInstance())) {
            CanvasUtils.showToast("网络异常，请检查网络连接")
            return
        }

        // The userId sent with the request comes from the user record persisted under USER_INFO.
        val userInfo: UserInfoData = Hawk.get("USER_INFO")

        // The cast succeeds only when the current activity is a BaseActivity; otherwise the
        // exception is swallowed and the request still goes out without a loading indicator. The
        // callback dismisses it the same way.
        try {
            (AppManager.currentActivity() as BaseActivity<*, *>).showLoading()
        } catch (e: Exception) {
        }

        // getSignNo2 builds these same five fields for validateEsscSign; the two calls differ only
        // in the callback that reads the reply.
        val map = HashMap<String, Any>().apply {
            put("aac002", aac002)
            put("aac003", aac003)
            put("appId", "YOUR_ESSC_APP_ID")
            put("userId", userInfo.userId)
            put("loginChannel", "02")
        }

        // enqueue runs asynchronously, so this method returns before the listener hears anything.
        apiService.validateEsscSign(ApiParameter.getParameter(map))
            .enqueue(SignStatusCallback(listener))
    }

    /**
     * 签约结果回调接口
     */
    interface SignResultListener {
        /**
         * Receives the sign number from the status reply, or an empty string when the reply
         * carries none.
         */
        fun onSigned(signNo: String)
        /**
         * Called when the reply's signFlag is anything other than "1".
         */
        fun onNotSigned()
        /**
         * Receives the server msg, the HTTP status message when the body cannot be parsed, or the
         * throwable's message on a transport failure.
         */
        fun onError(message: String)
    }

    /**
     * Shows the confirmation dialog with code 2 on the current activity, which must be a
     * FragmentActivity. On confirmation it resolves the sign number and opens the main-URL signing
     * page through MainUrlSignHandler, forwarding listener to the web view.
     */
    fun getSignNo(
        aac002: String,
        aac003: String,
        listener: SdkCloseBase?
    ) {
        object : SignConfirmDialog() {
            override fun onFailure(message: String?) {
                CanvasUtils.showToast(message)
            }

            override fun onSuccess() {
                getSignNo2(aac002, aac003, MainUrlSignHandler(this@EsscUtils, aac002, aac003, listener))
            }
        }.show(AppManager.currentActivity() as FragmentActivity, 2)
    }

    /**
     * Same dialog flow as getSignNo, but confirmation leads to the QR signing page through
     * QrCodeSignHandler, and no close listener reaches the web view.
     */
    fun startQrSignFlow(aac002: String, aac003: String) {
        object : SignConfirmDialog() {
            override fun onFailure(message: String?) {
                CanvasUtils.showToast(message)
            }

            override fun onSuccess() {
                getSignNo2(aac002, aac003, QrCodeSignHandler(this@EsscUtils, aac002, aac003))
            }
        }.show(AppManager.currentActivity() as FragmentActivity, 2)
    }

    /**
     * Unlike the other dialog entry points, this passes the caller's requestCode to the dialog.
     * Confirmation goes to the permission checks in requestCameraAndStorage instead of fetching a
     * sign number.
     */
    fun startFaceSign(aac002: String, aac003: String, listener: SdkCloseBase, requestCode: Int) {
        object : SignConfirmDialog() {
            override fun onFailure(message: String?) {
                CanvasUtils.showToast(message)
            }

            override fun onSuccess() {
                requestCameraAndStorage(aac002, aac003, listener)
            }
        }.show(AppManager.currentActivity() as FragmentActivity, requestCode)
    }

    /**
     * Takes the fast path when a non-empty ACCESS_TOKEN exists and the stored USER_INFO already
     * holds a sign number: the listener is called at once, with no network check and no request.
     * Example: a token is present and signNo is "N", so onSignNo("N") runs synchronously. An empty
     * token makes existingSignNo empty and forces the server lookup.
     */
    fun getSignNo2(aac002: String, aac003: String, listener: SignNoListener) {
        val existingSignNo = if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
            Hawk.get<UserInfoData>("USER_INFO").signNo
        } else ""

        if (!TextUtils.isEmpty(existingSignNo)) {
            val signNo = if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
                Hawk.get<UserInfoData>("USER_INFO").signNo
            } else ""
            listener.onSignNo(signNo)
            return
        }

        // Offline here means the listener is never called; the user only sees the toast.
        if (!NetworkChecker.isNetworkAvailable(BaseApplication.getInstance())) {
            CanvasUtils.showToast("网络异常，请检查网络连接")
            return
        }

        val userInfo: UserInfoData = Hawk.get("USER_INFO")
        try {
            (AppManager.currentActivity() as BaseActivity<*, *>).showLoading()
        } catch (e: Exception) {

        }

        val map = HashMap<String, Any>().apply {
            put("aac002", aac002)
            put("aac003", aac003)
            put("appId", "YOUR_ESSC_APP_ID")
            put("userId", userInfo.userId)
            put("loginChannel", "02")
        }
        // SignNoCallback receives the reply and decides when the listener's onSignNo runs.
        apiService.validateEsscSign(ApiParameter.getParameter(map)).enqueue(
            SignNoCallback(listener)
        )
    }

    /**
     * Fetches a signature string from getEsscSignature, and SignatureUrlCallback then opens
     * url?signature in the web view. url is only the page base; isIndep matters only when it
     * equals "1", and qrCode is sent only when non-empty.
     */
    fun openSignWebPage(
        url: String,
        aac002: String,
        aac003: String,
        isIndep: String,
        qrCode: String,
        listener: SdkCloseBase?
    ) {
        if (!NetworkChecker.isNetworkAvailable(BaseApplication.getInstance())) {
            CanvasUtils.showToast("网络异常，请检查网络连接")
            return
        }
        try {
            (AppManager.currentActivity() as BaseActivity<*, *>).showLoading()
        } catch (e: Exception) {

        }
        val map = HashMap<String, Any>().apply {
            // signNo comes from the stored USER_INFO when an ACCESS_TOKEN is present and is an
            // empty string otherwise.
            put("signNo", if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
                Hawk.get<UserInfoData>("USER_INFO").signNo} else "")
            put("aac002", aac002)
            put("aac003", aac003)
            put("appId", "YOUR_ESSC_APP_ID")
            put("isWebview", "1")
            put("returnUrl", "")
            // Example: MainUrlSignHandler passes "0" and an empty qrCode, so the map has six
            // entries. QrCodeSignHandler passes "1", which adds a seventh.
            if (isIndep == "1") {
                put("isIndep", "1")
            }
            if (!TextUtils.isEmpty(qrCode)) {
                put("qrCode", qrCode)
            }
        }

        apiService.getEsscSignature(ApiParameter.getParameter(map)).enqueue(
            SignatureUrlCallback(aac002, aac003, url, listener)
        )
    }

    /**
     * Unlike openSignWebPage, this sends no signNo and always sets isIndep. retry picks the
     * endpoint and callback: true goes to getRetrySignature with SignatureUrlRetryCallback, false
     * to getIndepSignature with SignatureQrCallback. Both callbacks handle the reply the same way.
     * In this file both callers pass true.
     */
    fun requestSignUrl(
        url: String,
        aac002: String,
        aac003: String,
        listener: SdkCloseBase?,
        retry: Boolean
    ) {
        if (!NetworkChecker.isNetworkAvailable(BaseApplication.getInstance())) {
            CanvasUtils.showToast("网络异常，请检查网络连接")
            return
        }
        try {
            (AppManager.currentActivity() as BaseActivity<*, *>).showLoading()
        } catch (e: Exception) {

        }
        val map = HashMap<String, Any>().apply {
            put("aac002", aac002)
            put("aac003", aac003)
            put("appId", "YOUR_ESSC_APP_ID")
            put("isWebview", "1")
            put("returnUrl", "")
            put("isIndep", "1")
        }

        if (retry) {
            apiService.getRetrySignature(ApiParameter.getParameter(map)).enqueue(
                SignatureUrlRetryCallback(aac002, aac003, url, listener)
            )
        } else {
            apiService.getIndepSignature(ApiParameter.getParameter(map)).enqueue(
                SignatureQrCallback(aac002, aac003, url, listener)
            )
        }
    }

    /**
     * Opens the scanner straight away when the camera permission is held. Otherwise it shows a
     * confirm popup whose confirm action is a PermissionRequest that reports back to
     * ScanPermissionListener. Unlike requestCameraThenScan, it fetches no sign number.
     */
    fun requestCameraForScan(activity: Activity) {
        val listener = ScanPermissionListener(activity)
        val permissions = listOf(Manifest.permission.CAMERA) as MutableList<String>
        // granted starts true and is ANDed with each check, so it stays true only if every listed
        // permission is held.
        var granted = true
        for (permission in permissions) {
            granted = granted && CanvasUtils.isPermissionGranted(activity, permission)
        }
        if (granted) {
            listener.onGranted()
        } else {
            val popupInfo = PopupInfo()
            val confirmListener = PermissionRequest(activity, permissions, listener)
            val popupView = ConfirmPopupView(activity, 0)
            popupView.title = "温馨提示"
            popupView.content = "需要获取相机权限，用于扫描二维码"
            popupView.hint = null
            popupView.cancelText = null
            popupView.confirmText = null
            popupView.cancelListener = null
            // Only confirming starts the permission request; cancelListener is null, so cancelling
            // never reaches ScanPermissionListener.onDenied.
            popupView.confirmListener = confirmListener
            popupView.isHideCancel = false
            popupView.popupInfo = popupInfo
            popupView.show()
        }
    }

    /** 申请相机和存储权限 */
    fun requestCameraAndStorage(aac002: String, aac003: String, listener: SdkCloseBase) {
        // Does nothing when there is no current activity or it is not an Activity.
        val activity = AppManager.currentActivity() as? Activity ?: return

        // Branches by API level. API 33 and up asks for camera and media-read permissions. API 30
        // to 32 requires all-files access, then the camera. Older levels ask for camera and legacy storage
        // permissions.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                val permissions = listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) as MutableList<String>
                val callback = object : PermissionResultListener {
                    override fun onGranted() {
                        // Face signing uses Biap's personValidate value as the url base and always
                        // takes the retry endpoint.
                        requestSignUrl(Biap.getInstance().personValidate, aac002, aac003, listener, true)
                    }
                    override fun onDenied() {
                        CanvasUtils.showToast("您已拒绝该权限")
                    }
                }
                var granted = true
                for (perm in permissions) {
                    granted = granted && CanvasUtils.isPermissionGranted(activity, perm)
                }
                if (granted) callback.onGranted()
                else {
                    val popupInfo = PopupInfo()
                    val confirmListener = PermissionRequest(activity, permissions, callback)
                    val popupView = ConfirmPopupView(activity, 0)
                    popupView.title = "温馨提示"
                    popupView.content = "需要获取相机跟存储权限，用于人脸识别"
                    popupView.hint = null
                    popupView.cancelText = null
                    popupView.confirmText = null
                    popupView.cancelListener = null
                    popupView.confirmListener = confirmListener
                    popupView.isHideCancel = false
                    popupView.popupInfo = popupInfo
                    popupView.show()
                }
            }
            // The first branch already takes API 33 and up, so this branch is reached only on API
            // 30 to 32 without all-files access. It opens the settings screen for this package and
            // stops there; signing continues only if this method is called again after access is
            // granted.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() -> {
                activity.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    ).apply { data = Uri.parse("package:${activity.packageName}") }
                )
            }
            else -> {
                // API 30 to 32 (all-files access granted) still needs the camera.
                val permissions = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) listOf(Manifest.permission.CAMERA) else listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )) as MutableList<String>
                // The same callback as in the API 33 branch: granting leads to requestSignUrl with
                // retry true.
                val callback = object : PermissionResultListener {
                    override fun onGranted() {
                        requestSignUrl(Biap.getInstance().personValidate, aac002, aac003, listener, true)
                    }
                    override fun onDenied() {
                        CanvasUtils.showToast("您已拒绝该权限")
                    }
                }
                var granted = true
                for (perm in permissions) {
                    granted = granted && CanvasUtils.isPermissionGranted(activity, perm)
                }
                // Example: on API 29 with READ_EXTERNAL_STORAGE missing, granted becomes false,
                // and the popup hands the whole three-entry list to PermissionRequest.
                if (granted) callback.onGranted()
                else {
                    val popupInfo = PopupInfo()
                    val confirmListener = PermissionRequest(activity, permissions, callback)
                    val popupView = ConfirmPopupView(activity, 0)
                    popupView.title = "温馨提示"
                    popupView.content = "需要获取相机跟存储权限，用于人脸识别"
                    popupView.hint = null
                    popupView.cancelText = null
                    popupView.confirmText = null
                    popupView.cancelListener = null
                    popupView.confirmListener = confirmListener
                    popupView.isHideCancel = false
                    popupView.popupInfo = popupInfo
                    popupView.show()
                }
            }
        }
    }

    /** 请求相机权限，获取签约号后调用 ESSC 扫码 */
    fun requestCameraThenScan(activity: Activity) {
        // After camera access, this resolves the sign number for the session user and then opens
        // the scanner through ScanSignHandler. With a cached sign number, no network call happens
        // before the scanner opens.
        val listener = object : PermissionResultListener {
            override fun onGranted() {
                // Identity comes from UserSession, not from caller arguments.
                getSignNo2(UserSession.getIdNumber(), UserSession.getName(), ScanSignHandler(activity))
            }
            override fun onDenied() {
                CanvasUtils.showToast("您已拒绝该权限")
            }
        }
        val permissions = listOf(Manifest.permission.CAMERA) as MutableList<String>
        var granted = true
        for (perm in permissions) {
            granted = granted && CanvasUtils.isPermissionGranted(activity, perm)
        }
        // When the permission is already held, onGranted runs synchronously in this call.
        if (granted) {
            listener.onGranted()
        } else {
            val popupInfo = PopupInfo()
            val confirmListener = PermissionRequest(activity, permissions, listener)
            val popupView = ConfirmPopupView(activity, 0)
            popupView.title = "温馨提示"
            popupView.content = "需要获取相机权限，用于扫描二维码"
            popupView.hint = null
            popupView.cancelText = null
            popupView.confirmText = null
            popupView.cancelListener = null
            popupView.confirmListener = confirmListener
            popupView.isHideCancel = false
            popupView.popupInfo = popupInfo
            popupView.show()
        }
    }

    /** 签约回调 */
    class SignatureUrlCallback(
        private val aac002: String,
        private val aac003: String,
        private val url: String,
        private val listener: SdkCloseBase?
    ) : Callback<ResponseBody> {
        /**
         * Dismisses loading first, then parses the body. A null body or a parse failure returns
         * silently, with no toast and no web view. On code 0 the signature is appended after a
         * '?': url B and signature S open B?S.
         */
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            try {
                (AppManager.currentActivity() as BaseActivity<*, *>).dismissLoadingDialog()
            } catch (e: Exception) {

            }

            val signature = runCatching { Gson().fromJson(
                response.body()?.string(),
                EsscSignatureData::class.java
            ) }.getOrNull() ?: return

            if (signature.code == 0) {
                SignWebViewLauncher(aac002, aac003).open(
                    "${url}?${signature.data.signature}",
                    listener
                )
            } else {
                CanvasUtils.showToast(signature.msg)
            }
        }

        /**
         * A transport failure only hides the loading indicator; no message is shown and listener
         * is not told.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            (AppManager.currentActivity() as? BaseActivity<*, *>)?.dismissLoadingDialog()
        }
    }

    /** 签约状态回调 */
    class SignStatusCallback(private val listener: SignResultListener) : Callback<ResponseBody> {
        /**
         * Unlike the signature callbacks, a missing or unparsable body reports onError with the
         * HTTP status message.
         */
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            try {
                (AppManager.currentActivity() as BaseActivity<*, *>).dismissLoadingDialog()
            } catch (e: Exception) {

            }

            val jsonData = runCatching { Gson().fromJson(
                response.body()?.string(),
                ValidateEsscSignData::class.java
            ) }.getOrNull() ?: return listener.onError(response.message())

            // The listener is told first, and only then is the sign number written into the stored
            // USER_INFO. Code that reads USER_INFO inside onSigned still sees the old value.
            // Example: signFlag "1" and signNo "N" call onSigned("N") and then store "N". A
            // missing signNo stores an empty string, which overwrites any earlier value.
            if (jsonData.code == 0) {
                val hasSigned = jsonData.data.signFlag == "1"
                if (hasSigned) {
                    listener.onSigned(jsonData.data.signNo ?: "")
                } else {
                    listener.onNotSigned()
                }
                val signNo = jsonData.data.signNo ?: ""
                val userInfo = Hawk.get<UserInfoData>("USER_INFO")
                userInfo.signNo = signNo
                Hawk.put("USER_INFO", userInfo)
            } else {
                listener.onError(jsonData.msg)
            }
        }

        /**
         * Falls back to the fixed network message when the throwable has no message.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            (AppManager.currentActivity() as? BaseActivity<*, *>)?.dismissLoadingDialog()
            listener.onError(t.message ?: "网络异常，请检查网络连接")
        }
    }

    /** 签约回调 */
    class SignatureUrlRetryCallback(
        private val aac002: String,
        private val aac003: String,
        private val url: String,
        private val listener: SdkCloseBase?
    ) : Callback<ResponseBody> {
        /**
         * Handles the reply exactly as SignatureUrlCallback does, including the silent return on
         * an unparsable body.
         */
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            try {
                (AppManager.currentActivity() as BaseActivity<*, *>).dismissLoadingDialog()
            } catch (e: Exception) {

            }
            val jsonData = runCatching { Gson().fromJson(
                response.body()?.string(),
                EsscSignatureData::class.java
            ) }.getOrNull() ?: return

            if (jsonData.code == 0) {
                SignWebViewLauncher(
                    aac002,
                    aac003
                ).open("${url}?${jsonData.data.signature}", listener)
            } else {
                CanvasUtils.showToast(jsonData.msg)
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            (AppManager.currentActivity() as? BaseActivity<*, *>)?.dismissLoadingDialog()
        }
    }

    /**
     * Callback for getIndepSignature, used when requestSignUrl gets retry false; it behaves like
     * SignatureUrlRetryCallback.
     */
    class SignatureQrCallback(
        private val aac002: String,
        private val aac003: String,
        private val url: String,
        private val listener: SdkCloseBase?
    ) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            try {
                (AppManager.currentActivity() as BaseActivity<*, *>).dismissLoadingDialog()
            } catch (e: Exception) {

            }
            val jsonData = runCatching { Gson().fromJson(
                response.body()?.string(),
                EsscSignatureData::class.java
            ) }.getOrNull() ?: return

            if (jsonData.code == 0) {
                SignWebViewLauncher(
                    aac002,
                    aac003
                ).open("${url}?${jsonData.data.signature}", listener)
            } else {
                CanvasUtils.showToast(jsonData.msg)
            }
        }

        /**
         * As in the other signature callbacks, a transport failure only hides the loading
         * indicator and leaves listener untouched.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            (AppManager.currentActivity() as? BaseActivity<*, *>)?.dismissLoadingDialog()
        }
    }
}
