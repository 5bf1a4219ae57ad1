/*
 * Declares two argument-free navigation calls, toRescueQuery and toMoveHomeFindMe.
 */
package com.base.component.service.interfaces.routes

import com.base.component.service.interfaces.IBaseService

interface IUseCarRouteService : IBaseService {

    fun toRescueQuery()

    fun toMoveHomeFindMe()
}
