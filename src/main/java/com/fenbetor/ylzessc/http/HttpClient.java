/*
 * Posts JSON with a shared OkHttp client and reports the outcome to a RequestCallback on the UI
 * thread of an activity taken from EsscConfig. getInstance creates the single client on first use,
 * with 15-second connect and read timeouts and basic request logging. postJson enqueues the call,
 * and a 200 response body goes to onSuccess. Transport failures and other status codes are turned
 * into user-facing messages by notifyNetworkError or handleHttpError, then passed to onError
 * through notifyError.
 */
package com.fenbetor.ylzessc.http;

import android.app.Activity;
import android.text.TextUtils;

import com.fenbetor.ylzessc.EsscConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClient {
    private static HttpClient instance;
    /**
     * One client serves every request, so its connection pool and settings are shared.
     */
    private final OkHttpClient okHttpClient;

    private HttpClient() {
        okHttpClient = createClient();
    }

    private OkHttpClient createClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return new OkHttpClient.Builder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public void postJson(String url, String json, RequestCallback callback) {
        // The activity is captured when the call is made, and successes and transport failures are
        // posted to it, while notifyError looks up the current activity again when it reports an
        // error.
        Activity activity = EsscConfig.getCurrentActivity();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .build();


        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp runs these callbacks on a background thread, so each result is moved to
                // the UI thread before the RequestCallback sees it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errMsg = e.getMessage();
                        notifyNetworkError(errMsg, callback);
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to handleHttpError.
                if (response.code() == 200) {
                    final String responseData;
                    try {
                        // string() reads the whole body and closes it, so this path needs no
                        // explicit close.
                        responseData = response.body().string();
                    } catch (IOException e) {
                        // This runs on the background thread, which is fine because notifyError
                        // makes the UI-thread hop itself.
                        notifyNetworkError(e.getMessage(), callback);
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(responseData);
                        }
                    });
                } else {
                    handleHttpError(response, callback);
                    // The response is closed here because its body was never read.
                    response.close();
                }
            }
        });
    }

    /**
     * Maps an exception message to user-facing text. A null or empty message gives the generic
     * text, a message containing "timeout" gives the timeout text, and a host-resolution failure
     * gives the check-network text.
     */
    private void notifyNetworkError(String errMsg, RequestCallback requestCallback) {
        String msg = "网络请求异常";
        if (TextUtils.isEmpty(errMsg)) {
            notifyError(requestCallback, msg);
            return;
        }
        if (errMsg.contains("Unable to resolve host")) {
            msg = "网络异常，请检查网络设置";
        } else if (errMsg.contains("timeout")) {
            msg = "网络请求超时,请稍后再试";
        }
        notifyError(requestCallback, msg);
    }

    /**
     * 通知出错
     */
    private void notifyError(final RequestCallback requestCallback, final String error) {
        EsscConfig.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestCallback.onError(error);
            }
        });
    }

    /**
     * 处理错误代码
     */
    private void handleHttpError(Response response, RequestCallback requestCallback) {
        // Known status codes get specific text; for example 404 gives the address-not-found
        // message, while an unlisted code such as 400 keeps the generic message.
        int code = response.code();
        String msg = "网络请求异常";
        switch (code) {
            case 302:
                msg = "网络错误";
                break;
            case 401:
                msg = "未授权的请求";
                break;
            case 403:
                msg = "禁止访问";
                break;
            case 404:
                msg = "服务器地址未找到";
                break;
            case 408:
                msg = "请求超时";
                break;
            case 500:
            case 502:
                msg = "无效的请求";
                break;
            case 503:
                msg = "服务器不可用";
                break;
            case 504:
                msg = "网关响应超时";
                break;
            default:
                break;
        }
        notifyError(requestCallback, msg);
    }
}
