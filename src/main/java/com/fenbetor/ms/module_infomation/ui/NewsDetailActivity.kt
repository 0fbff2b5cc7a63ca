/*
 * Shows one news article in a WebView and lets the reader follow links from it. initView
 * configures the WebView and installs webViewClient. initData reads the NewsDataBean extra, wraps
 * its txt in a minimal HTML page and loads it. After each page load, webViewClient toggles
 * hintView and scrolls scrollView back to the top, and it decides which tapped links open. The
 * Back key steps back through WebView history before leaving the activity.
 */
package com.fenbetor.ms.module_infomation.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenbetor.ms.library_framework.BaseApplication
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.NewsDataBean
import com.fenbetor.ms.module_infomation.viewmodel.InfomationViewModel
import com.fenbetor.ms.module_infomation.databinding.ActivityNewsDetailBinding
import generated.module.info.news.listener.NewsDownloadListener

/**
 * @desc：资讯详情
 */
@Route (path = "/module_infomation/NewsDetail")
class NewsDetailActivity : BaseActivity<ActivityNewsDetailBinding, InfomationViewModel>() {


    companion object{
        const val DEFAULT_FLAG = 0x00
    }


    override fun getLayoutId(): Int = R.layout.activity_news_detail

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("资讯详情")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = webViewClient

        val webView = binding.webView
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = false
        settings.setSupportZoom(true)
        // Pinch zoom works, while the next line hides the on-screen zoom buttons.
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.defaultZoom = WebSettings.ZoomDensity.MEDIUM
        settings.databaseEnabled = true
        settings.setGeolocationEnabled(true)
        // Geolocation data goes in the app-private "database" directory, which getDir creates if
        // it is missing.
        val dir = BaseApplication.application.getDir("database", Context.MODE_PRIVATE)
        settings.setGeolocationDatabasePath(dir.getPath())
        settings.domStorageEnabled = true
        val systemVersion = Build.VERSION.SDK_INT

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.useWideViewPort = true
        // Together with useWideViewPort, pages wider than the screen start zoomed out to fit its
        // width.
        settings.loadWithOverviewMode = true
        // Content is never read from the cache, so every load goes to the network.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Servers get the default user agent with LyOneCard appended directly after it.
        settings.userAgentString = webView.settings.userAgentString + "LyOneCard"
        if (systemVersion >= 5) {
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowFileAccessFromFileURLs = false
        }
        settings.defaultFontSize = 20
    }

    override fun initData() {
        // With no extra, bean is null and nothing is loaded, but the download listener below is
        // still set.
        val bean=intent.getParcelableExtra<NewsDataBean>("NewsDataBean")
        bean?.apply {
            binding.titleView.text=title
            // The viewport meta lays the article out at device width with no initial scaling.
            val loadData =
                "<html><head> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head><body>$txt</body></html>"
            // Passed as is (loadData would read a "#" or "%" in the article as URL syntax).
            binding.webView.loadDataWithBaseURL(null, loadData, "text/html", "UTF-8", null)
        }
        binding.webView.setDownloadListener(NewsDownloadListener(this))
    }

    // Built by a property initializer, so it already exists when initView assigns it to the
    // WebView.
    val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // History is empty only on the article itself, so hintView shows there and hides on
            // pages reached through links.
            if (binding.webView.canGoBack()) {
                binding.hintView.visibility=GONE
            } else {
                binding.hintView.visibility=VISIBLE
            }
            // Scrolls by minus the current offsets over 250 ms, which ends at 0,0; from scrollY
            // 800 it scrolls by -800.
            binding.scrollView.smoothScrollBy(0 - binding.scrollView.scrollX, 0 - binding.scrollView.scrollY, 250)
        }

        // Always returns true, so the WebView never navigates on its own: tel: links go to a
        // dialer, http and https links load here, and all others are dropped.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app on this device handles dial links; the link is dropped.
                }
            } else {
                // The scheme comparison ignores case, so HTTPS links load; a link with no scheme
                // gives null and is ignored.
                val scheme = Uri.parse(url).scheme?.lowercase()
                if (scheme == "http" || scheme == "https") {
                    binding.webView.loadUrl(url)
                }
            }
            return true
        }


    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the key event was the Back button and if there's history
        if (binding.webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            binding.webView.goBack()
            return true
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }

    override fun getVariableId(): Int = 5

}
