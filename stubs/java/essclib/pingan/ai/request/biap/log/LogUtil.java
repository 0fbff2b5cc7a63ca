// Stand-in for the ESSC SDK's log helper (the SDK is served by no registry).
package essclib.pingan.ai.request.biap.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "ESSC_SDK";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logLong(String tag, String msg) {
        String text = String.valueOf(msg);
        for (int i = 0; i < text.length(); i += 3000) {
            Log.d(tag, text.substring(i, Math.min(text.length(), i + 3000)));
        }
    }
}
