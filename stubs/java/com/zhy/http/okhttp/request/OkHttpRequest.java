// Stand-in for OkHttpUtils' OkHttpRequest (com.zhy:okhttputils, not served by a registry): a
// request's URL, tag, parameters, headers and id.
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequest {
    protected final String url;
    protected final Object tag;
    protected final Map<String, String> params;
    protected final Map<String, String> headers;
    protected final int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public abstract Request generateRequest();
}
