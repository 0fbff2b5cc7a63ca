package com.fenbetor.longyan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks for a refresh when it is pulled down at its top and for more when it is
 * scrolled to its end. finishRefresh ends either, so that the next one can start.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE = 120;

    private OnRefreshListener listener;
    private boolean loading;
    private float downY = -1;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh or load running; the list may ask again. */
    public void finishRefresh(boolean success) {
        loading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && event.getY() - downY > PULL_DISTANCE && !loading && listener != null) {
                    loading = true;
                    listener.onRefresh();
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !loading && listener != null && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
