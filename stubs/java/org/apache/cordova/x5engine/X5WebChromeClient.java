// Stand-in for the Cordova X5 engine plugin (see X5WebView): the chrome client of its engine; the
// page's progress and title reach the screens that extend it.
package org.apache.cordova.x5engine;

import com.tencent.smtt.sdk.WebChromeClient;

public class X5WebChromeClient extends WebChromeClient {
    protected final X5WebViewEngine parentEngine;

    public X5WebChromeClient(X5WebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }
}
