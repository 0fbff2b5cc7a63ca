// Stand-in for the Cordova X5 engine plugin (see X5WebView): Cordova's web view engine on an
// X5WebView. It loads the pages and reports their events to Cordova through its clients; the
// JavaScript-to-native plugin bridge, which no page of the app calls, is left out.
package org.apache.cordova.x5engine;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaResourceApi;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.ICordovaCookieManager;
import org.apache.cordova.NativeToJsMessageQueue;
import org.apache.cordova.PluginManager;

public class X5WebViewEngine implements CordovaWebViewEngine {
    protected final X5WebView webView;
    protected CordovaWebView parentWebView;
    protected CordovaInterface cordova;
    protected Client client;

    public X5WebViewEngine(X5WebView webView) {
        this.webView = webView;
    }

    /**
     * Only links the view, this engine and its two clients. Cordova's system engine also applies
     * the view's settings here, JavaScript among them; this stub applies none and ignores
     * resourceApi, pluginManager and the message queue.
     */
    @Override
    public void init(CordovaWebView parentWebView, CordovaInterface cordova, Client client,
                     CordovaResourceApi resourceApi, PluginManager pluginManager,
                     NativeToJsMessageQueue nativeToJsMessageQueue) {
        if (this.cordova != null) {
            throw new IllegalStateException();
        }
        this.parentWebView = parentWebView;
        this.cordova = cordova;
        this.client = client;
        webView.parentEngine = this;
        webView.setWebViewClient(new X5WebViewClient(this));
        webView.setWebChromeClient(new X5WebChromeClient(this));
    }

    @Override
    public CordovaWebView getCordovaWebView() {
        return parentWebView;
    }

    @Override
    public ICordovaCookieManager getCookieManager() {
        return new ICordovaCookieManager() {
            @Override
            public void setCookiesEnabled(boolean accept) {
                CookieManager.getInstance().setAcceptCookie(accept);
            }

            @Override
            public void setCookie(String url, String value) {
                CookieManager.getInstance().setCookie(url, value);
            }

            @Override
            public String getCookie(String url) {
                return CookieManager.getInstance().getCookie(url);
            }

            @Override
            public void clearCookies() {
                CookieManager.getInstance().removeAllCookies(null);
            }

            @Override
            public void flush() {
                CookieManager.getInstance().flush();
            }
        };
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, boolean clearNavigationStack) {
        webView.loadUrl(url);
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public void clearCache() {
        webView.clearCache(true);
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Cordova's system engine also pauses and resumes the WebView's timers here; this stub only
     * calls onPause and onResume.
     */
    @Override
    public void setPaused(boolean paused) {
        if (paused) {
            webView.onPause();
        } else {
            webView.onResume();
        }
    }

    @Override
    public void destroy() {
        webView.destroy();
    }

    @Override
    public void evaluateJavascript(String js, ValueCallback<String> callback) {
        webView.evaluateJavascript(js, callback);
    }
}
