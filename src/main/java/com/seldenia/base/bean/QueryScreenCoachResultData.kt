/*
 * Gson model for one coach entry inside a QueryScreenCoachResult page.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep these defaults; teachDate alone defaults to null, so callers must null-check it
 * even when the key is missing.
 */
class QueryScreenCoachResultData(
    @SerializedName("driverSchoolId")
    val driverSchoolId: Int? = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("photoUrl")
    val photoUrl: String? = "",
    @SerializedName("sex")
    val sex: Int? = 0,
    @SerializedName("teachCarType")
    val teachCarType: String? = "",
    @SerializedName("teachCarTypeText")
    val teachCarTypeText: String? = "",
    @SerializedName("teachDate")
    val teachDate: Int? = null,
    @SerializedName("trainingSubjectList")
    val trainingSubjectList: String? = "",
    @SerializedName("trainingSubjectListText")
    val trainingSubjectListText: String? = ""
)
