package generated.module.info.news.listener

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener

/** A file linked from a news article downloads in the browser. */
class NewsDownloadListener(private val activity: Activity) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?,
                                 contentLength: Long) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
