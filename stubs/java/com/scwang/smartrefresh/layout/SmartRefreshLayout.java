// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a vertical layout of
// an optional header over its content. Dragging down while the content is at its top refreshes,
// dragging up while it is at its end loads more; autoRefresh does the same from code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator defaultHeaderCreator;
    private static DefaultRefreshFooterCreator defaultFooterCreator;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean scrollContentWhenLoaded = true;
    private float footerHeight;
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean enableAutoLoadMore = true;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    /** Makes the header of every layout built later that sets none of its own. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    /** Makes the footer of every layout built later that sets none of its own. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && defaultHeaderCreator != null) {
            setRefreshHeader(defaultHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (footer == null && defaultFooterCreator != null) {
            setRefreshFooter(defaultFooterCreator.createRefreshFooter(getContext(), this));
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        View view = header.getView();
        // The header is shown or hidden with GONE here, whereas the library keeps it laid out and
        // moves it into view.
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        View view = footer.getView();
        view.setVisibility(loading ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Kept as asked; this stand-in loads more only on a drag up at the end of the content. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private void showHeader(boolean show) {
        if (header != null) {
            header.getView().setVisibility(show ? VISIBLE : GONE);
            header.onRefreshing(show);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        showHeader(false);
        return this;
    }

    private void showFooter(boolean show) {
        if (footer != null) {
            footer.getView().setVisibility(show || noMoreData ? VISIBLE : GONE);
            footer.onLoading(show);
        }
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        showFooter(false);
        return this;
    }

    @Override
    public RefreshState getState() {
        // Only three states are reported here, whereas the library also passes through states such
        // as pull-down, release-to-refresh and refresh-finished.
        return refreshing ? RefreshState.Refreshing : loading ? RefreshState.Loading : RefreshState.None;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is dropped here, whereas the library passes it to the header so that
        // the finish shows success or failure.
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    /** With no more data, dragging up at the end loads nothing. */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        showFooter(loading);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        showHeader(true);
        // The listener runs at once, inside this call, whereas the library first animates the
        // header open and calls the listener afterwards.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    /** Refreshes after the given delay in milliseconds. */
    public boolean autoRefresh(int delayed) {
        if (!enableRefresh || refreshing || loading) return false;
        postDelayed(this::autoRefresh, delayed);
        return true;
    }

    /** Kept for the call form; this layout has no footer, so loaded content is always in view. */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        scrollContentWhenLoaded = enabled;
        return this;
    }

    /** Kept for the call form; this layout has no footer to size. */
    public RefreshLayout setFooterHeight(float heightDp) {
        footerHeight = heightDp;
        return this;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return false;
        loading = true;
        showFooter(true);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) return child;
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Nothing is dragged or animated here. The gesture is judged only when the finger lifts,
        // and every event still reaches the children. A move of more than four touch slops starts
        // a refresh or a load, whereas the library pulls the header or footer along as the finger
        // moves.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                autoRefresh();
            } else if (dy < -touchSlop && content != null && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
