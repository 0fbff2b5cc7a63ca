// Stand-in for the Tencent X5 SDK's WebResourceRequest (see com.tencent.smtt.sdk.WebView): the
// request a page callback is about, read from the system web view's request.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest request;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }

    public Uri getUrl() {
        return request.getUrl();
    }

    public boolean isForMainFrame() {
        return request.isForMainFrame();
    }
}
