/*
 * Fetches an authorisation URL for the logged-in user in two asynchronous stages. First, an
 * EsscSession built from the user's real name and ID card looks up a sign number; then
 * ServerApi.getLyAuth exchanges that number, with the person ID, for a URL. Each branch shown
 * reports to SignUrlCallback once, passing an empty string and showing a toast on every failure.
 */
package com.fenbetor.longyan.app.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.ylzessc.flow.EsscLog;
import com.fenbetor.ylzessc.callback.MessageListener;
import com.fenbetor.ylzessc.EsscSession.EsscSessionBuilder;

import org.json.JSONException;

/**
 * 用于获取授权链接
 */
public class ElecSignHelper {
    public static void fetchElecSignUrl(final Activity activity, final String personId, final SignUrlCallback callback) {
        if (AppContext.getInstance().isLoggedIn()) {
            //拼装Session
            EsscSessionBuilder esscSessionBuilder = new EsscSessionBuilder();
            esscSessionBuilder.setName(AppContext.getInstance().getUser().getRealname())
                    .setIdCard(AppContext.getInstance().getUser().getIdCard())
                    .build().querySignNo(new MessageListener() {
                @Override
                public void onError(final String signNo) {
                    EsscLog.logError("String signNo:  " + signNo);
                    // The rest runs on the UI thread, so the toasts and the callback run there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(signNo)) {//没有领卡
                                callback.onResult("");
                                ToastHelper.showShortToast(activity, "请先前往领取电子社保卡");
                                return;
                            }
                            ServerApi.getLyAuth(personId, signNo, new ResponseCallback() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    Log.e("test", "getLyAuth:" + response.toString());
                                    // Only code 100 with a data object counts as success.
                                    if (response.code == 100 && response.data != null) {
                                        try {
                                            callback.onResult(response.data.getString("url").replace("\\", ""));
                                        } catch (JSONException e) {
                                            callback.onResult("");
                                            ToastHelper.showShortToast(activity, response.message);
                                            e.printStackTrace();
                                        }
                                    } else {
                                        callback.onResult("");
                                        ToastHelper.showShortToast(activity, response.message);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else {
            // When not logged in, the session lookup is skipped and the toast is shown through the
            // application context.
            callback.onResult("");
            ToastHelper.showShortToast(AppContext.getAppContext(), "请先登录");
        }
    }

    /**
     * Receives the URL, or an empty string on any failure.
     */
    public interface SignUrlCallback {
        void onResult(String url);
    }
}
