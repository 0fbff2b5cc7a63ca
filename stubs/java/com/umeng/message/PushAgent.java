// Stand-in for Umeng's PushAgent (com.umeng.umsdk:push, a push service that is not rebuilt): the
// app's calls run and no message is ever received.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
