/*
 * Tracks page number and size; loadMore advances pageIndex only when isAutoNumber is set, and
 * refresh returns to page 1.
 */
package com.module.basemvvm.widget

class PagerModule {
    var pageIndex: Int = 1
    var pageSize: Int = 20
    var isLoadMore: Boolean = false
        private set
    var isAutoNumber: Boolean = true //是否自动添加页码

    fun loadMore() {
        if (isAutoNumber)
            pageIndex += 1
        isLoadMore = true
    }

    fun refresh() {
        pageIndex = 1
        isLoadMore = false
    }
}
