/*
 * Holds one detail record with the same eighteen properties, types and order as
 * CarParkChargeResult.
 */
package com.seldenia.base.bean

/**
 * The two are unrelated types, so one cannot stand in for the other without copying each field.
 */
class CarParkingChargeDetailResult(
    var id: String,
    var name: String,
    var address: String,
    var longitude: Double,
    var latitude: Double,
    var tel: String,
    var business_hours: String,
    var type: String,
    var type_text: String,
    var is_charge_pile: String,
    var is_car_parking: String,
    var is_cart_parking: String,
    var surplus_car_parking: String,
    var surplus_cart_parking: String,
    var charge_pile_num: String,
    var charge_pile_provider: String,
    var price_desc: String,
    var distance: String
)
