/*
 * Starts live face verification in a separate recognition app, installing that app from a bundled
 * raw resource when it is absent or older. startAuthentication stops Android 10 and later with a
 * notice; otherwise launchBiosActivity checks storage permissions, then isBiosUpToDate compares
 * versions and also copies the bundled APK into the private files directory. When the app is
 * current, server init parameters are fetched and packed as string extras into an intent started
 * for a result; when not, InstallTask opens the copied APK in the system installer. The passed
 * Context must be an Activity.
 */
package com.fenbetor.longyan.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import androidx.core.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * 人脸识别初始化工具类
 *
 */
public class FaceAuthUtils {

    public static void startAuthentication(final Context context, final String cardno) {
        final String method = "check";
        final String alive = "true";
        final String threshold = "0.8";

        // Android 10 and later only get an information dialog whose listener does nothing; no
        // verification starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DialogHelper.showConfirmDialog(context, "生存认证功能仅支持安卓10以下版本和iOS系统", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
        } else {
            // The verification result comes back under request code 0.
            launchBiosActivity(context, 0, method, alive, threshold, cardno);
        }

    }

    public static void launchBiosActivity(final Context context, final int requestCode, String method, String alive, String threshold, String cardno) {
        boolean allow = true;
//判断SDK版本
        if (PermissionUtils.isMarshmallowOrLater()) {
            // On Android 6 and later, missing storage permission shows a rationale; confirming
            // requests both permissions under request code 66 and this call still returns, so
            // verification must be started again after the grant.
            if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || !PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                DialogHelper.showConfirmCancelDialog(context, "申请存储权限，用于实人认证",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                PermissionUtils.requestPermissionsWithCode((Activity) context, new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                                        66);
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
        //已有权限时才继续执行
        if (!allow) {
            return;
        }


        // Also rewrites filesDir/bios.apk from the raw resource, which InstallTask reads in the
        // else branch.
        if (isBiosUpToDate(context, "com.fenbetor.mobile.bios")) {

            final Intent intent = new Intent();
            // Targets the recognition app's splash activity by explicit package and class name.
            intent.setClassName("com.fenbetor.mobile.bios", "com.fenbetor.mobile.bios.activity.SplashActivity");

            ServerApi.getAuthenticateInitParams(new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    try {
                        // Only code 1 with data starts the activity; any other response does
                        // nothing. A missing field or a non-numeric aliveCount throws into the
                        // catch, which shows a parse-error toast.
                        if (response.data != null && response.code == 1) {
                            JSONObject jsonObject = new JSONObject(response.data.toString());

                            String aliveCount = jsonObject.getString("aliveCount");
                            String aliveOnceTime = jsonObject.getString("aliveOnceTime");
                            String aliveSuccess = jsonObject.getString("aliveSuccess");
                            String misCount = jsonObject.getString("misCount");
                            String aliveTime = jsonObject.getString("aliveTime");
                            String accept = jsonObject.getString("accept");
                            String url = jsonObject.getString("url");
                            String username = jsonObject.getString("username");
                            String password = jsonObject.getString("password");

                            intent.putExtra("cardno", cardno);
                            intent.putExtra("alive", alive);
                            intent.putExtra("method", method);
                            intent.putExtra("accept", accept);

                            StringBuilder sb_alivetimes = new StringBuilder();
                            StringBuilder sb_alivetype = new StringBuilder();
                            // Picks aliveCount distinct action indexes from 0 to 2; e.g.
                            // aliveCount 2 drawing 2 then 0 gives alivetypes 3,1 after the +1
                            // shift, and alivetimes t,t with t being aliveOnceTime.
                            Integer[] tmp = randomDistinct(Integer.valueOf(aliveCount), 3);

                            for (Integer i : tmp) {
                                sb_alivetype.append(i + 1 + ",");
                                sb_alivetimes.append(aliveOnceTime + ",");
                            }
                            // The substring drops the trailing comma; with aliveCount 0 both
                            // builders are empty, substring(0, -1) throws, and the catch shows the
                            // parse-error toast.
                            intent.putExtra("alivetypes", sb_alivetype.substring(0, sb_alivetype.length() - 1));
                            intent.putExtra("logphoto_dismatch", "true");
                            intent.putExtra("logphoto_match", "true");
                            intent.putExtra("alivesuccess", aliveSuccess);
                            intent.putExtra("alivetimes", sb_alivetimes.substring(0, sb_alivetimes.length() - 1));
                            intent.putExtra("loginname", username);
                            intent.putExtra("password", password);
                            // All extras are strings, because the server values are passed on
                            // unparsed.
                            intent.putExtra("face_max_detect_ms", aliveTime);
                            intent.putExtra("base_url", url);
                            intent.putExtra("get_url", url);
                            intent.putExtra("face_max_mis_times", misCount);
                            intent.putExtra("get_photo_size_min", "0");
                            intent.putExtra("get_photo_size_max", "1048576000000000");
                            Gson gson = new Gson();
                            gson.toJson(intent.getExtras());
                            ((Activity) context).startActivityForResult(intent, requestCode);
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "数据解析出错", Toast.LENGTH_LONG).show();
                    }
                }
            });


        } else {
            // Reached when the app is missing or older than the bundled copy; the copied APK is
            // offered for install instead of launching.
            Toast.makeText(context, "正在安装易联众生物识别软件", Toast.LENGTH_LONG).show();
            new InstallTask(context).execute();
        }
    }

    /**
     * Raw AsyncTask: doInBackground runs prepareInstall off the UI thread, and onPostExecute
     * passes its Boolean to installDownloadedApk on the UI thread.
     */
    public static class InstallTask extends AsyncTask {
        public Context context;

        InstallTask(Context context) {
            this.context = context;
        }


        @Override
        public void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return prepareInstall(params);
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(Object params) {
            installDownloadedApk((Boolean) params);
        }

        /**
         * Always returns true, so the install step is always attempted.
         */
        protected Boolean prepareInstall(Object... params) {

            return true;
        }

        protected void installDownloadedApk(Boolean params) {
            // Reads the copy written by isBiosUpToDate; if that copy is absent, a not-found toast
            // is shown.
            if (params) {
                try {
                    String fileName = context.getFilesDir() + "/bios.apk";
                    File file = new File(fileName);
                    if (file.exists()) {
                        //打开安装
                        openApkInstaller(context, file);
                    } else {
                        Toast.makeText(context, "未找到安装包", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Errors here are only logged, so the user sees nothing.
                    Log.e("AuthenticateUtils", e.getMessage());
                }
            }
        }
    }

    /**
     * Same installer launch as the app update: a FileProvider content URI with a read grant on
     * Android 7 and later, a file URI before that; the calling activity is then finished.
     */
    private static void openApkInstaller(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(AppContext.getAppContext(), "com.fenbetor.longyan.fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * True only when the named package is installed and the bundled APK's versionCode is not
     * higher than the installed one; if the bundled archive cannot be read, the installed app
     * counts as current. Every call first rewrites filesDir/bios.apk from the raw resource, and
     * copy errors are only logged.
     */
    public static boolean isBiosUpToDate(Context context, String bios) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        List<String> pkg = new ArrayList<>();

        if (packages != null) {
            for (int i = 0; i < packages.size(); ++i) {
                pkg.add(packages.get(i).packageName);
            }
        }

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getResources().openRawResource(R.raw.bios);

            String filename = context.getFilesDir() + "/bios.apk";
            File file = new File(filename);
            // Deleted and recreated so each call writes a fresh copy of the resource.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }

            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        PackageManager pm = context.getPackageManager();
        // Parses the copied archive for the bundled version; null if the copy is missing or not a
        // readable APK.
        PackageInfo apkInfo = pm.getPackageArchiveInfo(context.getFilesDir() + "/bios.apk", PackageManager.GET_ACTIVITIES);

        if (pkg.contains(bios)) {
            PackageInfo biosInfo;

            try {
                biosInfo = pm.getPackageInfo("com.fenbetor.mobile.bios", PackageManager.GET_PERMISSIONS);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            if (biosInfo != null) {
                // e.g. bundled versionCode 5 against installed 5 or 6 counts as current, against
                // installed 4 it does not.
                return apkInfo == null || apkInfo.versionCode <= biosInfo.versionCode;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 创建随机数
     *
     * @param n         随机数个数
     * @param rangeSize 取值范围 [0, rangeSize)
     * @return 不重复的随机数
     */
    public static Integer[] randomDistinct(int n, int rangeSize) {
        // Draws random values and keeps only unseen ones; on a duplicate i is decremented so the
        // following increment cancels it and the draw is retried, giving n distinct values in draw
        // order. n must not exceed rangeSize, as only that many distinct values exist.
        List<Integer> set = new ArrayList<Integer>();
        int i = 0;
        while (i < n) {
            int temp = new Random().nextInt(rangeSize);
            if (!set.contains(temp)) {
                set.add(temp);
            } else {
                i--;
            }
            i++;
        }
        // The presized array has exactly n slots for the n collected values, so toArray fills it
        // in place.
        Integer[] resultArr = new Integer[n];
        resultArr = set.toArray(resultArr);
        return resultArr;
    }

}
