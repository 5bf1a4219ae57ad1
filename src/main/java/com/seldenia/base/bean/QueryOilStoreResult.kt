/*
 * Gson models for an oil-store query whose JSON response is a top-level array; each element maps
 * to a QueryOilStoreResultItem, with nested Location and PriceDto objects for coordinates and
 * prices.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList lets Gson read the bare JSON array straight into this type, so callers use
 * it as a list.
 */
class QueryOilStoreResult : ArrayList<QueryOilStoreResult.QueryOilStoreResultItem>(){
    /**
     * Every parameter has a default, so Kotlin adds a no-arg constructor; Gson uses it, keys
     * missing from the JSON keep these defaults, and an explicit JSON null still gives null.
     */
    data class QueryOilStoreResultItem(
        @SerializedName("address")
        val address: String? = "",
        @SerializedName("brandName")
        val brandName: String? = "",
        @SerializedName("cityName")
        val cityName: String? = "",
        @SerializedName("huiLabels")
        val huiLabels: List<Any>? = listOf(),
        @SerializedName("location")
        val location: Location? = Location(),
        @SerializedName("oilType")
        val oilType: List<String>? = listOf(),
        @SerializedName("priceDto")
        val priceDto: PriceDto? = PriceDto(),
        @SerializedName("provinceName")
        val provinceName: String? = "",
        @SerializedName("storeId")
        val storeId: String? = "",
        @SerializedName("storeLogo")
        val storeLogo: String? = "",
        @SerializedName("storeName")
        val storeName: String? = ""
    ) {
        /**
         * An absent location reads as 0.0, 0.0 rather than null.
         */
        data class Location(
            @SerializedName("lat")
            val lat: Double? = 0.0,
            @SerializedName("lon")
            val lon: Double? = 0.0
        )

        data class PriceDto(
            @SerializedName("cityPrice")
            val cityPrice: Double? = 0.0,
            @SerializedName("itemName")
            val itemName: String? = "",
            @SerializedName("storeId")
            val storeId: String? = "",
            @SerializedName("storePrice")
            val storePrice: Double? = 0.0,
            @SerializedName("vipPrice")
            val vipPrice: Double? = 0.0
        )
    }
}
