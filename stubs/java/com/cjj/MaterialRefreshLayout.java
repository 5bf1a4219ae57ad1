// Stand-in for MaterialRefreshLayout (com.cjj), not served: a frame whose pull-down at the top of
// its content starts a refresh until finishRefresh().
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Downward moves are intercepted while the first child cannot scroll up, and a release past an
 * eighth of the height refreshes; setLoadMore's flag is never read, so onRefreshLoadMore is never
 * called.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean loadMore = true;
    private boolean refreshing;
    private float downY = -1;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void autoRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        refreshing = false;
        if (listener != null) listener.onfinish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        boolean atTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
        return ev.getAction() == MotionEvent.ACTION_MOVE && atTop && downY >= 0 && ev.getY() - downY > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (downY >= 0 && ev.getY() - downY > getHeight() / 8f) autoRefresh();
            downY = -1;
        }
        return true;
    }
}
