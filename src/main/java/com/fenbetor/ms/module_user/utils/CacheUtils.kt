package com.fenbetor.ms.module_user.utils

import java.io.File

/**
 * The size of the app's cache: getFolderSize adds every file below a folder to folderSize (set it
 * to 0 first) and returns the total.
 */
object CacheUtils {
    @JvmStatic
    var folderSize = 0L

    @JvmStatic
    fun getFolderSize(folder: File): Long {
        folder.listFiles()?.forEach { if (it.isDirectory) getFolderSize(it) else folderSize += it.length() }
        return folderSize
    }
}
