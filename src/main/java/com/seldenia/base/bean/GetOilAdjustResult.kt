/*
 * Carries an oil price adjustment response, with @SerializedName fixing each JSON key; every field
 * is nullable and defaults to zero.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class GetOilAdjustResult(
        @SerializedName("beforeDate")
        val beforeDate: Long? = 0,
        @SerializedName("diffCount")
        val diffCount: Int? = 0,
        @SerializedName("nextDate")
        val nextDate: Long? = 0,
        @SerializedName("oilPriceTernd")
        val oilPriceTernd: Int? = 0
)
