// Stand-in for update-app's NumberProgressBar (com.vector.update_app, not served by a registry): a
// bar whose reached part, then "NN%", then unreached part show the progress.
package com.vector.update_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private int max = 100;
    private int progress;
    private int reachedBarColor = 0xFFFF4081;
    private int unreachedBarColor = 0xFFCCCCCC;
    private int progressTextColor = 0xFFFF4081;

    /**
     * This stub takes only the standard view attributes from attrs and ignores any colour, bar
     * height or text size set in XML, unlike the library's bar, which reads its own styled
     * attributes.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        barHeight = 2 * density;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // This stub clamps out-of-range values to 0 or max, unlike the library's bar, which
        // ignores a value below 0 or above max and keeps the old progress.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedBarColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        progressTextColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float reachedEnd = left + (width - textWidth) * progress / max;
        float centreY = getHeight() / 2f;
        paint.setColor(reachedBarColor);
        canvas.drawRect(left, centreY - barHeight / 2, reachedEnd, centreY + barHeight / 2, paint);
        paint.setColor(progressTextColor);
        canvas.drawText(text, reachedEnd, centreY - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(unreachedBarColor);
        canvas.drawRect(reachedEnd + textWidth, centreY - barHeight / 2, left + width, centreY + barHeight / 2, paint);
    }
}
