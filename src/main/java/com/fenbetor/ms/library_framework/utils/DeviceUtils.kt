/*
 * Reads Settings.Secure.ANDROID_ID and returns an empty string rather than null when the platform
 * gives none.
 */
package com.fenbetor.ms.library_framework.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's id, sent with logins.
 */
object DeviceUtils {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
