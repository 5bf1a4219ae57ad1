// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a footer shown below
// the content while it loads more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Shows the footer loading, or at rest. */
    void onLoading(boolean loading);

    /** Shows the footer's all-loaded state; true when the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
