/*
 * Router payload carrying one optional string, params, which defaults to null.
 */
package com.module.basemvvm.arouter

class StringARouterObject(val params: String? = null) : BaseARouterObject(){}
