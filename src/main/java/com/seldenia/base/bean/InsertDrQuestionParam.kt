/*
 * Mutable question holder; only questionUrls, a single String, is nullable.
 */
package com.seldenia.base.bean

class InsertDrQuestionParam(
    var questionType: Int,
    var questionTypeText: String,
    var questionDesc: String,
    var questionUrls: String?
)
