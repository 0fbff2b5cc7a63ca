package com.fenbetor.ms.module_user.http;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.transition.CanvasUtils;

import com.vector.update_app.HttpManager;
import com.vector.update_app.R;
import com.vector.update_app.service.DownloadService;

import d.h.a.g_2;

import g.y.a.a.b;
import g.y.a.a.d.c_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Download manager for the update library. It fetches the file with OkHttp and drives the
 * service's start and completion notifications. The callback given to G must be a
 * DownloadService.c_2, because every branch casts it; any other HttpManager.a fails with
 * ClassCastException.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    public OkGoUpdateHttpUtil() {
    }

    @Override
    public void G(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final HttpManager.a callback) {

        // Each download gets a fresh client with 10 s (10000 ms) connect and read timeouts. A
        // server that stalls past either limit ends in the error override b below.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        b.b(okHttpClient);
        try {
            g.y.a.a.e.a downloadRequest = new g.y.a.a.e.a(url, null, null, null, 0);
            new g.y.a.a.e.c_2(downloadRequest).a(new c_2(path, fileName) {
                @Override
                public void a(Request request, int id) {
                    DownloadService.c_2 downloadCallback = (DownloadService.c_2) callback;
                    DownloadService service = downloadCallback.this$0;
                    // Notification channels exist only from API 26. The id "app_update_id" must
                    // match the one given to the builder below. Importance 4 is IMPORTANCE_HIGH,
                    // with vibration and lights turned off for this channel.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationChannel channel = new NotificationChannel("app_update_id", "app_update_channel", 4);
                        channel.enableVibration(false);
                        channel.enableLights(false);
                        service.b.createNotificationChannel(channel);
                    }
                    // show the progress notification before the download starts
                    g_2 notificationBuilder = new g_2(service, "app_update_id");
                    service.d = notificationBuilder;
                    notificationBuilder.c("开始下载");
                    notificationBuilder.b("正在连接服务器");
                    notificationBuilder.p.icon = R.mipmap.lib_update_app_update_icon;
                    Drawable applicationIcon;
                    try {
                        applicationIcon = service.getPackageManager().getApplicationIcon(service.getPackageName());
                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                        nameNotFoundException.printStackTrace();
                        applicationIcon = null;
                    }
                    // Opacity -1 is PixelFormat.OPAQUE, so an opaque icon is drawn into RGB_565,
                    // and anything with transparency keeps its alpha in ARGB_8888. The bitmap
                    // takes the drawable's intrinsic size.
                    Bitmap largeIcon = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(),
                            applicationIcon.getIntrinsicHeight(),
                            applicationIcon.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(largeIcon);
                    applicationIcon.setBounds(0, 0, applicationIcon.getIntrinsicWidth(),
                            applicationIcon.getIntrinsicHeight());
                    applicationIcon.draw(canvas);
                    // older systems need the large icon scaled down to the notification's maximum size
                    if (largeIcon != null && Build.VERSION.SDK_INT < 27) {
                        Resources resources = notificationBuilder.a.getResources();
                        int maxWidth = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width);
                        int maxHeight = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height);
                        if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                            // Scales both sides by the tighter ratio so the icon fits: 256x128
                            // against a 128x128 limit gives min(0.5, 1.0) = 0.5 and becomes
                            // 128x64. Math.max(1, ...) avoids dividing by zero.
                            double scale = Math.min((double) maxWidth / Math.max(1, largeIcon.getWidth()),
                                    (double) maxHeight / Math.max(1, largeIcon.getHeight()));
                            largeIcon = Bitmap.createScaledBitmap(largeIcon, (int) Math.ceil(largeIcon.getWidth() * scale),
                                    (int) Math.ceil(largeIcon.getHeight() * scale), true);
                        }
                    }
                    notificationBuilder.h = largeIcon;
                    notificationBuilder.d(2, true);
                    notificationBuilder.d(16, true);
                    notificationBuilder.p.when = System.currentTimeMillis();
                    // Id 0 is shared with the completion notification and with cancel(0), so each
                    // step replaces the same entry.
                    service.b.notify(0, service.d.a());
                    DownloadService.b listener = downloadCallback.a;
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                @Override
                public void c(Object response, int id) {
                    File file = (File) response;
                    DownloadService.c_2 downloadCallback = (DownloadService.c_2) callback;
                    DownloadService.b listener = downloadCallback.a;
                    // A listener whose c(file) returns false stops the service without notifying
                    // or installing. With no listener, the install path runs.
                    if (listener != null && !listener.c(file)) {
                        downloadCallback.this$0.stopSelf();
                    } else {
                        try {
                            DownloadService service = downloadCallback.this$0;
                            if (!CanvasUtils.E0(service) && service.d != null) {
                                // in the background: let the user install from the notification
                                Intent installIntent = CanvasUtils.j0(service, file);
                                // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so a pending
                                // intent already held under request code 0 takes this install
                                // intent.
                                PendingIntent contentIntent = PendingIntent.getActivity(service, 0, installIntent,
                                        134217728);
                                g_2 notificationBuilder = service.d;
                                notificationBuilder.g = contentIntent;
                                notificationBuilder.c(CanvasUtils.V(service));
                                notificationBuilder.b("下载完成，请点击安装");
                                notificationBuilder.j = 0;
                                notificationBuilder.k = 0;
                                notificationBuilder.l = false;
                                Notification pendingNotification = notificationBuilder.p;
                                // -1 is DEFAULT_ALL and flag 1 is FLAG_SHOW_LIGHTS, both set on
                                // the builder's notification.
                                pendingNotification.defaults = -1;
                                pendingNotification.flags |= 1;
                                Notification notification = service.d.a();
                                // This overwrites every flag with 16, FLAG_AUTO_CANCEL, so the
                                // entry disappears once tapped.
                                notification.flags = 16;
                                service.b.notify(0, notification);
                            } else {
                                // Otherwise the start notification is removed and the install runs
                                // at once, unless a listener's e(file) returns true.
                                service.b.cancel(0);
                                DownloadService.b installListener = downloadCallback.a;
                                if (installListener != null) {
                                    if (!installListener.e(file)) {
                                        CanvasUtils.A0(service, file);
                                    }
                                } else {
                                    CanvasUtils.A0(service, file);
                                }
                            }
                            service.stopSelf();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs even when the steps above throw, so the service always stops
                            // after a completed download.
                            downloadCallback.this$0.stopSelf();
                        }
                    }
                }

                // Passes the exception's message, which can be null, to the callback.
                @Override
                public void b(Call call, Exception e, int id) {
                    ((DownloadService.c_2) callback).a(e.getMessage());
                }
            });
        } catch (Exception e) {
            // Failures while setting up the request are reported with a fixed message instead of
            // the exception text.
            e.printStackTrace();
            ((DownloadService.c_2) callback).a("下载apk异常");
        }

    }

}
