// Stand-in for the WeChat OpenSDK (see ConstantsAPI): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    /** Reads the result WeChat put in the intent and hands it to the handler; false when there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
