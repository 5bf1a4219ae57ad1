/*
 * Mutable holder for one consultation entry: question text, status, time, two image paths and
 * answer fields.
 */
package com.calrafen.module_consultation.bean

class ConsultationData(
    var questionInfo: String,
    var question: String,
    var status: String,
    var time: String,
    var imgOnePath: String,
    var imgTwoPath: String,
    var answer: String,
    var answerData: String
) {
}
