/*
 * Holds the city, flow menu and flutter configuration objects, each starting as a default
 * instance. Each public getter rebuilds a default when its private backing field is null, so
 * callers always get a non-null object.
 */
package com.module.basemvvm.data.data

import com.module.basemvvm.data.data.system.City
import com.module.basemvvm.data.data.system.FlowMenu
import com.module.basemvvm.data.data.system.Flutter

class SystemConfig {
    
    private var cityValue: City? = City()
    private var flowMenuValue: FlowMenu? = FlowMenu()
    private var flutterValue: Flutter? = Flutter()

    val city: City
        get() {
            // Lazy refill keeps the non-null getter valid even if the field is cleared.
            if (cityValue == null) {
                cityValue = City()
            }
            return cityValue!!
        }

    val flowMenu: FlowMenu
        get() {
            if (flowMenuValue == null) {
                flowMenuValue = FlowMenu()
            }
            return flowMenuValue!!
        }

    val flutter: Flutter
        get() {
            if (flutterValue == null) {
                flutterValue = Flutter()
            }
            return flutterValue!!
        }

}
