package com.fenbetor.ms.onecard.ui.activity

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_essc.utils.EsscUtils
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/** The tab bar of a main screen turns its pager. */
class MainTabSelectListener(private val activity: Activity) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        activity.findViewById<ViewPager>(R.id.view_pager)?.currentItem = position
    }

    override fun onTabReselect(position: Int) {
    }
}

/**
 * The centre button of the tab bar: scans a code with the social-security card (the result comes
 * back to the main screen as request 1001); asks for a login first.
 */
object MainToolbarClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (UserSession.isLogin()) {
            EsscUtils().requestCameraThenScan(v.context as Activity)
        } else {
            ARouter.getInstance().build("/module_user/LoginActivity").navigation(v.context)
        }
    }
}

/** "立即绑定" of the bind-phone prompt. */
object PhoneBindConfirmListener : OnConfirmListener {
    override fun onConfirm() {
        ARouter.getInstance().build("/module_user/BindMobileActivity").navigation()
    }
}

/** "切换账号" of the bind-phone prompt: ends this session and opens the login. */
object SwitchAccountCancelListener : OnCancelListener {
    override fun onCancel() {
        UserSession.clear()
        ARouter.getInstance().build("/module_user/LoginActivity").navigation()
    }
}

/** A scanned code (the scan's text) is confirmed with the card once its sign number is known. */
class EsscSignCallback(
    private val utils: EsscUtils,
    private val aac002: String,
    private val aac003: String,
    private val scanResult: String
) : EsscUtils.SignNoListener {
    override fun onSignNo(signNo: String) {
        utils.openSignWebPage(essclib.pingan.ai.request.biap.Biap.getInstance().qrCode, aac002, aac003, "1", scanResult, null)
    }
}
