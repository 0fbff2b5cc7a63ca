// Stand-in for the Tencent X5 SDK's QbSdk (see WebView): the X5 core is never loaded here, so
// initialising reports that pages use the system web view.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    /** Pages always use the system web view here. */
    public static void forceSysWebView() {
    }

    /** An on/off setting the obfuscated caller makes before initialising; which one cannot be told. */
    public static void a(boolean on) {
    }

    public static boolean isTbsCoreInited() {
        return false;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
