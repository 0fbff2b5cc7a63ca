/*
 * Collects a URL, an already-encoded query and an optional JSON body, then builds an OkHttp
 * Request and wraps it in a RequestCall with id 0.
 */
package com.fenbetor.ylzhttp.builder;

import com.fenbetor.ylzhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 请求构造：url 加上查询串；有 content 时以 JSON 体 POST，否则 GET。
 */
public class RequestBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String url;
    private String query;
    private String content;
    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** 查询串，如 "a=1&b=2"（已编码）。 */
    public RequestBuilder query(String query) {
        this.query = query;
        return this;
    }

    /** JSON 请求体。 */
    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        String full = url;
        if (query != null && !query.isEmpty()) {
            // Joins with "&" when the URL already has a query: "a?x=1" plus "y=2" gives
            // "a?x=1&y=2", while "a" plus "y=2" gives "a?y=2".
            full += (url.contains("?") ? "&" : "?") + query;
        }
        Request.Builder builder = new Request.Builder().url(full);
        // Any non-null content, even an empty one, makes the request a POST; without content
        // OkHttp sends a GET.
        if (content != null) {
            builder.post(RequestBody.create(JSON, content));
        }
        return new RequestCall(builder.build(), 0);
    }
}
