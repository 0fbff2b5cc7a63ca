// Stand-in for AMap's location client (on no registry; it reads the device's position): a started
// client reports the place of the setting amap_location ("latitude,longitude,city,city code,
// district,street,number") to its listener on the main thread, once when started and again after
// each interval; without a location permission it reports error 12, as the SDK does.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation last;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            last = locate();
            if (listener != null) listener.onLocationChanged(last);
            handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The last fix of this client, or the place where the device is now if it has none. */
    public AMapLocation getLastKnownLocation() {
        return last != null ? last : locate();
    }

    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(12, "缺少定位权限");
        }
        int id = context.getResources().getIdentifier("amap_location", "string", context.getPackageName());
        return AMapLocation.parse(context.getString(id));
    }
}
