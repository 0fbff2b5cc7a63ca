/*
 * Base class for request callbacks. getType reads T from the subclass's generic superclass, and
 * RequestCall parses the reply into that type.
 */
package com.fenbetor.ylzhttp.callback;

import com.fenbetor.ylzhttp.exception.MyException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 请求回调（主线程）。T 为应答 JSON 解析成的类型，取自子类声明的类型参数。
 */
public abstract class HttpCallback<T> {

    public abstract void onError(Call call, MyException exception, int id);

    public abstract void onResponse(T response, int id);

    /** 请求结束（成功或失败之后）。 */
    public void onFinish(int id) {
    }

    /**
     * This works only when a direct subclass names a concrete T.
     */
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
