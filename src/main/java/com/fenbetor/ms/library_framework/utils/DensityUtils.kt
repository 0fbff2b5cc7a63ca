package com.fenbetor.ms.library_framework.utils

import android.content.Context
import android.content.res.Resources

/** Sizes: dp to pixels, and pixels of the 1080-wide design drafts to this screen's pixels. */
object DensityUtils {
    private const val DESIGN_WIDTH = 1080f

    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    fun resPx2px(px: Float): Float = px * Resources.getSystem().displayMetrics.widthPixels / DESIGN_WIDTH
}
