package com.fenbetor.longyan.app.util;

import android.content.Context;

/**
 * 存取config.xml配置项的方法
 */

public class PrefsUtils2 {

    /**
     * The "config" file is opened with MODE_PRIVATE, and apply() writes to disk in the
     * background, so a read right after sees the new value.
     */
    public static void putBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns defaultValue when the key has never been stored.
     */
    public static String getStringPref(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putStringPref(Context context, String key, String value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
