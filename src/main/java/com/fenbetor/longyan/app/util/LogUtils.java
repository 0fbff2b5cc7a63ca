/*
 * Writes a verbose log line with the message, followed by an underscore and the current user's
 * toString, or the message alone when no user is set.
 */
package com.fenbetor.longyan.app.util;

import android.util.Log;

import com.fenbetor.longyan.app.AppContext;

public class LogUtils {
    public static void logWithUser(String tag, String msg){

        StringBuilder sb = new StringBuilder();

        sb.append(msg);

        if(AppContext.getInstance().getUser()!=null)
        {
            sb.append("_");
            sb.append(AppContext.getInstance().getUser().toString());
        }

        Log.v(tag, sb.toString());

    }
}
