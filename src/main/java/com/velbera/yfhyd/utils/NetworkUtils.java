/*
 * Opens a system settings screen chosen from the current mobile and Wi-Fi connection states. If
 * mobile data is neither connected nor connecting while Wi-Fi is in any state other than
 * disconnected, it opens the general settings. Otherwise it opens the Wi-Fi settings. The platform
 * version picks between an action string and an explicit component.
 */
package com.velbera.yfhyd.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {
  public static void openNetworkSettings(Context context) {
    ConnectivityManager manager =
        (ConnectivityManager) context.getApplicationContext().getSystemService(
            Context.CONNECTIVITY_SERVICE);
    // Devices without a mobile radio can return null here, so that case counts as DISCONNECTED.
    NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    NetworkInfo.State mobile =
        mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.DISCONNECTED;
    NetworkInfo.State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
    Intent intent = new Intent();
    // NEW_TASK allows the start from a non-Activity context, such as the application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // SDK is the API level as a string, so it is parsed before comparing; above 10 means API 11 or
    // later.
    String sdkVersion = Build.VERSION.SDK;
    if (((mobile != NetworkInfo.State.CONNECTED) && (mobile != NetworkInfo.State.CONNECTING))
        && ((wifi != NetworkInfo.State.DISCONNECTED))) {
      if (Integer.valueOf(sdkVersion) > 10) {
        intent.setAction("android.settings.SETTINGS");
      } else {
        // Releases at API 10 or below target the settings activity by explicit component with a
        // VIEW action.
        ComponentName component =
            new ComponentName("com.android.settings", "com.android.settings.SETTINGS");
        intent.setComponent(component);
        intent.setAction("android.intent.action.VIEW");
      }
      context.startActivity(intent);
    } else {
      if (Integer.valueOf(sdkVersion) > 10) {
        intent.setAction("android.settings.WIFI_SETTINGS");
      } else {
        ComponentName component =
            new ComponentName("com.android.settings", "com.android.settings.WIFI_SETTINGS");
        intent.setComponent(component);
        intent.setAction("android.intent.action.VIEW");
      }
      context.startActivity(intent);
    }

  }

}
