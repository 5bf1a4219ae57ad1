/*
 * Gson model for a weather query response that arrives as a top-level JSON array. Each element
 * becomes one item holding the area code, city, city id, nums, update time and a list of per-day
 * Data entries. All fields are nullable and have defaults.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList lets Gson map a top-level JSON array straight to this type with no wrapper
 * object.
 */
class QueryBusinessAreaWeatherResult : ArrayList<QueryBusinessAreaWeatherResult.QueryBusinessAreaWeatherResultItem>(){
    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor and the defaults stay
     * for absent keys; an explicit JSON null still yields null.
     */
    data class QueryBusinessAreaWeatherResultItem(
        @SerializedName("areaCode")
        val areaCode: Int? = 0,
        @SerializedName("city")
        val city: String? = "",
        @SerializedName("cityid")
        val cityid: String? = "",
        @SerializedName("data")
        val `data`: List<Data>? = listOf(),
        @SerializedName("nums")
        val nums: String? = "",
        @SerializedName("updateTime")
        val updateTime: String? = ""
    ) {
        /**
         * Temperatures, wind and image URLs are kept as the raw strings received, with no parsing
         * into numbers.
         */
        data class Data(
                @SerializedName("date")
                val date: String? = "",
                @SerializedName("temDay")
                val temDay: String? = "",
                @SerializedName("temNight")
                val temNight: String? = "",
                @SerializedName("wea")
                val wea: String? = "",
                @SerializedName("weaImg")
                val weaImg: String? = "",
                @SerializedName("weaImgUrl")
                val weaImgUrl: String? = "",
                @SerializedName("weaMiniImgUrl")
                val weaMiniImgUrl: String? = "",
                @SerializedName("win")
                val win: String? = "",
                @SerializedName("winSpeed")
                val winSpeed: String? = "",
                @SerializedName("weaGifImgUrl")
                val weaGifImgUrl: String? = ""
        )
    }
}
