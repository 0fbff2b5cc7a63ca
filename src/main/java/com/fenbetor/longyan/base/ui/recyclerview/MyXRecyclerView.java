/*
 * XRecyclerView that forwards every onScrollChanged call to an optional listener, and estimates
 * the vertical scroll offset from the first visible row.
 */
package com.fenbetor.longyan.base.ui.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyXRecyclerView extends XRecyclerView{
    public MyXRecyclerView(Context context) {
        super(context);
    }

    public MyXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    OnScrollYListener onScrollYListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; with none set, the scroll change is handled only by the
        // superclass.
        if (onScrollYListener != null)
            onScrollYListener.onScrolled();
    }

    /**
     * 获取滚动的距离
     */
    public int getScollYDistance() {
        // Requires a LinearLayoutManager. Rows above are taken to share the first visible row's
        // height: with first visible position 3, height 100 and top -40, the result is 3*100 -
        // (-40) = 340.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        View firstItem = layoutManager.findViewByPosition(first);
        return (first * firstItem.getHeight() - firstItem.getTop());
        //永远计算到第一个。
    }

    public void setOnScrollYListener(OnScrollYListener onScrollYListener) {
        this.onScrollYListener = onScrollYListener;
    }

    public interface OnScrollYListener {
        void onScrolled();
    }
}
