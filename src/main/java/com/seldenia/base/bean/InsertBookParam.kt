/*
 * Mutable holder of a school id, an address and double-valued coordinates.
 */
package com.seldenia.base.bean

class InsertBookParam(
        var driverSchoolId: Int,
        var address: String,
        var longitude: Double,
        var latitude: Double) {
}
