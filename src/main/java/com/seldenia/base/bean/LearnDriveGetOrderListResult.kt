/*
 * Holds one paged list of order records as parsed by Gson, which maps each JSON key through
 * @SerializedName, so properties can be renamed without breaking parsing. The outer class carries
 * page counters beside the records list, and Record holds one order's fields.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and a key absent from
 * the JSON keeps its default, while an explicit JSON null still sets the field to null, so callers
 * must handle both.
 */
data class LearnDriveGetOrderListResult(
    @SerializedName("current")
    val current: Int? = 0,
    @SerializedName("pages")
    val pages: Int? = 0,
    @SerializedName("records")
    val records: List<Record>? = listOf(),
    @SerializedName("searchCount")
    val searchCount: Boolean? = false,
    @SerializedName("size")
    val size: Int? = 0,
    @SerializedName("total")
    val total: Int? = 0
) {
    /**
     * A missing money key reads 0.0 and a missing time key reads 0, not null.
     */
    data class Record(
        @SerializedName("attr1CarType")
        val attr1CarType: String? = "",
        @SerializedName("auditStatus")
        val auditStatus: String? = "",
        @SerializedName("contractStatus")
        val contractStatus: String? = "",
        @SerializedName("finishTime")
        val finishTime: Long? = 0,
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("orderMoney")
        val orderMoney: Double? = 0.0,
        @SerializedName("orderNo")
        val orderNo: String? = "",
        @SerializedName("orderTime")
        val orderTime: Long? = 0,
        @SerializedName("orderUserName")
        val orderUserName: String? = "",
        @SerializedName("orderUserPhone")
        val orderUserPhone: String? = "",
        @SerializedName("payStatus")
        val payStatus: String? = "",
        @SerializedName("paymentMethod")
        val paymentMethod: String? = "",
        @SerializedName("productId")
        val productId: String? = "",
        @SerializedName("productImg")
        val productImg: String? = "",
        @SerializedName("productMoney")
        val productMoney: Double? = 0.0,
        @SerializedName("productName")
        val productName: String? = "",
        @SerializedName("schoolName")
        val schoolName: String? = "",
        @SerializedName("sourceMoney")
        val sourceMoney: Double? = 0.0,
        @SerializedName("detailAddress")
        val detailAddress: String? = "",
        @SerializedName("idNum")
        val idNum: String? = "",
        @SerializedName("orderUserCity")
        val orderUserCity: String? = ""
    )
}
