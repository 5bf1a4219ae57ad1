// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the state a refresh
// layout is in.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
