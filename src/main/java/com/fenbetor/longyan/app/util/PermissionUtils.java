/*
 * Checks and requests runtime permissions. checkOrRequestPermission first explains the need in a
 * confirm dialog and asks the system only after the user confirms.
 */
package com.fenbetor.longyan.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;

public class PermissionUtils {
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermission(Context context, String permission) {
        // 6.0以下安装时即已授权
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查权限是否获得，若无权限则弹窗申请
     *
     * @param context       当前Activity
     * @param permission    权限序列
     * @param rationale     无法获取权限时的解释
     * @param requestCode   请求code
     * @return  是否有权限标志
     */
    public static boolean checkOrRequestPermission(final Context context, final String permission, String rationale, final int requestCode) {
        // The grant is re-checked right away, so this returns false while the dialog is open or
        // after a cancel. The grant result reaches the activity later, through its permission
        // callback with requestCode.
        if (!PermissionUtils.hasPermission(context, permission)) {
            DialogHelper.showConfirmCancelDialog(context, rationale, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The cast needs an Activity context.
                            PermissionUtils.requestPermissionsWithCode((Activity) context, new String[]{permission}, requestCode);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }
            );
        }
        return PermissionUtils.hasPermission(context, permission);

    }

    public static void requestPermissions(final Activity activity, final String[] requestedPermissions){
        // Always uses request code 9.
        ActivityCompat.requestPermissions(activity, requestedPermissions, 9);
    }

    public static void requestPermissionsWithCode(Activity activity, String[] requestedPermissions,int requestCode){
        ActivityCompat.requestPermissions(activity,requestedPermissions,requestCode);
    }
}
