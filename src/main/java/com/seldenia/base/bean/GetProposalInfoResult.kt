/*
 * Holds proposal data as separate year, month and day numbers alongside a proposalDate string.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class GetProposalInfoResult(
    @SerializedName("color")
    val color: Int? = 0,
    @SerializedName("day")
    val day: Int? = 0,
    @SerializedName("month")
    val month: Int? = 0,
    @SerializedName("num")
    val num: Int? = 0,
    @SerializedName("proposalDate")
    val proposalDate: String? = "",
    @SerializedName("show")
    val show: Boolean? = false,
    @SerializedName("year")
    val year: Int? = 0
)
