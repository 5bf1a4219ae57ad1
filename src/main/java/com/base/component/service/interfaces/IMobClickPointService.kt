/*
 * Declares recording of a named point, with an optional url that defaults to null.
 */
package com.base.component.service.interfaces

interface IMobClickPointService : IBaseService {
    fun make(point: String, url: String? = null)
}
