/*
 * Maps a login response parsed by Gson onto nullable fields, using the JSON keys named in each
 * SerializedName. Every parameter has a default, so Kotlin also emits a no-argument constructor.
 * As a result, keys missing from the JSON keep their empty-string or zero default, while an
 * explicit JSON null still sets the field to null.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class LoginResult(
     @SerializedName("banbanToken")
     val banbanToken: String? = "",
     @SerializedName("headImage")
     val headImage: String? = "",
     @SerializedName("identityType")
     val identityType: Int? = 0,
     @SerializedName("imToken")
     val imToken: String? = "",
     @SerializedName("isBindWechat")
     val isBindWechat: Int? = 0,
     @SerializedName("name")
     val name: String? = "",
     @SerializedName("nickname")
     val nickname: String? = "",
     @SerializedName("phone")
     val phone: String? = "",
     @SerializedName("token")
     val token: String? = "",
     @SerializedName("type")
     val type: Int? = 0,
     @SerializedName("typeText")
     val typeText: String? = "",
     @SerializedName("companyName")
     val companyName: String? = "",
     @SerializedName("companyId")
     val companyId: Int? = 0,
     @SerializedName("memberOpenId")
     val memberOpenId: String? = "",
     @SerializedName("aesPhone")
     val aesPhone: String? = ""
)
