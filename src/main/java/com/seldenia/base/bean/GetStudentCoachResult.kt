/*
 * Gson-mapped record of one coach, where each property reads the JSON key named in its
 * @SerializedName.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for absent keys; the two Any fields take whatever JSON type arrives.
 */
data class GetStudentCoachResult(
    @SerializedName("certificateNum")
    val certificateNum: Any? = Any(),
    @SerializedName("certificatePhoto")
    val certificatePhoto: String? = "",
    @SerializedName("certificateReceiveTime")
    val certificateReceiveTime: Any? = Any(),
    @SerializedName("certificateStatus")
    val certificateStatus: String? = "",
    @SerializedName("coachName")
    val coachName: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("idCardNum")
    val idCardNum: String? = "",
    @SerializedName("phoneNum")
    val phoneNum: String? = ""
)
