/*
 * Reads the screen size, converts dp to px and switches an Activity window between fullscreen,
 * normal and immersive modes. The size getters fill a fresh DisplayMetrics from the default
 * display through WindowManager. The window helpers cast the given Context to Activity, so callers
 * must pass an Activity or get a ClassCastException. enableFullscreen just calls setFullscreen
 * with true.
 */
package com.fenbetor.longyan.app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 屏幕相关的工具类
 */
public class DisplayUtils {
    /**
     * 获取屏幕的宽度
     *
     * @param context
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics writes into the passed object instead of returning a value, which is why an
        // empty DisplayMetrics is created first.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕的高度
     *
     * @param context
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * dp转px
     *
     * @param context
     * @param dp
     * @return px值
     */
    public static int dpToPx(Context context, float dp) {
        // density is the px-per-dp factor of the current screen, for example 1.5 or 3.0.
        float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive results to the nearest pixel instead of
        // truncating: 3dp at density 1.5 is 4.5, plus 0.5 is 5.0, giving 5 rather than 4.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 设置是否全屏
     *
     * @param act    Activity
     * @param isFull 是否全屏
     */
    public static void setFullscreen(Context act, boolean isFull) {
        // The true branch sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS so the window hides the
        // status bar and may extend past the screen decor; the false branch clears both, restoring
        // the normal layout.
        if (isFull) {
            WindowManager.LayoutParams params = ((Activity) act).getWindow().getAttributes();
            // The changed params only take effect once they are written back with setAttributes on
            // the next line.
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) act).getWindow().setAttributes(params);
            ((Activity) act).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = ((Activity) act).getWindow().getAttributes();
            // ANDing with the complement clears just the fullscreen bit and leaves every other
            // window flag untouched.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) act).getWindow().setAttributes(attrs);
            ((Activity) act).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 将Activity窗口设置为全屏
     *
     * @param act
     */
    public static void enableFullscreen(Context act) {
        setFullscreen(act, true);
    }

    /**
     * 设置全屏、沉浸式模式
     *
     * @param act
     */
    public static void setImmersiveMode(Context act) {
        // From KitKat on, SYSTEM_UI_FLAG_IMMERSIVE keeps the bars hidden while the user interacts
        // until they swipe from an edge; older versions get the same flags without it, so the
        // hidden navigation bar comes back on the first touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((Activity) act).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // 隐藏导航栏
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            // 全屏
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);

        } else {
            ((Activity) act).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

}
