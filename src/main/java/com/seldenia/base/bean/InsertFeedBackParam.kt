package com.seldenia.base.bean

/**
 * Only maintainRecordId may be null; maintainShopId is a Long, not a String.
 */
class InsertFeedBackParam(
    var maintainVoucherUrl: String, //'维修凭证URL'
    var licensePlateNumber: String, // '车牌号'
    var maintainRecordId: String?, //'维修记录ID'
    var type: Int, //'投诉类型'
    var maintainShopId: Long, //'维修记录所属商户id'
)
