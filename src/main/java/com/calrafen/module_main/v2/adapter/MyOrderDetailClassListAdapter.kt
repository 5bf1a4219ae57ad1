/*
 * Uses DetailContentListAdapter with nothing added of its own.
 */
package com.calrafen.module_main.v2.adapter

import com.module.basemvvm.adapter.DetailContentListAdapter

class MyOrderDetailClassListAdapter : DetailContentListAdapter() {
}
