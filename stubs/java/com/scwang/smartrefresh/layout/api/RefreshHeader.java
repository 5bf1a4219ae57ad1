// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a header shown above
// the content while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Shows the header in the refreshing state or back at rest. */
    void onRefreshing(boolean refreshing);
}
