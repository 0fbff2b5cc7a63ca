/*
 * Wraps Gson to convert single objects and JSON arrays, creating a new Gson for each call.
 */
package com.fenbetor.longyan.app.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    public static<T> T fromJson2(String jsonString, Class<T> classS) {
        return new Gson().fromJson(jsonString,classS);
    }

    public static<T> String toJson2(T object, Class<T> classS) {
        return new Gson().toJson(object, classS);
    }

    /**
     * 根据json数据解析出一个List集合
     *
     * @param json        json的数组格式
     * @param modelTClass 集合中的对象类型
     * @param <T>         集合中的对象类型
     * @return 解析出的T类型集合
     */
    public static <T> List<T> parseList(String json, Class<T> modelTClass) {
        // Null or empty input yields an empty list. Input that is not a JSON array makes
        // getAsJsonArray throw IllegalStateException, which is logged and also yields an empty
        // list. Otherwise each array element is converted to modelTClass in order.
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonParser parser = new JsonParser();
        if (!TextUtils.isEmpty(json))
            try {
                for (JsonElement e : parser.parse(json).getAsJsonArray()) {
                    list.add(gson.fromJson(e, modelTClass));
                }
            } catch (IllegalStateException e) {
                Log.e("test", "数据解析错误：" + e.getMessage());
            }
        return list;
    }
}
