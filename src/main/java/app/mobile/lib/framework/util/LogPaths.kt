package app.mobile.lib.framework.util

/**
 * Where the log file is kept, and the time of the app's first start (kept in MMKV).
 */
object LogPaths {
    @JvmStatic
    var cachePath: String = ""

    @JvmStatic
    var beforeTime: Long = 0L
}
