/*
 * Mutable result holder where id starts at 0 and the strings at null; isQualified is text, not a
 * Boolean.
 */
package com.seldenia.base.bean

class ImCheckUnqualifiedResult {
    var id = 0
    var vin: String? = null
    var testDate: String? = null
    var report: String? = null
    var reportDate: String? = null
    var tipsContext: String? = null
    var isQualified: String? = null


}
