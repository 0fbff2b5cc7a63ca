// Stand-in for PatternLocker's PatternLockerView (com.github.ihsg.patternlocker, not served by a
// registry): a 3x3 grid of cells that the finger links into a pattern. The listener hears the
// start, each new cell, the completed pattern (cell ids 0-8), and the clear that follows it a
// second later; updateStatus(true) shows the pattern as wrong until then.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    /**
     * Fixed in this stub; the library reads the freeze time from an XML attribute, with 1000 ms as
     * its default, and can also turn off the automatic clear.
     */
    private static final long FREEZE_DURATION = 1000;
    private final List<CellBean> cellBeanList = new ArrayList<>();
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable clearTask = this::clearHitState;
    private INormalCellView normalCellView = (canvas, cell) -> {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFCCCCCC);
        canvas.drawCircle(cell.x, cell.y, cell.radius, paint);
    };
    private IHitCellView hitCellView = (canvas, cell, isError) -> {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isError ? 0xFFE53935 : 0xFF1E6FD9);
        canvas.drawCircle(cell.x, cell.y, cell.radius, paint);
    };
    private ILockerLinkedLineView linkedLineView;
    private OnPatternChangeListener listener;
    private boolean isError;
    private float endX;
    private float endY;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        // attrs is passed only to View; the library's view also reads its colours and line width
        // from its XML attributes, which this stub ignores.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linkedLineView = new DefaultLockerLinkedLineView(new DefaultStyleDecorator(0xFF1E6FD9, 0xFFE53935, 3 * density));
    }

    public INormalCellView getNormalCellView() {
        return normalCellView;
    }

    public void setNormalCellView(INormalCellView normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public IHitCellView getHitCellView() {
        return hitCellView;
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public ILockerLinkedLineView getLinkedLineView() {
        return linkedLineView;
    }

    /** null draws no line between the hit cells. */
    public void setLinkedLineView(ILockerLinkedLineView linkedLineView) {
        this.linkedLineView = linkedLineView;
        invalidate();
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the current pattern as wrong (true) or right (false). */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        removeCallbacks(clearTask);
        hitIndexList.clear();
        for (CellBean cell : cellBeanList) {
            cell.isHit = false;
        }
        isError = false;
        invalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellBeanList.clear();
        float cellSize = Math.min(w, h) / 3f;
        float left = (w - cellSize * 3) / 2;
        float top = (h - cellSize * 3) / 2;
        for (int i = 0; i < 9; i++) {
            cellBeanList.add(new CellBean(i, left + cellSize * (i % 3 + 0.5f), top + cellSize * (i / 3 + 0.5f),
                    cellSize / 3));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || cellBeanList.isEmpty()) {
            return false;
        }
        endX = event.getX();
        endY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearHitState();
                if (listener != null) {
                    listener.onStart(this);
                }
                hitCell();
                break;
            case MotionEvent.ACTION_MOVE:
                hitCell();
                break;
            case MotionEvent.ACTION_UP:
                hitCell();
                if (!hitIndexList.isEmpty()) {
                    CellBean last = cellBeanList.get(hitIndexList.get(hitIndexList.size() - 1));
                    endX = last.x;
                    endY = last.y;
                }
                if (listener != null) {
                    listener.onComplete(this, new ArrayList<>(hitIndexList));
                }
                if (!hitIndexList.isEmpty()) {
                    postDelayed(clearTask, FREEZE_DURATION);
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void hitCell() {
        for (CellBean cell : cellBeanList) {
            float dx = cell.x - endX;
            float dy = cell.y - endY;
            if (!cell.isHit && dx * dx + dy * dy <= cell.radius * cell.radius) {
                cell.isHit = true;
                hitIndexList.add(cell.id);
                if (listener != null) {
                    listener.onChange(this, new ArrayList<>(hitIndexList));
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (linkedLineView != null) {
            linkedLineView.draw(canvas, hitIndexList, cellBeanList, endX, endY, isError);
        }
        for (CellBean cell : cellBeanList) {
            if (cell.isHit) {
                hitCellView.draw(canvas, cell, isError);
            } else {
                normalCellView.draw(canvas, cell);
            }
        }
    }
}
