/*
 * Singleton wrapping one reused Gson. fromJson takes a Type, so generic targets such as List<X>
 * keep their element type.
 */
package com.fenbetor.ylzhttp.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 解析（Gson）。
 */
public class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
