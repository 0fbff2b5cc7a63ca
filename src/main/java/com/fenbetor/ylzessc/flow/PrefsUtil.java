/*
 * Wraps the private SharedPreferences file "ylz_essc". get builds a new wrapper on every call,
 * getString returns "" for a missing key, and putString writes in the background with apply.
 */
package com.fenbetor.ylzessc.flow;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 电子社保卡的本地存储。
 */
public class PrefsUtil {
    private final SharedPreferences prefs;

    private PrefsUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsUtil get(Context context) {
        return new PrefsUtil(context.getSharedPreferences("ylz_essc", Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
