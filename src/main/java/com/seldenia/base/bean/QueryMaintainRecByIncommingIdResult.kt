/*
 * Models a JSON array of vehicle maintenance records for Gson. The top-level class is the list
 * itself, so a response body that is a bare array deserializes straight into it. Each element
 * nests one appraisal, a list of parts and a list of work items. Every field is nullable because
 * Gson fills fields by their @SerializedName key, and an explicit JSON null always yields null,
 * whatever default is declared.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the element type from this class's generic superclass, so passing this class alone is
 * enough to deserialize the array.
 */
class QueryMaintainRecByIncommingIdResult : ArrayList<QueryMaintainRecByIncommingIdResult.QueryMaintainRecByIncommingIdResultItem>(){
    /**
     * Delegates to ArrayList, so matching uses the item data class's structural equals, which
     * compares every constructor property, nested lists included.
     */
    override fun contains(element: QueryMaintainRecByIncommingIdResultItem): Boolean {
        return super.contains(element)
    }

    /**
     * Uses the same structural equality; returns -1 when no element matches.
     */
    override fun indexOf(element: QueryMaintainRecByIncommingIdResultItem): Int {

        return super.indexOf(element)
    }

    /**
     * Same equality as indexOf, but scans from the end, so among duplicates the highest index is
     * returned.
     */
    override fun lastIndexOf(element: QueryMaintainRecByIncommingIdResultItem): Int {

        return super.lastIndexOf(element)
    }

    /**
     * Plain delegation; the count reflects whatever Gson added while parsing.
     */
    override val size: Int
        get() = super.size

    /**
     * sendRepairMileage, orderCode and aerCompanyId have no defaults, so Kotlin generates no
     * no-argument constructor. Gson then creates instances without running a constructor, so the
     * empty-string and listOf() defaults are skipped and absent keys read as null. Kotlin callers
     * must still pass those three values.
     */
    data class QueryMaintainRecByIncommingIdResultItem(
        @SerializedName("appraise")
        val appraise: Appraise? = Appraise(),
        @SerializedName("brandName")
        val brandName: String? = "",
        @SerializedName("carType")
        val carType: String? = "",
        @SerializedName("companyId")
        val companyId: String? = "",
        @SerializedName("faultDesc")
        val faultDesc: String? = "",
        @SerializedName("grade")
        val grade: Float? = 0.0f,
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("isAppraise")
        val isAppraise: Int? = 0,
        @SerializedName("isFeedback")
        val isFeedback: Int? = 0,
        @SerializedName("licensePlateNumber")
        val licensePlateNumber: String? = "",
        @SerializedName("maintainShopId")
        val maintainShopId: String? = "",
        @SerializedName("maintainShopName")
        val maintainShopName: String? = "",
        @SerializedName("maintainVoucherUrl")
        val maintainVoucherUrl: String? = "",
        @SerializedName("oldId")
        val oldId: String? = "",
        @SerializedName("partItem")
        val partItem: List<PartItem>? = listOf(),
        @SerializedName("recordItem")
        val recordItem: List<RecordItem>? = listOf(),
        @SerializedName("sendRepairDate")
        val sendRepairDate: String? = "",
        @SerializedName("sendRepairMileage")
        val sendRepairMileage: Double?,
        @SerializedName("settleDate")
        val settleDate: String? = "",
        @SerializedName("settleOrderCode")
        val settleOrderCode: String? = "",
        @SerializedName("vin")
        val vin: String? = "",
        @SerializedName("orderCode")
        val orderCode: String?,
        @SerializedName("aerCompanyId")
        val aerCompanyId: String?
    ) {
        // All parameters have defaults, so a no-argument constructor exists and Gson keeps the
        // defaults for absent keys. grade is Int here but Float on the record, so a fractional
        // value here makes Gson throw.
        data class Appraise(
            @SerializedName("appraiseItems")
            val appraiseItems: List<AppraiseItem>? = listOf(),
            @SerializedName("createdTime")
            val createdTime: String? = "",
            @SerializedName("grade")
            val grade: Int? = 0,
            @SerializedName("headImageUrl")
            val headImageUrl: String? = "",
            @SerializedName("id")
            val id: String? = "",
            @SerializedName("isAnonymous")
            val isAnonymous: Int? = 0,
            @SerializedName("maintainRecordId")
            val maintainRecordId: String? = "",
            @SerializedName("memberId")
            val memberId: String? = "",
            @SerializedName("nickname")
            val nickname: String? = "",
            @SerializedName("otherReason")
            val otherReason: String? = "",
            @SerializedName("reasons")
            val reasons: List<Reason>? = listOf()
        ) {
            /**
             * grade is Long, so it accepts whole numbers only, as with the appraisal's Int grade.
             */
            data class AppraiseItem(
                @SerializedName("appraise")
                val appraise: Int? = 0,
                @SerializedName("grade")
                val grade: Long? = 0
            )

            /**
             * Both text and value are held as strings, so a numeric value arrives as text.
             */
            data class Reason(
                @SerializedName("text")
                val text: String? = "",
                @SerializedName("value")
                val value: String? = ""
            )
        }

        // partQty is held as text and must be parsed before any arithmetic.
        data class PartItem(
            @SerializedName("id")
            val id: String? = "",
            @SerializedName("maintainRecordId")
            val maintainRecordId: String? = "",
            @SerializedName("oldPartId")
            val oldPartId: String? = "",
            @SerializedName("partCode")
            val partCode: String? = "",
            @SerializedName("partName")
            val partName: String? = "",
            @SerializedName("partQty")
            val partQty: String? = ""
        )

        // workingHours has no default, so, as with the record, Gson bypasses the constructor and
        // the other defaults do not apply.
        data class RecordItem(
            @SerializedName("id")
            val id: String? = "",
            @SerializedName("maintainRecordId")
            val maintainRecordId: String? = "",
            @SerializedName("name")
            val name: String? = "",
            @SerializedName("oldItemId")
            val oldItemId: String? = "",
            @SerializedName("workingHours")
            val workingHours: Double?
        )
    }
}
