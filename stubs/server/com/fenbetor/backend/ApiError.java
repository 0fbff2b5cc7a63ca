// Part of the backend stand-in (see Backend): a refused request, sent as {"code": code, "msg": msg}
// (and "data" where the app reads one with the refusal).
package com.fenbetor.backend;

public class ApiError extends RuntimeException {
    public final int code;
    public final Object data;

    public ApiError(int code, String msg) {
        this(code, msg, null);
    }

    public ApiError(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
