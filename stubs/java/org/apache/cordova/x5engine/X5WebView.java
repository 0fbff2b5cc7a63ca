// Stand-in for the Cordova X5 engine plugin (org.apache.cordova.x5engine, on no registry): the web
// view of a Cordova page on the X5 SDK's WebView (stubs/java/com/tencent/smtt).
package org.apache.cordova.x5engine;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;

public class X5WebView extends WebView implements CordovaWebViewEngine.EngineView {
    X5WebViewEngine parentEngine;

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CordovaWebView getCordovaWebView() {
        return parentEngine == null ? null : parentEngine.getCordovaWebView();
    }
}
