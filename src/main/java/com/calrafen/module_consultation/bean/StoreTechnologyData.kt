/*
 * Mutable holder for a store technology question, with the consultation fields plus a car field.
 */
package com.calrafen.module_consultation.bean

class StoreTechnologyData(
    var questionInfo: String,
    var question: String,
    var car: String,
    var status: String,
    var time: String,
    var imgOnePath: String,
    var imgTwoPath: String,
    var answer: String,
    var answerData: String
) {
}
