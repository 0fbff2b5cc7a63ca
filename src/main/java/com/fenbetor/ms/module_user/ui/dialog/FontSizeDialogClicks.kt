/*
 * Drives the font-size dialog. The three size buttons and the seek bar both set the dialog's
 * fontSize and move the bar to that size's stop. Confirm stores the size under FONT_SIZE with Hawk
 * and recreates the host activity. Cancel closes without storing, so nothing is stored until
 * confirm.
 */
package com.fenbetor.ms.module_user.ui.dialog

import android.app.Activity
import android.view.View
import com.orhanobut.hawk.Hawk
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

// The controls of SetFontSizeDialog: the sizes 1 (标准), 1.1 (中等) and 1.2 (大) at seek positions
// 0, 50 and 100; confirm keeps FONT_SIZE and redraws the screen in it, cancel leaves it.

class FontDefaultClickClosure(private val dialog: SetFontSizeDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.pick(1f)
}

class FontMiddleClickClosure(private val dialog: SetFontSizeDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.pick(1.1f)
}

class FontBigClickClosure(private val dialog: SetFontSizeDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.pick(1.2f)
}

class FontCancelClickClosure(private val dialog: SetFontSizeDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}

class FontConfirmClickClosure(private val dialog: SetFontSizeDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // The size is stored before dismiss. recreate runs only when the dialog's context is an
        // Activity; otherwise only the stored value changes.
        Hawk.put("FONT_SIZE", dialog.fontSize)
        dialog.dismiss()
        (dialog.context as? Activity)?.recreate()
    }
}

class FontSeekChangeListener(private val dialog: SetFontSizeDialog) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {
        if (seekParams.fromUser) {
            // Only user drags count. The progress is binned to the nearest stop, so 24 gives 1, 60
            // gives 1.1 and 80 gives 1.2.
            dialog.fontSize = if (seekParams.progress < 25) 1f else if (seekParams.progress < 75) 1.1f else 1.2f
        }
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        // On release the bar snaps to its stop; letting go at 60 moves it to 50.
        dialog.pick(dialog.fontSize)
    }
}

private fun SetFontSizeDialog.pick(size: Float) {
    fontSize = size
    // Any size other than 1 or 1.1 puts the bar at 100.
    fontSizeSeekbar?.setProgress(if (size == 1f) 0f else if (size == 1.1f) 50f else 100f)
}
