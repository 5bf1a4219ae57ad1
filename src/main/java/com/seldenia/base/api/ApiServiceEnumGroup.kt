/*
 * Pairs each driving-school search option with its message text and the request key it is sent
 * under.
 */
package com.seldenia.base.api

enum class ApiServiceEnumGroup(val message: String, val key: String) {
    // 驾校查询-排序类型
    DRIVERSCHOOL_SEARCH_SORT_TYPE("驾校查询排序", "sortType"),

    // 驾校查询-排序方式
    DRIVERSCHOOL_SEARCH_ORDER_TYPE("驾校查询排序", "orderType"),

}
