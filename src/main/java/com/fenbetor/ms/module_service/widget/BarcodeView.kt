package com.fenbetor.ms.module_service.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.fenbetor.ms.library_framework.utils.CanvasUtils

/**
 * The talent card's code view (`barcode_view`): shows the card's code value as a barcode, framed
 * in the colour of the card style set by [setType] ("gold", "silver", anything else normal).
 */
class BarcodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The code value shown, or null before one is set. */
    var code: String? = null
        set(value) {
            field = value
            setImageBitmap(if (value.isNullOrEmpty()) null else CanvasUtils.createBarcode(value, 600, 160))
        }

    init {
        setPadding(12, 12, 12, 12)
    }

    fun setType(type: String) {
        setBackgroundColor(
            when (type) {
                "gold" -> Color.rgb(0xD4, 0xAF, 0x37)
                "silver" -> Color.rgb(0xC0, 0xC0, 0xC0)
                else -> Color.rgb(0xCD, 0x7F, 0x32)
            }
        )
    }
}
