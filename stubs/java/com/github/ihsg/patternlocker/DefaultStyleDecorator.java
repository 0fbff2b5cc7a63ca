// Stand-in for PatternLocker's DefaultStyleDecorator (com.github.ihsg.patternlocker, not served by
// a registry): the colours and line width of the default look.
package com.github.ihsg.patternlocker;

public class DefaultStyleDecorator {
    private final int hitColor;
    private final int errorColor;
    private final float lineWidth;

    public DefaultStyleDecorator(int hitColor, int errorColor, float lineWidth) {
        this.hitColor = hitColor;
        this.errorColor = errorColor;
        this.lineWidth = lineWidth;
    }

    public int getHitColor() {
        return hitColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
