/*
 * Writes one Serializable object to a private app file with Java serialization, replacing any
 * earlier content of that file.
 */
package com.fenbetor.longyan.app.util;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectCacheUtils {

    private static final String logTag = "d";
    /**
     * Five minutes and one hour in milliseconds, 300000 and 3600000.
     */
    private static long timeoutMillis = 5 * 60 * 1000;
    private static long maxAgeMillis = 60 * 60 * 1000;

    /**
     * True once the object is written and flushed; any exception, such as a non-serializable
     * member in the object graph, is logged and gives false. The finally block closes the object
     * stream before the file stream.
     */
    public static boolean saveObject(Context ctx, Serializable ser, String file) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = ctx.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            return true;
        } catch (Exception e) {
            Log.e(logTag, "Save Object ERR!", e);
            return false;
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
