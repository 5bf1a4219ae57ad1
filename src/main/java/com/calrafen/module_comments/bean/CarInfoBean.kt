/*
 * Mutable holder of car details: image URL, brand, number, VIN and engine number.
 */
package com.calrafen.module_comments.bean

class CarInfoBean (
    var imgUrl:String,
    var brandName:String,
    var carNumber:String,
    var vin:String,
    var engineNumber:String
)
