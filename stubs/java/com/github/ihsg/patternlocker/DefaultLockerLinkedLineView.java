// Stand-in for PatternLocker's DefaultLockerLinkedLineView (com.github.ihsg.patternlocker, not
// served by a registry): a straight line through the hit cells, on to the finger while drawing.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

public class DefaultLockerLinkedLineView implements ILockerLinkedLineView {
    private final DefaultStyleDecorator styleDecorator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultLockerLinkedLineView(DefaultStyleDecorator styleDecorator) {
        this.styleDecorator = styleDecorator;
        paint.setStyle(Paint.Style.STROKE);
    }

    public DefaultStyleDecorator getStyleDecorator() {
        return styleDecorator;
    }

    @Override
    public void draw(Canvas canvas, List<Integer> hitIndexList, List<CellBean> cellBeanList, float endX, float endY,
            boolean isError) {
        if (hitIndexList.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < hitIndexList.size(); i++) {
            CellBean cell = cellBeanList.get(hitIndexList.get(i));
            if (i == 0) {
                path.moveTo(cell.x, cell.y);
            } else {
                path.lineTo(cell.x, cell.y);
            }
        }
        path.lineTo(endX, endY);
        paint.setColor(isError ? styleDecorator.getErrorColor() : styleDecorator.getHitColor());
        paint.setStrokeWidth(styleDecorator.getLineWidth());
        canvas.drawPath(path, paint);
    }
}
