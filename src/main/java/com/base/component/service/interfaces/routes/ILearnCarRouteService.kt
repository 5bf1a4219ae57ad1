/*
 * Declares navigation calls for the driving-school, learning-to-drive, timing, subject test and
 * class-hour record screens; none take arguments or return values.
 */
package com.base.component.service.interfaces.routes

import com.base.component.service.interfaces.IBaseService

interface ILearnCarRouteService : IBaseService {

    fun toDriverTestSchool()

    fun toTimingAuth()

    fun toLearnDrive()

    fun toDriverSchoolQuery()

    fun toSubjectOneSubjectFourTest()

    fun toTimingHomePage()

    // 课时记录
    fun toClassHourRecord()
}
