// Stand-in for PatternLocker's IHitCellView (com.github.ihsg.patternlocker, not served by a
// registry): draws a hit cell, in its error look after a wrong pattern.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface IHitCellView {
    void draw(Canvas canvas, CellBean cellBean, boolean isError);
}
