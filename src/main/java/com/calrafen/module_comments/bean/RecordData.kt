/*
 * Mutable holder for one service record, with every field, including score and mileage, kept as a
 * String.
 */
package com.calrafen.module_comments.bean

class RecordData (
    var companyName:String,
    var score:String,
    var data:String,
    var mileage:String,
    var engineOil:String,
    var changeFilter:String,
    var mobil:String,
    var filter:String
)
