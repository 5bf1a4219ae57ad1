/*
 * Lists the search filter tags: 全部 plus eight categories. Each tag carries the type number sent
 * with a search, the type number expected back in results, and the row layout for its results. The
 * activity matches tag names against these constant names and maps response types back through
 * responseType.
 */
package com.calrafen.module_main.ui.global_search

import com.calrafen.module_main.R

/**
 * 该枚举类为 全局搜索中的筛选标签类型
 * @property searchType：搜索发送的type
 * @property responseType：结果响应中的type
 * @property itemLayoutId：枚举对应的列表Item
 */
enum class GlobalSearchTagEnum(
    var searchType: Int? = null,
    var responseType: Int = 0,
    var itemLayoutId: Int = 0,
) {
    /** type(number, optional):
     *  0，全部，
     *  1，维保查询，
     *  2，M站预约，
     *  3，驾校查询，
     *  4，资讯文章，
     *  5，搬家找我，
     *  6，道路救援，
     *  7，停车导航，
     *  8，停车充电 ): */
    全部(),
    /**
     * Each category uses the same number for searchType and responseType, while 全部 keeps
     * searchType null, responseType 0 and itemLayoutId 0.
     */
    维保查询(searchType = 1, responseType = 1, itemLayoutId = R.layout.item_global_search_tag_maintenance),
    M站预约(searchType = 2, responseType = 2, itemLayoutId = R.layout.item_global_search_tag_m_station),
    驾校查询(searchType = 3, responseType = 3, itemLayoutId = R.layout.item_global_search_tag_driver_school),
    资讯文章(searchType = 4, responseType = 4, itemLayoutId = R.layout.item_global_search_tag_information),
    搬家找我(searchType = 5, responseType = 5, itemLayoutId = R.layout.item_global_search_tag_home_move),
    道路救援(searchType = 6, responseType = 6, itemLayoutId = R.layout.item_global_search_tag_rescue),
    停车导航(searchType = 7, responseType = 7, itemLayoutId = R.layout.item_global_search_tag_parking),
    停车充电(searchType = 8, responseType = 8, itemLayoutId = R.layout.item_global_search_tag_park_charge),
}
