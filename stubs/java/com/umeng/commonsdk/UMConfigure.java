// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common, an analytics and push service that is
// not rebuilt): the set-up calls the app makes, which record nothing and send nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
