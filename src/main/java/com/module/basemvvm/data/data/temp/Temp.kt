/*
 * Holds a school's identifier and name, both nullable and mutable.
 */
package com.module.basemvvm.data.data.temp

class Temp {
    var schoolId: String? = null

    var schoolName: String? = null

}
