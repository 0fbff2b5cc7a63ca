package app.mobile.lib.framework

import app.mobile.lib.framework.util.LogPaths
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import java.io.File

/**
 * Logger adapter: prints through the given format and also appends each message to the log
 * file at LogPaths.cachePath.
 */
class FileLogAdapter(formatStrategy: FormatStrategy) : AndroidLogAdapter(formatStrategy) {

    override fun log(priority: Int, tag: String?, message: String) {
        super.log(priority, tag, message)
        val path = LogPaths.cachePath
        if (path.isNotEmpty()) {
            try {
                File(path).appendText("${System.currentTimeMillis()} ${tag ?: ""} $message\n")
            } catch (e: Exception) {
            }
        }
    }
}
