// Part of the backend stand-in (see Backend): a refused request, sent as {"code": code, "msg": msg}.
package com.fenbetor.backend;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
