package com.fenbetor.ms.module_user.ui.activity

import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.network.RetrofitManager

/**
 * A link in an agreement line: opens the agreement page (user agreement "user" or privacy policy
 * "privacy") in the web page screen.
 */
class AgreementSpan(private val title: String, private val page: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        ARouter.getInstance().build("/library_common/WebViewActivity")
            .withString("title", title)
            .withString("runUrl", RetrofitManager.baseUrl + "web/agreement/" + page)
            .navigation(widget.context)
    }
}
