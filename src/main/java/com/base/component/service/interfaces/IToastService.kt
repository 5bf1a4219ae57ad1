/*
 * Declares text toasts shown for a long or a short duration.
 */
package com.base.component.service.interfaces

interface IToastService : IBaseService {
    fun showLong(text: String)
    fun showShort(text: String)
}
