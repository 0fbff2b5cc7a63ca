package com.fenbetor.longyan.base.net;

import org.json.JSONObject;

/**
 * Receives a reply of ServerApi on the main thread: the raw reply first, then the parsed one.
 */
public abstract class ResponseCallback {

    public abstract void onResponse(ApiResponse response);

    /** The reply as the server wrote it, for calls whose reply has a shape of its own. */
    public void onBack(JSONObject result) {
    }
}
