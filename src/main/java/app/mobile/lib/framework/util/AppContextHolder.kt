package app.mobile.lib.framework.util

import android.content.Context

/**
 * The application context, set by BaseApplication before anything else runs.
 */
object AppContextHolder {
    @JvmStatic
    var context: Context? = null
}
