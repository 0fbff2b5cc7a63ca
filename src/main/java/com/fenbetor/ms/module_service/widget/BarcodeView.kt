package com.fenbetor.ms.module_service.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The talent card's code view (`barcode_view`): shows the card's code value as a barcode drawn in
 * the colour of the card style set by [setType] ("gold", "silver", anything else normal).
 */
class BarcodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The code value shown, or null before one is set. */
    var code: String? = null
        set(value) {
            field = value
            setImageBitmap(CodeImages.barcode(value, color))
        }

    private var color = Color.BLACK

    fun setType(type: String) {
        color = when (type) {
            "gold" -> Color.rgb(0x8B, 0x65, 0x08)
            "silver" -> Color.rgb(0x44, 0x4B, 0x55)
            else -> Color.rgb(0x5D, 0x40, 0x37)
        }
        code = code
    }
}
