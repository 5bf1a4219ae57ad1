// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): makes the header of each
// layout that sets none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
