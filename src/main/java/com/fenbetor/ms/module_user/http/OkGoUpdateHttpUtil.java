package com.fenbetor.ms.module_user.http;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Download manager for the update library: fetches the new APK with OkHttpUtils and reports the
 * start, progress, file and errors to the download service's callback.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    public OkGoUpdateHttpUtil() {
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {

        // Each download gets a fresh client with 10 s (10000 ms) connect and read timeouts. A
        // server that stalls past either limit ends in onError below.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        try {
            GetRequest downloadRequest = new GetRequest(url, null, null, null, 0);
            new RequestCall(downloadRequest).execute(new FileCallBack(path, fileName) {
                @Override
                public void onBefore(Request request, int id) {
                    callback.onBefore();
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    callback.onProgress(progress, total);
                }

                @Override
                public void onResponse(File response, int id) {
                    callback.onResponse(response);
                }

                // Passes the exception's message, which can be null, to the callback.
                @Override
                public void onError(Call call, Exception e, int id) {
                    callback.onError(e.getMessage());
                }
            });
        } catch (Exception e) {
            // Failures while setting up the request are reported with a fixed message instead of
            // the exception text.
            e.printStackTrace();
            callback.onError("下载apk异常");
        }

    }

}
