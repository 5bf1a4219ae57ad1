/*
 * Declares argument-free navigation to the repair-station list, in-store maintenance booking and
 * repair report booking screens.
 */
package com.base.component.service.interfaces.routes

import com.base.component.service.interfaces.IBaseService

interface IMaintenanceCarRouteService : IBaseService {
    /**
     * 维修站列表查看
     */
    fun toCarRepairFindMe()

    /**
     * 门店维保预约
     */
    fun toMStationAppointment()

    /**
     * 门店维修预报修站点预约
     */
    fun toIStationReport()
}
