/*
 * Mutable pair of integer appraise and grade values, both required by the constructor.
 */
package com.seldenia.base.bean

class AppraiseItemDto {
    var appraise: Int
    var grade: Int

    constructor(appraise: Int, grade: Int) {
        this.appraise = appraise
        this.grade = grade
    }
}
