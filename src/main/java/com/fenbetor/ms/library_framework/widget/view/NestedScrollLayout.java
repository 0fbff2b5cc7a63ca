/*
 * Scrolls this view up until a header is hidden before a nested-scrolling descendant gets any
 * upward motion, and can stretch the content section to the view's full height. The single child
 * must hold the header at index 0 and the content at index 1. onFinishInflate takes them, and
 * onMeasure and onNestedPreScroll read them. scrollOffset follows the scroll position through a
 * change listener, and fling keeps a non-negative copy of its argument.
 */
package com.fenbetor.ms.library_framework.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.social.mobile.framework.helper.ScrollHelper;

import java.util.Objects;

/**
 * 多嵌套滚动布局
 */
public class NestedScrollLayout extends NestedScrollView {

    /**
     * NestedScroll 顶部
     */
    public ViewGroup header;

    /**
     * NestedScroll 内容
     */
    public ViewGroup content;

    /**
     * 布局是否展开
     */
    public boolean contentVisible = false;

    /**
     * 手势帮助类
     */
    public ScrollHelper scrollHelper;

    public NestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        scrollHelper = new ScrollHelper(getContext());
        //滚动时，记录scrollView的滚动距离
        setOnScrollChangeListener((NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> scrollOffset = scrollY);
    }

    /**
     * 递归查找可纵向滚动的RecyclerView
     */
    public final RecyclerView findScrollableRecyclerView(ViewGroup group) {
        // Searches depth-first in child order: the first RecyclerView whose layout manager scrolls
        // vertically wins, and an empty or matchless tree gives null. A RecyclerView without a
        // layout manager makes requireNonNull throw NullPointerException.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) child;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                if (layoutManager.canScrollVertically()) {
                    return recyclerView;
                }
            }
            // A horizontal RecyclerView is also a ViewGroup, so its children are searched too.
            if (group.getChildAt(i) instanceof ViewGroup) {
                RecyclerView recyclerView = findScrollableRecyclerView((ViewGroup) group.getChildAt(i));
                if (recyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    Objects.requireNonNull(layoutManager);
                    if (layoutManager.canScrollVertically()) {
                        return recyclerView;
                    }
                }
            }
        }
        return null;
    }

    public void setContentVisible(boolean contentVisible) {
        // Only the field changes here; the content height is applied at the next measure pass.
        this.contentVisible = contentVisible;
    }

    @Override
    public void onFinishInflate() {
        // getChildAt returns null where a child is missing, leaving the field null, and a child
        // that is not a ViewGroup throws ClassCastException.
        super.onFinishInflate();
        //必须是NestedScrollLayout第一个子布局中的第一个ViewGroup
        header = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0);
        //必须是NestedScrollLayout第一个子布局中的第二个ViewGroup
        content = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(1);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置内容展开,高度为parent高度
        if (contentVisible) {
            ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
            // Example: with a measured height of 1920 the content is set to 1920, one full
            // viewport; setLayoutParams requests a new layout so the value takes effect.
            layoutParams.height = getMeasuredHeight();
            content.setLayoutParams(layoutParams);
        }
    }

    /**
     * 滚动状态
     */
    public int scrollState;

    /**
     * 记录滚动状态，小于等于0时记为0
     *
     * @param scrollState 滚动状态
     */
    @Override
    public void fling(int scrollState) {
        super.fling(scrollState);
        // Example: fling(-1500) stores 0 and fling(900) stores 900, while super still receives the
        // original value.
        if (scrollState <= 0) {
            this.scrollState = 0;
        } else {
            this.scrollState = scrollState;
        }
    }

    //面板滚动的距离
    public int scrollOffset;

    /**
     * 响应子view滚动事件
     */
    @Override
    public void onNestedPreScroll(@NonNull View target,
                                    int dx,
                                    int dy,
                                    @NonNull int[] consumed,
                                    int type) {
        //没到顶
        boolean hasNotReachedTop = dy > 0 && getScrollY() < header.getMeasuredHeight();
        //dy>0表示向上滑动
        boolean shouldConsumed = hasNotReachedTop;
        // Only upward dy is taken, while scrollY is below the header height; downward dy passes
        // through. Example: header 300, scrollY 250, dy 80 consumes 50, and scrollY stops at
        // 300.
        if (shouldConsumed) {
            //dy值需要消费
            int oldScrollY = getScrollY();
            // Math.min caps the step at the header's remaining height, and consumed[1] reports the
            // distance actually scrolled, which scrollBy may clamp further at the end of the
            // scroll range. dx is never consumed, and super is not called, so this view's own
            // parent is not offered the pre-scroll here.
            scrollBy(0, Math.min(dy, header.getMeasuredHeight() - oldScrollY));
            consumed[1] = getScrollY() - oldScrollY;
        }
    }
}
