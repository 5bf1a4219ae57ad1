package com.seldenia.base.bean

/**
 * Shop ids are Int here but Long in InsertFeedBackParam; nothing is nullable.
 */
class InsertQuestionParam(
    var carArchiveId: Int, //'车辆标识'
    var questionType: Int, //'问诊类型'
    var questionTypeText: String, //'问诊类型文本'
    var sendMaintainShopIds: MutableList<Int>, //'选择的维修商户id'
    var questionDesc: String, //'问诊描述
    var questionUrls: MutableList<String> //图片上传列表
)
