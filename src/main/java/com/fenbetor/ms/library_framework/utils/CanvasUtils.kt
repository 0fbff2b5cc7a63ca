package com.fenbetor.ms.library_framework.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.ColorUtils
import app.mobile.lib.framework.util.AppContextHolder
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.io.File
import java.math.BigDecimal

/**
 * The app's small helpers: toasts, masking of names and numbers, money text, pictures (QR code,
 * barcode, base64, loading), the app's version, installing an update, the status bar.
 */
object CanvasUtils {

    /** Shows a short toast; nothing for an empty text. */
    @JvmStatic
    fun showToast(msg: String?) {
        val context = AppContextHolder.context ?: return
        if (!msg.isNullOrEmpty()) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /** True for null or "". */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = TextUtils.isEmpty(text)

    private fun mask(text: String?, head: Int, tail: Int): String {
        if (text.isNullOrEmpty()) return ""
        if (text.length <= head + tail) return text
        return text.substring(0, head) + "*".repeat(text.length - head - tail) + text.substring(text.length - tail)
    }

    /** A name with all but its last character masked: 张三丰 -> **丰. */
    @JvmStatic
    fun maskName(name: String?): String = if (name.isNullOrEmpty()) "" else "*".repeat(name.length - 1) + name.last()

    /** An ID number with its first 4 and last 4 characters shown. */
    @JvmStatic
    fun maskIdNumber(idNumber: String?): String = mask(idNumber, 4, 4)

    /** A bank card number with its last 4 digits shown. */
    @JvmStatic
    fun maskBankCard(cardNo: String?): String = if (cardNo.isNullOrEmpty()) "" else "**** **** **** " + cardNo.takeLast(4)

    /** A mobile number with its middle 4 digits masked: 138****5678. */
    @JvmStatic
    fun maskMobile(mobile: String?): String = mask(mobile, 3, 4)

    /** An amount in fen as yuan with two decimals: 1234 -> "12.34". */
    @JvmStatic
    fun fenToYuan(fen: Long?): String = BigDecimal.valueOf(fen ?: 0L).movePointLeft(2).setScale(2).toPlainString()

    @JvmStatic
    fun fenTextToYuan(fen: String?): String = fenToYuan(fen?.trim()?.toBigDecimalOrNull()?.toLong() ?: 0L)

    /** "" when a password is acceptable (8 to 16 characters, letters and digits both), else why not. */
    @JvmStatic
    fun checkPasswordRule(pwd: String): String = when {
        pwd.length < 8 || pwd.length > 16 -> "密码长度需为8-16位"
        !pwd.any { it.isLetter() } || !pwd.any { it.isDigit() } -> "密码需同时包含字母和数字"
        else -> ""
    }

    /** A picture from base64 text (with or without a "data:...;base64," head); null if unreadable. */
    @JvmStatic
    fun base64ToBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(context: Context): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    @JvmStatic
    fun getVersionName(context: Context): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** The intent that installs a downloaded APK: from Android 7 on, a content URI of the app's file provider. */
    @JvmStatic
    fun getInstallAppIntent(context: Context, file: File): Intent =
        Intent(Intent.ACTION_VIEW)
            .setDataAndType(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(context, "com.fenbetor.longyan.fileprovider", file)
                else Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

    @JvmStatic
    fun installApp(context: Context, file: File?) {
        if (file != null) context.startActivity(getInstallAppIntent(context, file))
    }

    /** Whether this app's process is in the foreground. */
    @JvmStatic
    fun isAppOnForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }

    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** Dark status bar text on a light status bar colour, light text on a dark one. */
    @JvmStatic
    fun setStatusBarTextColor(activity: Activity, color: Int) {
        val decor = activity.window.decorView
        val light = Color.alpha(color) > 0 && ColorUtils.calculateLuminance(color) > 0.5
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    private fun toBitmap(matrix: BitMatrix): Bitmap {
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }

    /** A QR code of the text, with the logo (if any) in its middle fifth. */
    @JvmStatic
    fun createQrCode(text: String, width: Int, height: Int, logo: Bitmap?): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val bitmap = toBitmap(MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints))
        if (logo != null) {
            val side = minOf(width, height) / 5
            val left = (width - side) / 2
            val top = (height - side) / 2
            Canvas(bitmap).drawBitmap(logo, null, Rect(left, top, left + side, top + side), null)
        }
        return bitmap
    }

    /** A CODE 128 barcode of the text. */
    @JvmStatic
    fun createBarcode(text: String, width: Int, height: Int): Bitmap =
        toBitmap(MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, width, height))
}
