// Part of the backend stand-in (see Backend): one request to an endpoint, with its parameters.
package com.fenbetor.backend;

import java.util.Map;

public final class Call {
    public final String path;
    public final Map<String, Object> params;
    public final Map<String, String> headers;
    public final Backend backend;

    Call(String path, Map<String, Object> params, Map<String, String> headers, Backend backend) {
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.backend = backend;
    }

    /** A parameter as text, or null when absent. */
    public String str(String key) {
        Object v = params.get(key);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : String.valueOf(v);
    }

    /** A parameter that must be present and not blank. */
    public String need(String key) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) throw new ApiError(-1, key + "不能为空");
        return v;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The logged-in user of this request's token; refused with Api.CODE_LOGIN_EXPIRED otherwise. */
    public Store.User user() {
        Store.User user = backend.store.userByToken(backend.api.token(this));
        if (user == null) throw new ApiError(Api.CODE_LOGIN_EXPIRED, "登录已失效，请重新登录");
        return user;
    }
}
