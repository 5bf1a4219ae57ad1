/*
 * Groups a complaint feedback id, an integer satisfaction flag, a list of score items, a list of
 * reasons and a free-text other reason.
 */
package com.seldenia.base.bean

class ToEvaluateComplaintParam(
    var complaintFeedbackId: String,
    var isSatisfied: Int,
    var itemList: List<ScoreParam>,
    var otherReason: String,
    var reason: List<ReasonParam>
)
