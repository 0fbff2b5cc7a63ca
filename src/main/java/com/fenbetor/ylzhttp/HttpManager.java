/*
 * Hands out RequestBuilders and creates the shared OkHttpClient on first use, with 15-second
 * connect and read timeouts. getClient is synchronized, so calls that arrive together on first use
 * still build only one client.
 */
package com.fenbetor.ylzhttp;

import com.fenbetor.ylzhttp.builder.RequestBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：newRequest() 建一个请求，所有请求共用一个 OkHttpClient。
 */
public class HttpManager {
    private static OkHttpClient client;

    public static RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
