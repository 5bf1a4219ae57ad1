/*
 * Declares lookups of the user's driving school and coach. Each get method takes a Context and
 * returns nothing, and the callback interfaces are passed only to the matching obs methods.
 */
package com.base.component.service.interfaces

import android.content.Context

interface ILearnDriveService : IBaseService {
    interface IMySchoolCallback {
        fun getSchoolInfo(id: String?, url: String?, name: String?, level: String?, address: String?, star: String?, tags: List<String>?, distance: String?)
        fun onFail(code: Int?, message: String?)
    }

    fun getMySchool(context: Context)
    fun obsMySchool(callback: IMySchoolCallback)

    /**
     * Unlike IMySchoolCallback, this callback has no failure method.
     */
    interface IMyCoachCallback {
        fun getCoachInfo(url: String?, name: String?, phoneNum: String?)
    }

    fun getMyCoach(context: Context)
    fun obsMyCoach(callback: IMyCoachCallback)
}
