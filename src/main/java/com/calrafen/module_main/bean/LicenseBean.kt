package com.calrafen.module_main.bean

/**
 * Vehicle-licence OCR result (words_result, each field's text in words), kept through the bind-car
 * steps together with the brand the user picks.
 */
class LicenseBean {
    var words_result: WordsResult = WordsResult()
    var brandId: String? = null
    var brandName: String? = null
    // 持证人姓名或企业名称, 身份证号或统一社会信用代码
    var nameValue: String? = null
    var numberValue: String? = null
    var carModel: String? = null
    var miles: String? = null
    var default: Boolean? = null

    class WordsResult {
        var 号牌号码: Words = Words()
        var 品牌型号: Words = Words()
        var 车辆类型: Words = Words()
        var 车辆识别代号: Words = Words()
        var 发动机号码: Words = Words()
        var 发证日期: Words = Words()
        var 注册日期: Words = Words()
    }

    class Words {
        var words: String = ""
    }
}
