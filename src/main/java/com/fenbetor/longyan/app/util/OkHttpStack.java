/*
 * Lets Volley's HurlStack open its connections through OkHttp's OkUrlFactory instead of a plain
 * HttpURLConnection.
 */
package com.fenbetor.longyan.app.util;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.fenbetor.longyan.base.net.SslHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 第三方http请求框架引入
 * Use familiar {@link OkHttpClient} for Volley.
 */
@SuppressWarnings("deprecation")
public class OkHttpStack extends HurlStack {
    private OkUrlFactory urlFactory;

    public OkHttpStack() {
        this(new OkUrlFactory(new OkHttpClient()));
    }

    public OkHttpStack(OkUrlFactory client) {
        // A null factory is rejected at construction.
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }

        this.urlFactory = client;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // This is a substring test: any URL whose text contains https, even in its path or query,
        // runs SslHelper.init before opening.
        if (url.toString().contains("https")) {
            SslHelper.init();
        }
        return urlFactory.open(url);
    }

}
