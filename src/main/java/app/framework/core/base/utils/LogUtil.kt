package app.framework.core.base.utils

import android.util.Log

/**
 * The network layer's log lines.
 */
object LogUtil {
    private const val TAG = "network"

    @JvmStatic
    fun w(msg: String) {
        Log.w(TAG, msg)
    }
}
