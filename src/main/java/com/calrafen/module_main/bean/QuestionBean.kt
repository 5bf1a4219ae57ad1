/*
 * Plain holder for six text values describing one question entry, all settable.
 */
package com.calrafen.module_main.bean

class QuestionBean(
    var imageUrl: String,
    var name: String,
    var expect: String,
    var senior: String,
    var company: String,
    var info: String
) {
}
