/*
 * Mutable review-submission holder; only maintainRecordId is nullable, and both lists are mutable.
 */
package com.seldenia.base.bean

class InsertCommentParam(
    var maintainRecordId: String?, //维修记录ID
    var isAnonymous: Int,
    var reason: MutableList<Reason>,
    var otherReason: String, //其他原因
    var appraiseItemDtoList: MutableList<AppraiseItemDto>, //评价必填项信息

    )
