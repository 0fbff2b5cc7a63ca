package com.app.ms.library_common.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener

/**
 * A download a page starts is handed to the system (the browser downloads it).
 */
class DownloadListenerImpl(private val activity: Activity) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
