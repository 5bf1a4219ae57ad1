/*
 * Mutable holder for appraisal text, feedback id and grade, all Strings.
 */
package com.seldenia.base.bean

class ScoreParam(//评价备注
    var appraise: String
    //投诉反馈ID
    , var complaintFeedbackAppraisId: String
    //评分
    , var grade: String
)
