/*
 * Holds a private lambda that builds a new BoxListAdapter per call.
 */
package com.calrafen.module_main.v6.car_owner.ui

import com.calrafen.module_main.v5.car_owner.adapter.BoxListAdapter

private val boxListAdapterFactory = {
    BoxListAdapter()
}
