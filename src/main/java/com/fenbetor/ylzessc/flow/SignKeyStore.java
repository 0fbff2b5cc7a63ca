/*
 * Saves and reads the SDK sign in preferences through PrefsUtil under one fixed key, so a read
 * returns the last value saved.
 */
package com.fenbetor.ylzessc.flow;

import android.content.Context;

/**
 * Sign Key存储和读取
 */
public class SignKeyStore {
    public static String getSignKey(Context context) {
        return PrefsUtil.get(context)
                .getString("essc_sign_key");
    }

    public static void saveSignKey(Context context, String signLevel) {
        PrefsUtil.get(context)
                .putString("essc_sign_key", signLevel);
    }
}
