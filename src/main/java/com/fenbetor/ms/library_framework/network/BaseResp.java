package com.fenbetor.ms.library_framework.network;

/**
 * The reply of every API call: code 0 is success, msg the server's message, data the payload.
 * dataState and error are set on the app's side (BaseRepository.executeResp), not sent.
 * Written in Java so that both `isSuccess` and `isSuccess()` read the same from Kotlin.
 */
public class BaseResp<T> {
    private int code;
    private String msg;
    private T data;
    private transient DataState dataState;
    private transient Throwable error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public DataState getDataState() {
        return dataState;
    }

    public void setDataState(DataState dataState) {
        this.dataState = dataState;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
