package com.seldenia.base.util;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.seldenia.base.widget.MultiStateView;

/**
 * Ends a list's refresh or load-more and shows how it went on the list's state view.
 */
public class UiUtil {

    /** The request succeeded: the refresh ends and the content shows. */
    public static void stopSuccessRL(RefreshLayout refreshLayout, MultiStateView multiStateView) {
        stop(refreshLayout, true);
        if (multiStateView != null) multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /** The request failed: the refresh ends and, where a state view is given, the error shows. */
    public static void stopErrorRL(RefreshLayout refreshLayout, MultiStateView multiStateView) {
        stop(refreshLayout, false);
        if (multiStateView != null) multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    private static void stop(RefreshLayout refreshLayout, boolean success) {
        if (refreshLayout == null) return;
        if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh(success);
        if (refreshLayout.isLoading()) refreshLayout.finishLoadMore(success);
    }
}
