/*
 * Pairs an appraise string with a grade string, both mutable and non-null.
 */
package com.seldenia.base.bean

class ShopGradeBean(
    var appraise: String,
    var grade: String
)
