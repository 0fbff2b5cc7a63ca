// Stand-in for the Cordova X5 engine plugin (see X5WebView): reports page events to Cordova.
package org.apache.cordova.x5engine;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Forwards each event to Cordova's client as is, without the loading-state checks, SSL, auth and
 * request interception that Cordova's own web view clients add.
 */
public class X5WebViewClient extends WebViewClient {
    protected final X5WebViewEngine parentEngine;

    public X5WebViewClient(X5WebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return parentEngine.client.onNavigationAttempt(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        parentEngine.client.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        parentEngine.client.onPageFinishedLoading(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        parentEngine.client.onReceivedError(errorCode, description, failingUrl);
    }
}
