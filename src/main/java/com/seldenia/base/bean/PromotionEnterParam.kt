/*
 * Carries one non-null, mutable code string with no default value.
 */
package com.seldenia.base.bean

class PromotionEnterParam (
    // 推荐码
    var inviteCode: String
)
