package com.fenbetor.ms.module_user.widget

import android.graphics.Canvas
import android.graphics.Paint
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.IHitCellView
import com.github.ihsg.patternlocker.INormalCellView

/**
 * A gesture-pad cell not yet touched: a ring in the colour given.
 */
class NormalCellStyle : INormalCellView {
    var color = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3f }

    override fun draw(canvas: Canvas, cellBean: CellBean) {
        paint.color = color
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius, paint)
    }
}

/**
 * A touched cell: a dot in the hit colour, or the error colour after a wrong gesture.
 */
class HitCellStyle : IHitCellView {
    var color = 0
    var errorColor = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas, cellBean: CellBean, isError: Boolean) {
        paint.color = if (isError) errorColor else color
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius, paint)
    }
}
