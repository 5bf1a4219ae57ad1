/*
 * Holds a member profile read by Gson; every parameter has a default, so JSON keys that are absent
 * keep those values.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class MemberInfoResult(
    @SerializedName("headImageUrl")
    val headImageUrl: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("identifyType")
    val identifyType: Int? = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("nickname")
    val nickname: String? = "",
    @SerializedName("phone")
    val phone: String? = ""
)
