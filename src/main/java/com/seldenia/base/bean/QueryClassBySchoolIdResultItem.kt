/*
 * Describes one class entry as an immutable record of 33 nullable values; prices are kept as
 * strings, and several Int codes sit beside a matching text field.
 */
package com.seldenia.base.bean

/**
 * No parameter has a default, so a caller must pass each of the 33 values, though null is
 * accepted; the generated equals and hashCode compare every field, including both lists.
 */
data class QueryClassBySchoolIdResultItem(
    val isBooking: Int?,
    val appointmentMode: Int?,
    val appointmentModeText: String?,
    val carType: String?,
    val classDetail: String?,
    val contactPersonTel: String?,
    val contractTemplate: String?,
    val contractTemplateName: String?,
    val contractTemplateNo: String?,
    val cycle: Int?,
    val driverLicense: Int?,
    val driverLicenseText: String?,
    val driverLicenseTextAndDescription: String?,
    val driverSchoolId: Int?,
    val driverSchoolName: String?,
    val driverTrainMode: Int?,
    val driverTrainModeText: String?,
    val driverTrainTime: String?,
    val id: Int?,
    val introduction: String?,
    val maxSellPrize: String?,
    val minSellPrize: String?,
    val name: String?,
    val picUrl: String?,
    val price: String?,
    val priceExplain: String?,
    val sellPrize: String?,
    val sort: Int?,
    val specialService: List<Any?>?,
    val specialServiceText: String?,
    val tag: List<String?>?,
    val teachMode: Int?,
    val teachModeText: String?
)
