/*
 * Holds ShopGradeBean grades plus reasons, as read-only List rather than the MutableList used by
 * the other evaluate holders.
 */
package com.seldenia.base.bean

class ToEvaluateShopParam(
    var list: List<ShopGradeBean>,
    var id: String,
    var carQuestionId: String,
    var isSatisfied: Int,
    var reason: List<Reason>,
    var otherReason: String
)
