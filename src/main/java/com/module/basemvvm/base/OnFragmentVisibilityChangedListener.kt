/*
 * Declares one callback that is handed a Boolean visibility flag.
 */
package com.module.basemvvm.base

interface OnFragmentVisibilityChangedListener {
    fun onFragmentVisibilityChanged(visible: Boolean)
}
