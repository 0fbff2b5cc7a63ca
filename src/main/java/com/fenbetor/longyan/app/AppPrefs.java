/*
 * Gives a process-wide singleton that reads this app's PackageInfo through the application
 * context.
 */
package com.fenbetor.longyan.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own package facts.
 */
public class AppPrefs {

    private static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    public PackageInfo getPackageInfo2() {
        try {
            // Needs AppContext.onCreate to have run. Flags 0 asks for basic fields only, and
            // NameNotFoundException is rethrown unchecked.
            return AppContext.getAppContext().getPackageManager().getPackageInfo(AppContext.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
