/*
 * Creates, reuses and closes ProgressDialogs for callers that keep the returned dialog and pass it
 * back in. A null dialog argument builds a new one (a cancelable spinner, or a non-cancelable
 * horizontal bar with a maximum of 100), while a non-null one only gets its message replaced and
 * is shown again. dismissProgressDialog closes a dialog only while it is showing.
 */
package com.fenbetor.longyan.app.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {
    /**
     * 显示一个简单的ProgressDialog（可取消）
     *
     * @param context  上下文
     * @param dialog   dialog对象（可以传null来新建一个；如果传入已经存在的dialog，则只更新它的信息并Show）
     * @param infoText 信息文本
     * @return 显示中的dialog
     */
    public static ProgressDialog showProgressDialog(Context context, ProgressDialog dialog, String infoText) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
        }
        dialog.setMessage(infoText);
        dialog.show();
        return dialog;
    }

    /**
     * 显示一个水平方向的ProgressDialog
     *
     * @param context  上下文
     * @param dialog   dialog对象（可以传null来新建一个；如果传入已经存在的dialog，则只更新它的信息并Show）
     * @param infoText 信息文本
     * @return 显示中的dialog
     */
    public static ProgressDialog showHorizontalProgressDialog(Context context, ProgressDialog dialog, String infoText) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Progress the caller sets is measured against 100, so setProgress(45) fills the bar
            // to 45 percent.
            dialog.setMax(100);
        }
        dialog.setMessage(infoText);
        dialog.show();
        return dialog;
    }

    /**
     * 关闭ProgressDialog
     *
     * @param dialog 要关闭的dialog
     */
    public static void dismissProgressDialog(ProgressDialog dialog) {
        // The showing check makes a second dismiss call, or one before show, do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
