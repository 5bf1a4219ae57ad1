package com.seldenia.base.bean

/**
 * A paged query, where groundType 0 requests every image type.
 */
class GetAroundImgParam(
    /**
     * 驾培训id
     */
    var driverSchoolId: Int,
    /**
     * 类型 0:全部 1:培训环境 2:教练信息
     */
    var groundType: Int,
    var pageIndex: Int,
    /**
     * 每页数量
     */
    var pageSize: Int
)
