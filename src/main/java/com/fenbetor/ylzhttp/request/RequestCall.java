/*
 * Sends one built Request asynchronously on the shared client and reports the result on the main
 * thread. Transport failures, non-2xx codes, parse errors and body read errors all go through
 * fail, which posts onError and then onFinish. A parsed body posts onResponse and then onFinish,
 * so each execute produces one of onError or onResponse, with onFinish after it.
 */
package com.fenbetor.ylzhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.fenbetor.ylzhttp.HttpManager;
import com.fenbetor.ylzhttp.callback.HttpCallback;
import com.fenbetor.ylzhttp.exception.MyException;
import com.fenbetor.ylzhttp.util.JsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一个已建好的请求：execute 异步发出，结果按 HttpCallback 的类型参数解析，回调都在主线程，
 * 最后总是 onFinish。
 */
public class RequestCall {
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever OkHttp thread
     * finished the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public <T> void execute(final HttpCallback<T> callback) {
        HttpManager.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, new MyException(e.getMessage() == null ? "网络请求异常" : e.getMessage()), callback);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The body is closed here because this path never reads it; the success path
                    // releases it by reading it with string().
                    response.close();
                    fail(call, new MyException("网络请求异常：" + response.code()), callback);
                    return;
                }
                final T data;
                try {
                    // Gson parse errors are runtime exceptions and are reported as a parse
                    // failure; read errors keep their own message.
                    data = JsonUtil.getInstance().fromJson(response.body().string(), callback.getType());
                } catch (RuntimeException e) {
                    fail(call, new MyException("数据解析异常"), callback);
                    return;
                } catch (IOException e) {
                    fail(call, new MyException(e.getMessage() == null ? "网络请求异常" : e.getMessage()), callback);
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(data, id);
                        callback.onFinish(id);
                    }
                });
            }
        });
    }

    private void fail(final Call call, final MyException e, final HttpCallback<?> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onFinish(id);
            }
        });
    }
}
