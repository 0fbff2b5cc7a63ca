/*
 * Turns screen-capture protection on or off for an activity's window based on a string setting,
 * and logs both the raw setting and the resulting state.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;

import essclib.pingan.ai.request.biap.log.LogUtil;

public class ScreenShotUtil {
    public static void NotorAllowSceenShot(Activity activity, String isscreensecurity) {
        // A null activity or an empty setting returns early and leaves the window flags as they
        // were.
        if (activity == null || TextUtils.isEmpty(isscreensecurity)) {
            return;
        }
        LogUtil.logLong("screenshot", isscreensecurity);
        String info = "";
        // Only the exact string "1" secures the window; any other value, such as "0" or "true",
        // clears the flag.
        if (isscreensecurity.equals("1")) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            info = "--------------不允许截屏------------------";
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            info = "--------------允许截屏------------------";
        }
        LogUtil.log(info);
    }
}
