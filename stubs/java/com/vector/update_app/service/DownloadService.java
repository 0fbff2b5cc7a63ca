// Stand-in for update-app's DownloadService (com.vector.update_app, not served by a registry): a
// bound service that downloads the new APK through the bean's HttpManager into
// targetPath/newVersion, shows the progress in a notification, and at the end installs the APK
// (in the foreground) or leaves a notification that installs it when tapped.
package com.vector.update_app.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.vector.update_app.HttpManager;
import com.vector.update_app.R;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

public class DownloadService extends Service {
    private static final int NOTIFY_ID = 0;
    private static final String CHANNEL_ID = "app_update_id";
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    /** What the screen that started the download hears. */
    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** false: the service stops here, without installing. */
        boolean onFinish(File file);

        void onError(String msg);

        /** true: the caller installs the APK itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }

    public class DownloadBinder extends Binder {
        public void start(UpdateAppBean updateApp, DownloadCallback callback) {
            String url = updateApp.getApkFileUrl();
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            if (!fileName.endsWith(".apk")) {
                fileName = "update.apk";
            }
            String target = updateApp.getTargetPath() + File.separator + updateApp.getNewVersion();
            updateApp.getHttpManager().download(url, target, fileName, new FileDownloadCallBack(callback));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    private Intent installIntent(File file) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private boolean isForeground() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.processName.equals(getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private class FileDownloadCallBack implements HttpManager.FileCallback {
        private final DownloadCallback callback;
        private int shownRate = -1;

        FileDownloadCallBack(DownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onBefore() {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "app_update_channel",
                        NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(DownloadService.this, CHANNEL_ID)
                    .setContentTitle("开始下载")
                    .setContentText("正在连接服务器")
                    .setSmallIcon(R.mipmap.lib_update_app_update_icon)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis());
            notificationManager.notify(NOTIFY_ID, builder.build());
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onProgress(float progress, long total) {
            int rate = Math.round(progress * 100);
            if (rate == shownRate) {
                return;
            }
            shownRate = rate;
            if (callback != null) {
                callback.setMax(total);
                callback.onProgress(progress, total);
            }
            builder.setContentTitle("正在下载：" + getApplicationInfo().loadLabel(getPackageManager()))
                    .setContentText(rate + "%")
                    .setProgress(100, rate, false);
            notificationManager.notify(NOTIFY_ID, builder.build());
        }

        @Override
        public void onResponse(File file) {
            if (callback != null && !callback.onFinish(file)) {
                notificationManager.cancel(NOTIFY_ID);
                stopSelf();
                return;
            }
            if (isForeground() || builder == null) {
                notificationManager.cancel(NOTIFY_ID);
                if (callback == null || !callback.onInstallAppAndAppOnForeground(file)) {
                    startActivity(installIntent(file));
                }
            } else {
                PendingIntent install = PendingIntent.getActivity(DownloadService.this, 0, installIntent(file),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(install)
                        .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                        .setContentText("下载完成，请点击安装")
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .setAutoCancel(true);
                notificationManager.notify(NOTIFY_ID, builder.build());
            }
            stopSelf();
        }

        @Override
        public void onError(String error) {
            notificationManager.cancel(NOTIFY_ID);
            if (callback != null) {
                callback.onError(error);
            }
            stopSelf();
        }
    }
}
