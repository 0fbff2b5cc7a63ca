/*
 * Checks a server-supplied version record against the installed version name and, when the
 * server's is newer, offers an update. The update downloads the APK on a background thread and
 * hands it to the system installer. checkVersion drives the flow: the update dialog either calls
 * downloadApk at once or, when storage permission is missing, parks the URL in pendingUrl until
 * resumeDownload gets the answer. progressDialog is shared by the starting call, the download
 * thread and the UI-thread callbacks that dismiss it. Every passed Context is cast to Activity.
 */
package com.fenbetor.longyan.app.util;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.core.content.FileProvider;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.AppPrefs;
import com.fenbetor.longyan.app.ui.GuideActivity;
import com.fenbetor.longyan.app.ui.MainActivity;
import com.fenbetor.longyan.app.ui.ServerstateActivity;
import com.fenbetor.longyan.base.ActivityStack;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 软件版本更新工具类
 *
 */
public class AppUpdateUtils {

    /**
     * Set by downloadApk before its thread starts; the thread sets percent progress on it and
     * UI-thread runnables dismiss it on success or failure.
     */
    public static ProgressDialog progressDialog;

    /** The download put off until the storage permission is answered (request code 9). */
    static String pendingUrl;

    /**
     * 检查更新
     *
     * @param finish  是否关闭当前页面并跳转到引导页或首页
     */
    public static void checkVersion(final Context context, JSONObject data, boolean finish) {
        // Installed version name, compared part by part with the server's version below.
        String version = AppPrefs.getInstance().getPackageInfo2().versionName;
        // Expects a lastVersion object with string fields version, url and description. A missing
        // or null lastVersion is only logged, and a missing field throws JSONException, which is
        // logged too, so neither case shows a dialog or navigates.
        if (data.has("lastVersion")
                && !data.isNull("lastVersion")) {
            try {
                JSONObject lastVersion = data
                        .getJSONObject("lastVersion");
                final String ver = lastVersion.getString("version");
                final String url = lastVersion.getString("url");
                String description = lastVersion.getString("description");
                Log.i("UpdateUtils", String.format("当前版本:%s,最新版本:%s", version, ver));
                final boolean _finish = finish;

                // Only a strictly newer server version shows the dialog; equal or older goes to
                // the else branch, e.g. 1.2 against 1.2.0 compares equal because the missing part
                // counts as 0.
                if (compareVersions(version, ver) < 0) {
                    Log.d("UpdateUtils", "发现最新版本");

                    DialogHelper.showUpdateDialog(context, "有新版本，快来更新吧", description, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On Android 6 and later both storage permissions must already be
                            // held; otherwise a rationale dialog is shown and this click ends
                            // without downloading.
                            boolean allow = true;
                            //判断SDK版本
                            if (PermissionUtils.isMarshmallowOrLater()) {
                                if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        || !PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    DialogHelper.showConfirmCancelDialog(context, "申请存储权限，用于更新应用",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // Stored before the request so the later permission
                                                    // answer can start this download through
                                                    // resumeDownload.
                                                    pendingUrl = url;
                                                    PermissionUtils.requestPermissions((Activity) context, new String[]{
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                                                    dialogInterface.dismiss();
                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                                    allow = false;
                                }
                            }
                            //已有权限时才继续下载
                            if (!allow) {
                                return;
                            }
                            downloadApk(context, url);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Declining only navigates when the caller asked to finish: the
                            // current activity closes and the guide screen opens while ISFIRST is
                            // unset or true, otherwise the main screen.
                            if (_finish) {
                                //如果已经发生警报界面中，只关闭弹窗不跳转
                                Activity activity = ActivityStack.getTopActivity();
                                // With the alert screen on top, the dialog just closes and nothing
                                // navigates.
                                if (activity instanceof ServerstateActivity) {
                                    return;
                                }

                                ((Activity) context).finish();
                                if (Hawk.get("ISFIRST", true)) {
                                    context.startActivity(new Intent(context, GuideActivity.class));
                                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                                } else {
                                    context.startActivity(new Intent(context, MainActivity.class));
                                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                                }
                            }
                        }
                    });

                } else {
                    // 最新版本显示提示
                    if (finish) {
                        ((Activity) context).finish();
                        // Same routing as declining the update: guide screen while ISFIRST is
                        // unset or true, main screen afterwards.
                        if (Hawk.get("ISFIRST", true)) {
                            context.startActivity(new Intent(context, GuideActivity.class));
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                        } else {
                            context.startActivity(new Intent(context, MainActivity.class));
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                        }
                    } else {
                        // Manual checks (finish false) only confirm that the app is current.
                        ToastHelper.showShortToast(context, "已经是最新版本了");
                    }
                }

            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
        } else {
            Log.e("UpdateUtils", "no versionInfo!" + data.toString());
        }
    }

    /**
     * Compares dotted versions part by part as numbers, so 1.10 is newer than 1.9; a missing part
     * counts as 0.
     */
    static int compareVersions(String a, String b) {
        // A null version is treated as empty, which splits to one empty part and reads as 0. Trace
        // 1.9 against 1.10: part 0 is 1 on both sides, part 1 compares 9 with 10, so the result is
        // negative and 1.10 counts as newer.
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        // Runs to the longer array's length so trailing parts still decide, e.g. 1.2.1 beats 1.2;
        // the first unequal part returns the sign from Integer.compare.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        // Keeps only the leading digits: the regex drops the first non-digit and everything after
        // it, so 3-beta gives 3 and rc1 gives an empty string, read as 0. A part past the end of
        // the array also reads as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Answers a storage permission request: the download put off for it starts if it was granted.
     * False when no download waited for the answer.
     */
    public static boolean resumeDownload(Context context, boolean granted) {
        // Reads and clears the parked URL first, so a denial or a second answer leaves nothing
        // pending; the return value tells whether this request belonged to the update flow.
        String url = pendingUrl;
        pendingUrl = null;
        if (url != null && granted) {
            downloadApk(context, url);
        }
        return url != null;
    }

    /**
     * 下载apk
     */
    public static void downloadApk(final Context context, final String url) {
        // The APK is written to the external storage root, so without a mounted volume only a
        // toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Progress is scaled to this maximum, giving a percent value.
            final int totalProgress = 100;
            ProgressDialog tile = null;
            String message = "正在下载..";
            progressDialog = DialogUtils.showHorizontalProgressDialog(context, tile, message);
            // Network and file I/O run on a new thread; results reach the UI through
            // runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection connection = null;
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        URL addressUrl = new URL(url);

                        connection = (HttpURLConnection) addressUrl.openConnection();
                        connection.setRequestMethod("GET");
                        connection.setDoInput(true);
                        // Each read waits at most 10 seconds before an IOException ends the
                        // download as failed.
                        connection.setReadTimeout(10000);
                        connection.connect();
                        int code = connection.getResponseCode();
                        // Only HTTP 200 is accepted; any other status reports failure.
                        if (code == 200) {
                            String fileName = "lyrs.apk";
                            File file = new File(Environment.getExternalStorageDirectory(), fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            in = connection.getInputStream();
                            out = new FileOutputStream(file);
                            byte[] Buffer = new byte[1024];
                            int len = 0;
                            // -1 when the server sends no length, in which case the dialog's
                            // progress is left untouched.
                            int length = connection.getContentLength();
                            int curlen = 0;
                            while ((len = in.read(Buffer)) != -1) {
                                out.write(Buffer, 0, len);
                                curlen += len;
                                if (length > 0) {
                                    // Multiplied as long so large files cannot overflow int before
                                    // dividing; e.g. 512000 of 1024000 bytes gives 51200000 /
                                    // 1024000 = 50.
                                    int progress = (int) ((long) curlen * totalProgress / length);
                                    progressDialog.setProgress(progress);
                                }
                            }
                            // Closed before the installer starts so the file is complete when
                            // installApk hands it on.
                            out.flush();
                            out.close();
                            in.close();
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                }
                            });
                            // Runs on the download thread; it starts the installer and finishes
                            // the activity.
                            installApk(context);

                        } else {
                            downloadFailed(context);
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        downloadFailed(context);
                    } catch (IOException e) {
                        e.printStackTrace();
                        downloadFailed(context);
                    } finally {
                        // Covers the failure paths; on success the streams are already closed and
                        // closeQuietly ignores any error from closing again.
                        closeQuietly(in);
                        closeQuietly(out);
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }).start();
        } else {
            ToastHelper.showShortToast(context, "没有发现sd卡");
        }
    }

    /**
     * Posts to the UI thread because it is called from the download thread; relies on
     * progressDialog having been set by downloadApk.
     */
    private static void downloadFailed(final Context context) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                ToastHelper.showShortToast(context, "下载失败");
            }
        });
    }

    /**
     * Null-tolerant close that swallows IOException so cleanup in finally cannot replace the
     * outcome already reported.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void installApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // From Android 7 a file URI cannot be passed to another app, so a FileProvider content URI
        // with a read grant is used; the authority must match a provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri apkUri = FileProvider.getUriForFile(AppContext.getAppContext(), "com.fenbetor.longyan.fileprovider", new File(Environment.getExternalStorageDirectory(), "lyrs.apk"));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "lyrs.apk")), "application/vnd.android.package-archive");
        }
        // The current activity is finished right after the installer is started.
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
