/*
 * Plain holder for one car entry's image, plate, lookup result, mileage and date strings.
 */
package com.calrafen.module_main.carfile

class CarFileBean(
    var img: String,
    var plate: String,
    var def: String,
    var findResult: String,
    var mileage: String,
    var date: String
)
