/*
 * Captures the Map<String, Any> type so Gson can deserialize into it.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import com.google.gson.reflect.TypeToken

class ExtraParamsMapType : TypeToken<Map<String, Any>>() {
}
