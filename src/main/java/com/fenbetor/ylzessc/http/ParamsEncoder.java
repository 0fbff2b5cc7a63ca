/*
 * Turns a parameter map into a Gson JSON string or a URL-encoded query string. In the query, each
 * value goes through String.valueOf, so a null value becomes the text "null".
 */
package com.fenbetor.ylzessc.http;

import android.net.Uri;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 请求参数编码：JSON 请求体或查询串。
 */
public class ParamsEncoder {

    public static String toJsonBody(Map<String, Object> params) {
        return new Gson().toJson(params);
    }

    public static String toQueryString(Map<String, Object> params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.build().getEncodedQuery();
    }
}
