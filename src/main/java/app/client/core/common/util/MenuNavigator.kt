package app.client.core.common.util

import android.app.Activity
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession

/**
 * Opens a service menu by its pageUrl: an app route ("/group/Screen", its query as string
 * extras), or a web page (a full URL, or a path on the server) in the web screen. A menu that
 * needs a login (loginFlag "1") opens the login screen while no one is logged in.
 */
object MenuNavigator {

    @JvmStatic
    fun openMenu(activity: Activity, menu: MenuData) {
        val url = menu.pageUrl
        when {
            menu.loginFlag == "1" && !UserSession.isLogin() ->
                ARouter.getInstance().build("/module_user/LoginActivity").navigation(activity)
            url.isEmpty() -> CanvasUtils.showToast("该服务暂未开通")
            url.startsWith("/") -> {
                val uri = Uri.parse(url)
                val postcard = ARouter.getInstance().build(uri.path)
                for (name in uri.queryParameterNames) postcard.withString(name, uri.getQueryParameter(name))
                postcard.navigation(activity)
            }
            else -> ARouter.getInstance().build("/library_common/WebViewActivity")
                .withString("title", menu.name)
                .withString("runUrl", if (url.startsWith("http")) url else RetrofitManager.baseUrl + url)
                .navigation(activity)
        }
    }
}
