// Stand-in for the Tencent X5 SDK's WebResourceResponse (see com.tencent.smtt.sdk.WebView): a
// response's type, encoding and body.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

}
