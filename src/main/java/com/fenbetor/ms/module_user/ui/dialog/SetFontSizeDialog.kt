/*
 * Bottom popup for choosing a text scale, read from the Hawk key FONT_SIZE with 1f as the default.
 * The stored value sets the seek bar's starting position. The seek bar, the three preset labels
 * and the cancel and confirm buttons each get a listener holding this dialog, which can read and
 * change its public fontSize field.
 */
package com.fenbetor.ms.module_user.ui.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.orhanobut.hawk.Hawk
import com.warkiz.widget.IndicatorSeekBar
import com.fenbetor.ms.module_user.R

class SetFontSizeDialog(context: Context) : BottomPopupView(context) {

    var fontSizeSeekbar: IndicatorSeekBar? = null
    @JvmField
    var fontSize = 1f
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_font_size
    }

    override fun onCreate() {
        fontSizeSeekbar = findViewById<IndicatorSeekBar>(R.id.font_seekbar)
        fontSize = Hawk.get("FONT_SIZE", 1f)
        // Only 1f, 1.1f and 1.2f map to progress 0, 50 and 100; any other stored value leaves the
        // bar at its layout default.
        if (fontSize == 1f) {
            fontSizeSeekbar?.setProgress(0f)
        } else if (fontSize == 1.1f)
            fontSizeSeekbar?.setProgress(50f)
        else if (fontSize == 1.2f)
            fontSizeSeekbar?.setProgress(100f)
        fontSizeSeekbar!!.setOnSeekChangeListener(FontSeekChangeListener(this))


        findViewById<TextView>(R.id.tv_default)!!.setOnClickListener(FontDefaultClickClosure(this))
        findViewById<TextView>(R.id.tv_middle)!!.setOnClickListener(FontMiddleClickClosure(this))
        findViewById<TextView>(R.id.tv_big)!!.setOnClickListener(FontBigClickClosure(this))
        findViewById<Button>(R.id.btn_cancel)!!.setOnClickListener(FontCancelClickClosure(this))
        findViewById<Button>(R.id.btn_confirm)!!.setOnClickListener(FontConfirmClickClosure(this))
    }


}
