// Stand-in for the ylz safe module's SafeModuleChecker (an SDK on no registry). The SDK inspects
// the device and the running package; this stand-in checks that the running app is the package
// named, and warns the user when it is not.
package com.ylz.safemodule.check;

import android.app.Activity;
import android.widget.Toast;

public class SafeModuleChecker {

    public static void checkSafeMode(Activity activity) {
        checkSafeMode(activity, activity.getApplicationInfo().packageName);
    }

    public static void checkSafeMode(Activity activity, String packageName) {
        if (!activity.getPackageName().equals(packageName)) {
            Toast.makeText(activity, "当前应用运行环境存在风险", Toast.LENGTH_LONG).show();
        }
    }
}
