package com.fenbetor.longyan.base.net;

import org.json.JSONObject;

/**
 * A reply of the server: status 1 when the server handled the request (0 when the session was
 * not valid), code 1 when the request succeeded, the message and the data.
 */
public class ApiResponse {
    public int status;
    public int code;
    public String message = "";
    public String msg = "";
    public JSONObject data;
    public JSONObject json;

    public static ApiResponse parse(JSONObject reply) {
        ApiResponse response = new ApiResponse();
        response.status = reply.optInt("status", 1);
        response.code = reply.optInt("code", -1);
        response.message = reply.optString("message");
        response.msg = response.message;
        response.data = reply.optJSONObject("data");
        response.json = response.data;
        return response;
    }

    public static ApiResponse failure(String message) {
        ApiResponse response = new ApiResponse();
        response.status = -1;
        response.code = -1;
        response.message = message;
        response.msg = message;
        return response;
    }

    @Override
    public String toString() {
        return "ApiResponse{status=" + status + ", code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
