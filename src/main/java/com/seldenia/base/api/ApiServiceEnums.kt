package com.seldenia.base.api

/**
 * Values sent under the keys of ApiServiceEnumGroup: code is the value in the request, message a
 * label for it.
 */
enum class ApiServiceEnums(val message: String, val code: Int) {
    // 驾校查询-排序类型
    DRIVERSCHOOL_SEARCH_SORT_DISTANCE("距离", 1),
    DRIVERSCHOOL_SEARCH_SORT_GRADE("诚信等级", 2),

    // 驾校查询-排序方式
    DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT("升序", 1),
    DRIVERSCHOOL_SEARCH_ORDER_TYPE_DESC("降序", 2),
}
