/*
 * Replaces the AppBarLayout's default behavior so the app bar stops its own fling and ignores
 * scroll produced by a child's inertia. A running fling of the app bar is halted through
 * reflection on private superclass fields whenever a nested scroll starts or a finger goes down.
 * State passes through two flags: onNestedPreScroll sets nonTouchScrolling on a non-touch step,
 * and onInterceptTouchEvent copies it into scrollBlocked. While scrollBlocked is true, both
 * pre-scroll and post-scroll deltas bypass the app bar, and onStopNestedScroll clears both flags.
 */
package com.fenbetor.ms.library_framework.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * 阻止nestchildRecycleView的惯性滑动传递给AppbarLayout
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * true则始终接受嵌套滚动
     */
    public boolean preventNestedFling = false;
    /**
     * true则不把嵌套预滚动交给AppBarLayout
     */
    public boolean scrollBlocked;
    /**
     * NestedChild是否发生了非手指触发的（惯性）滚动
     */
    public boolean nonTouchScrolling;

    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create this behavior when it is
     * named in a layout attribute.
     */
    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Any fling still running from the previous gesture is halted first, so the app bar's own
        // animation does not move it while the new nested scroll drives it.
        this.stopFling(child);
        // With preventNestedFling set this returns true whatever super.onStartNestedScroll would say.
        return
                preventNestedFling ||
                        super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // A type 1 step marks a non-touch scroll. The flag stays true until onStopNestedScroll
        // clears it, and the
        // next onInterceptTouchEvent copies it into scrollBlocked.
        if (type == 1) {
            //type为1表示惯性滚动，此时手指已经抬起
            nonTouchScrolling = true;
        }
        // When blocked, consumed is left untouched, so the scrolling child keeps the whole dy and
        // the app bar does not move.
        if (!scrollBlocked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        //嵌套滚动结束，重置状态
        nonTouchScrolling = false;
        scrollBlocked = false;

    }

    /**
     * 反射获取AppBarLayout惯性滚动的Runnable字段
     */
    public final Field getFlingRunnableField() throws NoSuchFieldException {
        // Lookups start from the runtime class, so levels are counted from whichever subclass is
        // in use. The search tries two levels up with the prefixed field name, then three levels
        // up with the plain name. If the second lookup also fails, its NoSuchFieldException leaves
        // this method.
        Class<?> superclass = this.getClass().getSuperclass();
        try {
            Class<?> superSuperclass = superclass != null ? superclass.getSuperclass() : null;
            return superSuperclass != null ? superSuperclass.getDeclaredField("mFlingRunnable") : null;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            superclass = this.getClass().getSuperclass().getSuperclass().getSuperclass();
            return superclass != null ? superclass.getDeclaredField("flingRunnable") : null;
        }
    }

    public final Field getScrollerField() throws NoSuchFieldException {
        // Same two-step search as getFlingRunnableField, here for the OverScroller field.
        Class<?> superclass = this.getClass().getSuperclass();
        try {
            Class<?> superSuperclass = superclass != null ? superclass.getSuperclass() : null;
            return superSuperclass != null ? superSuperclass.getDeclaredField("mScroller") : null;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            superclass = this.getClass().getSuperclass().getSuperclass().getSuperclass();
            return superclass != null ? superclass.getDeclaredField("scroller") : null;
        }

    }

    /**
     * Appbar惯性滚动的终止逻辑
     */
    public final void stopFling(AppBarLayout child) {
        //inertia scrolling stopping logic of Appbar 
        try {
            // If either lookup throws, the catch below only prints the trace, so neither the
            // runnable nor the scroller is touched.
            Field flingRunnableField = getFlingRunnableField();
            Field scrollerField = getScrollerField();
            if (flingRunnableField != null) {
                flingRunnableField.setAccessible(true);
            }
            if (scrollerField != null) {
                scrollerField.setAccessible(true);
            }
            Runnable flingRunnable = (Runnable) (flingRunnableField != null ? flingRunnableField.get(this) : null);
            OverScroller scroller = (OverScroller) scrollerField.get(this);
            if (flingRunnable != null) {
                // Removing the runnable from the app bar's queue stops further fling steps, and
                // nulling the field makes the behavior see no fling in progress.
                child.removeCallbacks(flingRunnable);
                flingRunnableField.set(this, null);
            }
            // abortAnimation moves the scroller to its final position; the isFinished check skips
            // the call when nothing is running.
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout abl, MotionEvent ev) {
        //当手指触摸列表滚动时候，这里false，惯性滚动时候，这里是true
        scrollBlocked = nonTouchScrolling;
        // scrollBlocked is set before any action check, so a touch that arrives while the child is
        // still flinging keeps the app bar blocked until onStopNestedScroll.
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            //手指触摸屏幕的时候停止fling事件
            stopFling(abl);
        }
        return super.onInterceptTouchEvent(parent, abl, ev);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // As in onNestedPreScroll, the AppBarLayout takes the unconsumed scroll unless blocked.
        if (!scrollBlocked) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }
    }



}
