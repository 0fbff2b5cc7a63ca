/*
 * Thin wrappers that pass string writes and reads to PrefsUtils2 with the context moved first;
 * reads give null when the key is absent.
 */
package com.fenbetor.longyan.app.util;

import android.content.Context;

public class PrefsUtils {

    /**
     * 存储字符串
     */
    public static void saveString(String key, String value, Context context) {
        PrefsUtils2.putStringPref(context, key, value);
    }

    /**
     * 读取字符串
     */
    public static String getString(String key, Context context) {
        return PrefsUtils2.getStringPref(context, key, null);
    }
}
