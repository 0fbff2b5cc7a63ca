package com.velbera.yfhyd.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Colours the status bar of a screen to match its title bar.
 */
public class StatusBarUtil {

    /** The status-bar mode a screen picks before colouring it; 0, the plain one, is the only one set. */
    public static int mode;

    public static void setColor(Activity activity, int color) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
