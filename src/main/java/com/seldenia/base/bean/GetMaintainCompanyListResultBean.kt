/*
 * Carries one maintenance company record read from JSON, with each property tied to its key
 * through @SerializedName.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class GetMaintainCompanyListResultBean(
    @SerializedName("companyCode")
    val companyCode: Any? = Any(),
    @SerializedName("companyId")
    val companyId: Int? = 0,
    @SerializedName("companyName")
    val companyName: String? = "",
    @SerializedName("companyType")
    val companyType: Int? = 0,
    @SerializedName("creditCode")
    val creditCode: String? = "",
    @SerializedName("isDefault")
    val isDefault: Int? = 0,
    @SerializedName("maintainShopId")
    val maintainShopId: Int? = 0
)
