/*
 * Open, empty base type for router payload objects.
 */
package com.module.basemvvm.arouter

open class BaseARouterObject
