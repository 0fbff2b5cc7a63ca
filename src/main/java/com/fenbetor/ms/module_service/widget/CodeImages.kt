package com.fenbetor.ms.module_service.widget

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Draws the dynamic codes the certificate screens show (no encoder is named in the screens): a QR
 * code, or a barcode in the card's colour. An empty value gives null.
 */
object CodeImages {

    fun qr(value: String?, size: Int = 400): Bitmap? = draw(value, BarcodeFormat.QR_CODE, size, size, Color.BLACK)

    fun barcode(value: String?, color: Int, width: Int = 600, height: Int = 160): Bitmap? =
        draw(value, BarcodeFormat.CODE_128, width, height, color)

    private fun draw(value: String?, format: BarcodeFormat, width: Int, height: Int, color: Int): Bitmap? {
        if (value.isNullOrEmpty()) return null
        val matrix = MultiFormatWriter().encode(value, format, width, height)
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) color else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
