/*
 * Maps a JSON recognition response onto Gson-bound Kotlin data classes: a log id, a result count,
 * and a words_result object keyed by Chinese field labels, each label holding one object with a
 * single "words" string. Every parameter has a default, so a no-argument constructor exists and
 * absent keys keep their defaults, while an explicit JSON null still yields null.
 */
package com.baidu.ocr.ui

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check every level, because a JSON null at any level overrides the default.
 */
data class DriverLicenseResultBean(
    @SerializedName("log_id")
    val logId: Long? = 0,
    @SerializedName("words_result")
    val wordsResult: WordsResult? = WordsResult(),
    @SerializedName("words_result_num")
    val wordsResultNum: Int? = 0
) {
    /**
     * The register date accepts either of two keys through the alternate list; if both appear,
     * Gson keeps whichever it reads last.
     */
    data class WordsResult(
        @SerializedName("住址")
        val address: Address? = Address(),
        @SerializedName("使用性质")
        val useCharacter: UseCharacter? = UseCharacter(),
        @SerializedName("发动机号码")
        val engineNo: EngineNo? = EngineNo(),
        @SerializedName("发证单位")
        val issueUnit: IssueUnit? = IssueUnit(),
        @SerializedName("发证日期")
        val issueDate: IssueDate? = IssueDate(),
        @SerializedName("号牌号码")
        val plateNo: PlateNo? = PlateNo(),
        @SerializedName("品牌型号")
        val model: Model? = Model(),
        @SerializedName("所有人")
        val owner: Owner? = Owner(),
        @SerializedName(value = "注册日期", alternate = ["注册登记日期"])
        val registerDate: RegisterDate? = RegisterDate(),
        @SerializedName("车辆类型")
        val vhicleType: VehicleType? = VehicleType(),
        @SerializedName("车辆识别代号")
        val vin: VIN? = VIN()
    ) {
        data class Address(
            @SerializedName("words")
            val words: String? = ""
        )

        data class UseCharacter(
            @SerializedName("words")
            val words: String? = ""
        )

        data class EngineNo(
            @SerializedName("words")
            val words: String? = ""
        )

        data class IssueUnit(
            @SerializedName("words")
            val words: String? = ""
        )

        data class IssueDate(
            @SerializedName("words")
            val words: String? = ""
        )

        data class PlateNo(
            @SerializedName("words")
            val words: String? = ""
        )

        data class Model(
            @SerializedName("words")
            val words: String? = ""
        )

        data class Owner(
            @SerializedName("words")
            val words: String? = ""
        )

        data class RegisterDate(
            @SerializedName("words")
            val words: String? = ""
        )

        data class VehicleType(
            @SerializedName("words")
            val words: String? = ""
        )

        /**
         * As with each sibling wrapper, a field missing from the response leaves words as an empty
         * string rather than null.
         */
        data class VIN(
            @SerializedName("words")
            val words: String? = ""
        )
    }
}
