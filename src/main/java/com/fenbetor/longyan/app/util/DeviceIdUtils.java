/*
 * Produces a device identifier string from IMEI or MEID values, with getDeviceIdentifier choosing
 * a strategy by SDK level. Below Android 6.0 it asks TelephonyManager.getDeviceId after a
 * permission check. Up to 8.0, getImeiMap reads system properties through reflection and falls
 * back to per-slot getDeviceId. From 8.0, getImeiMapO uses per-slot getImei and falls back to
 * getMeid. Both map builders fill keys imei1 and imei2 (getImeiMap also adds meid), and formatImei
 * collapses them into one string.
 */
package com.fenbetor.longyan.app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DeviceIdUtils {

    /**
     * Returns the current grant of READ_PHONE_STATE. When it is missing, a rationale dialog is
     * shown with request code 101 and false is returned this time.
     */
    public static boolean checkPhoneStatePermission(Activity activity) {
        if(!PermissionUtils.checkOrRequestPermission(activity, Manifest.permission.READ_PHONE_STATE,
                "申请手机信息权限，用于登录唯一标识号", 101))
        {
            return false;
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // The cast needs an Activity context. Null comes back when permission is not yet granted
        // or no TelephonyManager exists.
        if (checkPhoneStatePermission((Activity) context)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getDeviceId();
            }
        }
        return null;
    }


    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    public static Map getImeiMap(Context context) {
        Map<String, String> mapDevice = new HashMap<String, String>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // 利用反射，由系统hide APIs得到Imei与Meid
            Class ril = Class.forName("android.os.SystemProperties");
            Method get = ril.getMethod("get", String.class, String.class);
            // The GSM property may list several values separated by commas: for example, A,B gives
            // imei1 A and imei2 B. A single value takes imei2 from slot 1 instead.
            String imeiTelset = (String) get.invoke(null, "ril.gsm.imei", "");
            String meid = (String) get.invoke(null, "ril.cdma.meid", "");
            mapDevice.put("meid", meid);
            String[] arrayDevice = null;
            if (!TextUtils.isEmpty(imeiTelset)) {
                arrayDevice = imeiTelset.split(",");
            }
            if (arrayDevice != null && arrayDevice.length > 0) {
                mapDevice.put("imei1", arrayDevice[0]);
                if (arrayDevice.length > 1) {
                    mapDevice.put("imei2", arrayDevice[1]);
                } else {
                    mapDevice.put("imei2", telephonyManager.getDeviceId(1));
                }
            } else {
                // An empty property falls back to slots 0 and 1.
                mapDevice.put("imei1", telephonyManager.getDeviceId(0));
                mapDevice.put("imei2", telephonyManager.getDeviceId(1));
            }
        } catch (ClassNotFoundException e) {
            // Any of these failures returns the map as filled so far, which may be empty.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return mapDevice;
    }

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.O)
    public static Map getImeiMapO(Context context) {
        Map<String, String> mapDevice = new HashMap<String, String>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei1;
        String imei2;
        try {
            imei1 = telephonyManager.getImei(0);
            imei2 = telephonyManager.getImei(1);
        } catch (SecurityException e) {
            e.printStackTrace();
            // Without permission an empty map is returned, which formatImei turns into an empty
            // string.
            return mapDevice;
        }
        //Android8.0分别获取到双卡,如果都为空,尝试获取Meid
        if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
            // Only imei1 is set here, so formatImei returns the MEID alone.
            mapDevice.put("imei1", telephonyManager.getMeid());
        } else {
            mapDevice.put("imei1", imei1);
            mapDevice.put("imei2", imei2);
        }
        return mapDevice;
    }

    /**
     * 获取设备唯一标识
     */
    public static String getDeviceIdentifier(Context context) {
        //适配Android6.0,获取取IMEI/MEID
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Only this path goes through checkPhoneStatePermission; the two map builders catch
            // SecurityException instead.
            return getDeviceId(context);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Map imeimap = ((Map) getImeiMap(context));
            return formatImei(imeimap);
        }
        Map imeimap = ((Map) getImeiMapO(context));
        return formatImei(imeimap);
    }

    /**
     * 格式化获取到的Imei信息
     */
    private static String formatImei(Map imeimap) {
        // Returns an empty string when imei1 is missing. When both values have 15 characters, the
        // numerically smaller one comes first, joined by ;, so the result does not depend on slot
        // order: imei1 ending in 9 and imei2 ending in 1 give imei2;imei1. If only imei2 has 15
        // characters, it is used alone; otherwise imei1 stands unchanged.
        String imei = "";
        if (imeimap != null) {
            imei = (String) imeimap.get("imei1");
            if (TextUtils.isEmpty(imei)) {
                return "";
            }
            String imei2 = (String) imeimap.get("imei2");
            if (imei2 != null) {
                //判断IMEI是否合法
                if (imei.trim().length() == 15 && imei2.trim().length() == 15) {
                    //比较大小
                    if (Long.parseLong(imei.trim()) > Long.parseLong(imei2.trim())) {
                        imei = imei2 + ";" + imei;
                    } else {
                        imei = imei + ";" + imei2;
                    }
                } else if (imei.trim().length() != 15 && imei2.trim().length() == 15) {
                    imei = imei2;
                }
            }
        }
        return imei;
    }
}
