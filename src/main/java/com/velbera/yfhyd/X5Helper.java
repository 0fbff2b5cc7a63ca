/*
 * Chooses the web engine setup: Huawei devices on API 23 are forced onto the system WebView, and
 * all others call QbSdk.a(true) and start X5 initialisation, without a callback, if the TBS core
 * is not yet initialised.
 */
package com.velbera.yfhyd;

import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.QbSdk;

public class X5Helper {
	
	
	public static void initX5(Context ctx){

        // Matches any manufacturer string containing huawei in any letter case.
        if(Build.MANUFACTURER.toLowerCase().contains("huawei")){
            if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.M){
                // Huawei on API 23 skips the X5 setup below
                QbSdk.forceSysWebView();
            }else{
                QbSdk.a(true);
                if(!QbSdk.isTbsCoreInited()){
                    QbSdk.initX5Environment(ctx,null);
                }
            }

        } else {
            QbSdk.a(true);
            if(!QbSdk.isTbsCoreInited()){
                QbSdk.initX5Environment(ctx,null);
            }

        }

    }
}
