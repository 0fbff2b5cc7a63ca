/*
 * Static helpers that report device facts: an identifier built from the Android ID and the build
 * serial, the brand, the model, the OS release, a fixed SDK version string and the face library
 * version. checkIsNotRealPhone combines two probes, a scan of the /proc/cpuinfo text for "intel"
 * or "amd" and a lookup for a light sensor, and treats either one as a sign of an emulator. All
 * methods are stateless and can be called in any order.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;

import com.pingan.ai.face.manager.PaFaceDetectorManager;

import essclib.pingan.ai.request.biap.log.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DevicMsgUtil {


    /**
     * 获取设备ID
     */
    public static String getDevicID(Context context) {

        String device_id;
        String serialInfo;

        // The Android ID is read through Settings.System using the Secure key name; the string
        // concatenation below turns a null value into the text "null".
        String m_szAndroidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        serialInfo = android.os.Build.SERIAL;

        LogUtil.log(m_szAndroidID + "-->" + serialInfo);
        // The Android ID and the serial are joined with no separator, so "abc" and "XYZ" give
        // "abcXYZ".
        device_id = m_szAndroidID + serialInfo;

        return device_id;
    }

    /**
     * 设备品牌
     */
    public static String getDeviceBrand(){
        return android.os.Build.BRAND;
    }

    /**
     * 系统型号
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return "android " + android.os.Build.VERSION.RELEASE;
    }

    /**
     * sdk 版本
     */
    public static String getSDKVersion(){
        return "2.0.6";
    }

    /**
     * 人脸库版本
     */
    public static String getFaceSDKVersion(){
        return PaFaceDetectorManager.getInstance().getVersion();
    }

    /**
     * 检测是否为模拟器
     */
    public static boolean checkIsNotRealPhone(Context context) {
        String cpuInfo = readCpuInfo();
        LogUtil.log("模拟器cpu",cpuInfo);
        LogUtil.log("模拟器光",notHasLightSensorManager(context)+"");
        // readCpuInfo returns lower-case text, or "" when the read fails, so a failed read never
        // matches either substring and the result then rests on the light sensor alone.
        if ((cpuInfo.contains("intel") || cpuInfo.contains("amd")) || notHasLightSensorManager(context)) {
            return true;
        }

        return false;
    }

    /**
     * CPU Info
     */
    public static String readCpuInfo() {
        String result = "";
        Process process = null;
        BufferedReader responseReader = null;
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            // Lines are appended without separators, so the whole file becomes one string; the
            // substring checks still work because each keyword sits inside a single line.
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            // Lower-casing here lets callers match "intel" and "amd" however the kernel
            // capitalises the vendor.
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {
        } finally {
            if (responseReader != null) {
                try {
                    responseReader.close();
                } catch (IOException ignored) {
                }
            }
            // destroy ends the cat process even when reading stopped early on an exception.
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * 光感器检测
     */
    public static Boolean notHasLightSensorManager(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // A null default sensor means the device reports no light sensor, which
        // checkIsNotRealPhone counts as an emulator sign.
        if (null == sensor) {
            return true;
        } else {
            return false;
        }
    }
}
