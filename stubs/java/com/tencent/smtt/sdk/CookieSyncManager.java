// Stand-in for the Tencent X5 SDK's CookieSyncManager (see WebView): the system one's.
package com.tencent.smtt.sdk;

import android.content.Context;

@SuppressWarnings("deprecation")
public class CookieSyncManager {
    private static CookieSyncManager instance;
    private final android.webkit.CookieSyncManager system;

    private CookieSyncManager(android.webkit.CookieSyncManager system) {
        this.system = system;
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager(android.webkit.CookieSyncManager.createInstance(context));
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        return instance;
    }

    public void sync() {
        system.sync();
    }

    public void startSync() {
        system.startSync();
    }

    public void stopSync() {
        system.stopSync();
    }
}
