/*
 * Holds string key names as companion constants, reachable without an instance.
 */
package com.seldenia.base.Constant

class SpKey {
    companion object {
        const val CONFIG_ALL = "config_all"

        const val SELECT_CITY = "select_city"

        const val AREA = "area"

        const val BD_LOCATION = "bd_location"
    }
}
