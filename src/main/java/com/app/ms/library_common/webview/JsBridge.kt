package com.app.ms.library_common.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.fenbetor.ms.library_framework.bean.UnLoginWebEncData
import com.fenbetor.ms.library_framework.bean.WebEncData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

/**
 * The web page screen's JavaScript bridge ("android"): it gives a page the app's encData, the
 * encrypted WebEncData of the logged-in user (or UnLoginWebEncData without a login).
 */
class JsBridge(private val activity: Activity, private val webView: WebView) {

    @JavascriptInterface
    fun getEncData(): String {
        val channel = ResigterChannelEnum.ANDROID.code
        val appVersion = CanvasUtils.getVersionName(activity)
        val data: Any = if (UserSession.isLogin()) {
            WebEncData(Hawk.get("ACCESS_TOKEN", ""), channel, appVersion, UserSession.current())
        } else {
            UnLoginWebEncData(channel, appVersion)
        }
        return CryptoUtils.encrypt(Gson().toJson(data))
    }
}
