/*
 * Attaches a badge by reparenting its target. The constructor swaps the target for a FrameLayout
 * at the same index with the same layout params, then stacks the target and this TextView inside
 * that frame. The target must already have a ViewGroup parent.
 */
package com.fenbetor.longyan.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small badge over a corner of a target view: the target is put into a frame that also holds
 * the badge. The badge starts hidden.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        parent.addView(frame, index, params);
        frame.addView(target);
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBadgePosition(POSITION_TOP_RIGHT);
    }

    /**
     * Values up to 2 map to TOP and the rest to BOTTOM, while odd values map to START and even
     * ones to END, so POSITION_BOTTOM_LEFT (3) gives BOTTOM|START. The FrameLayout params cast
     * holds because the constructor adds the badge to the frame first.
     */
    public void setBadgePosition(int position) {
        int vertical = position <= POSITION_TOP_RIGHT ? Gravity.TOP : Gravity.BOTTOM;
        int horizontal = position % 2 == 1 ? Gravity.START : Gravity.END;
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = vertical | horizontal;
        requestLayout();
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
