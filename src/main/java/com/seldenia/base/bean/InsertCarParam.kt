/*
 * Mutable holder for a vehicle's plate, identifiers, dates, mileage, licence image URLs and owner
 * or company details; every field is a non-null String except the integer bindType.
 */
package com.seldenia.base.bean

class InsertCarParam(
    var licensePlateNumber: String,
    var brandId: String,
    var brandName: String,
    var carType: String,
    var vehicleType: String,
    var vin: String,
    var engineNum: String,
    var certificateDate: String,
    var onLicensePlateDate: String,
    var mileage: String,
    var isDefault: String,
    var businessLicenseUrl: String,
    var drivingLicenseUrl: String,
    var companyName: String,
    var unifiedSocialCreditCode: String,
    var name: String,
    var identityCard: String,
    var bindType: Int,
    var identityCardUrl: String
)
