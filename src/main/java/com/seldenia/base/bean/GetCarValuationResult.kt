/*
 * Gson maps a top-level JSON array of valuation entries onto this class, since it extends
 * ArrayList.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

class GetCarValuationResult : ArrayList<GetCarValuationResult.GetCarValuationResultItem>(){
    /**
     * All-default parameters give a no-arg constructor, so absent keys keep these defaults.
     */
    data class GetCarValuationResultItem(
        @SerializedName("carCondition")
        val carCondition: Int? = 0,
        @SerializedName("carConditionText")
        val carConditionText: String? = "",
        @SerializedName("expecteDeclinePrice")
        val expecteDeclinePrice: Int? = 0,
        @SerializedName("guidingPrice")
        val guidingPrice: Double? = 0.0,
        @SerializedName("valuationPrice")
        val valuationPrice: Double? = 0.0
    )
}
