/*
 * Mutable holder carrying one question id, kept as a String.
 */
package com.seldenia.base.bean

class RushToAnswerParam(//qid提问表主键
    var carQuestionId: String
)
