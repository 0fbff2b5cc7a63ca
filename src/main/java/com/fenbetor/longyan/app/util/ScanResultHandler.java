/*
 * Turns the Intent returned by a QR scan into an action. A null Intent is ignored, and an Intent
 * without extras shows a non-cancelable alert. Otherwise a progress dialog is shown and the
 * ScanCodeReultBean under "scanresult" is read. If its text starts with "300096", the rest is
 * passed to ElecSignHelper.fetchElecSignUrl, whose callback opens WebViewActivity and closes the
 * dialog. Any other text closes the dialog and shows a toast. One ProgressDialog, built in the
 * constructor, is reused for every scan.
 */
package com.fenbetor.longyan.app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.ui.WebViewActivity;
import com.fenbetor.ylzessc.flow.ToastUtil;

import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;

/**
 * 扫描后获取的string字符串的处理类
 */
public class ScanResultHandler {

    private String message = null;
    private Activity activity;
    /**
     * Because this dialog is never null, DialogUtils skips its setup branch and only sets the
     * message and shows it.
     */
    ProgressDialog progressDialog;

    public ScanResultHandler(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(this.activity);
    }

    public void handleScanResult(Intent data) {

        if (data != null) {
            if (data.getExtras() == null) {//所扫描的二维码可能是无效的，扫不出东西
                showMessageDialog("\u626b\u63cf\u7ed3\u679c\u4e3a\u7a7a\uff0c\u8bf7\u6838\u5bf9\u4e8c\u7ef4\u7801\u3002");
                return;
            } else {
                DialogUtils.showProgressDialog(activity, progressDialog, "\u8bf7\u7a0d\u5019");

                // Assumes the scanner put a ScanCodeReultBean under "scanresult"; any other extra
                // type fails the cast.
                final ScanCodeReultBean result = (ScanCodeReultBean) data.getSerializableExtra("scanresult");

                final String result_str = result.getResult();

                // 取出当前结果的前6位（300096表示口令；口令是第7位起往后的数），不足6位时视为无效
                String substring = result_str.length() >= 6 ? result_str.substring(0, 6) : result_str;

                // For "300096ABC" the prefix is "300096" and the code passed on is "ABC"; text
                // shorter than six characters is compared whole, so it can never match and takes
                // the invalid branch.
                if (substring.equals(new String("300096"))) {//口令
                    ElecSignHelper.fetchElecSignUrl(activity, result_str.substring(6), new ElecSignHelper.SignUrlCallback() {
                        @Override
                        public void onResult(String url) {
                            LogUtils.logWithUser("onBack", "back_url:" + url);

                            if (!TextUtils.isEmpty(url)) {
                                Intent webIntent = new Intent(activity, WebViewActivity.class);

                                // The scanned code is appended as a query parameter, so url U with
                                // code ABC opens "U?code=ABC".
                                webIntent.putExtra("runUrl", url + "?code=" + result_str.substring(6));
                                webIntent.putExtra("isLocal", false);
                                activity.startActivity(webIntent);
                            }

                            // The dialog is closed in the callback, after the result arrives,
                            // whether or not a page was opened.
                            DialogUtils.dismissProgressDialog(progressDialog);
                        }
                    });

                } else {
                    // Non-matching prefixes close the dialog here because no callback will ever
                    // run for them.
                    DialogUtils.dismissProgressDialog(progressDialog);
                    ToastUtil.showToast(AppContext.getAppContext(), "\u4e8c\u7ef4\u7801\u65e0\u6548");

                }

            }
        }
    }

    // 弹出提示对话框
    private void showMessageDialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setCancelable(false) leaves the positive button as the only way to close the alert.
        builder.setMessage(s)
                .setCancelable(false)
                .setTitle("\u63d0\u793a")
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
