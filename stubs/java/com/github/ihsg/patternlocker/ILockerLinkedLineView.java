// Stand-in for PatternLocker's ILockerLinkedLineView (com.github.ihsg.patternlocker, not served by
// a registry): draws the line through the hit cells to the finger.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

import java.util.List;

public interface ILockerLinkedLineView {
    void draw(Canvas canvas, List<Integer> hitIndexList, List<CellBean> cellBeanList, float endX, float endY,
            boolean isError);
}
