/*
 * Writes messages at error level under one fixed tag; null prints as "null".
 */
package com.fenbetor.ylzessc.flow;

import android.util.Log;

//统一使用此日志工具，打印标签是 ESSC_LOG
public class EsscLog {
    //log 打印日志，集中管理
    public static void logError(String tag) {
        Log.e("ESSC_LOG", "" + tag);
    }
}
