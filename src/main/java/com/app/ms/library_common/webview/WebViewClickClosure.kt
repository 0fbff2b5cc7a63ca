package com.app.ms.library_common.webview

import android.view.View
import com.fenbetor.ms.library_common.R
import com.fenbetor.ms.library_common.webview.WebViewActivity
import org.aspectj.runtime.internal.AroundClosure

/**
 * The around-closure of WebViewActivity.onClick (as ajc weaves it; state = {activity, view,
 * joinPoint}), holding the click's body: back walks the page history, then leaves; close leaves.
 */
class WebViewClickClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        val activity = state[0] as WebViewActivity
        val view = state[1] as View
        when (view.id) {
            R.id.iv_back -> if (activity.webView.canGoBack()) activity.webView.goBack() else activity.finish()
            R.id.iv_close -> activity.finish()
        }
        return null
    }
}
