/*
 * Declares a marker service type with no members beyond IBaseService.
 */
package com.base.component.service.interfaces.routes

import com.base.component.service.interfaces.IBaseService

interface IMainAppRouteService : IBaseService
