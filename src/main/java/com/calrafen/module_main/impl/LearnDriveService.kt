/*
 * Fetches the student's driving school and coach from the API and passes the results to callbacks.
 * getMySchool and getMyCoach each launch a request in the given activity's lifecycleScope and post
 * the response into a private LiveData. obsMySchool and obsMyCoach attach observers to that
 * LiveData, bound to the current top activity, and unpack each response into callback arguments.
 * The observe and fetch calls can come in either order, because LiveData delivers its latest value
 * to an observer once that observer becomes active.
 */
package com.calrafen.module_main.impl

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ILearnDriveService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetStudentCoachResult
import com.seldenia.base.bean.GetStudentSchoolResult
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.toRequestBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LearnDriveService : ILearnDriveService {
    /**
     * Written only by getMySchool and read only by the observer in obsMySchool; it holds just the
     * most recent response.
     */
    private val studentSchoolLiveData = MutableLiveData<BaseResponse<GetStudentSchoolResult>>()
    private val studentCoachLiveData = MutableLiveData<BaseResponse<GetStudentCoachResult>>()


    override fun initSDK(application: Application) {

    }

    override fun getMySchool(context: Context) {
        // The outer catch covers the cast to FragmentActivity; request failures are caught
        // inside the launched coroutine.
        try {
            (context as FragmentActivity).lifecycleScope.launch {
                // Either coordinate is null when the location service is absent or returns null.
                val map = mapOf(
                    "latitude" to ServiceManager.getInstant().LocationService?.getLastLocationLat(),
                    "longitude" to ServiceManager.getInstant().LocationService?.getLastLocationLng(),
                )
                // On failure the coroutine returns early, so the LiveData keeps its previous value
                // and observers are not called again.
                val entry = try {
                    withContext(Dispatchers.Default) {
                        ApiServiceManager.getApiService().getStudentSchool(GsonUtils.toJson(map).toRequestBody())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@launch
                }
                // postValue hands the value to the main thread; if several posts arrive before it
                // runs, observers see only the last one.
                studentSchoolLiveData.postValue(entry)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getMyCoach(context: Context) {
        try {
            (context as FragmentActivity).lifecycleScope.launch {
                val entry = try {
                    // This request runs on the IO dispatcher, while the school request runs on
                    // Default.
                    withContext(Dispatchers.IO) {
                        ApiServiceManager.getApiService().getStudentCoach()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@launch
                }
                studentCoachLiveData.postValue(entry)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun obsMySchool(callback: ILearnDriveService.IMySchoolCallback) {
        // The observer follows the top activity's lifecycle and is removed when that activity is
        // destroyed; the cast throws if that activity is not a FragmentActivity.
        studentSchoolLiveData.observe(ActivityUtils.getTopActivity() as FragmentActivity) { result ->
            if (result?.code == 0) {
                result.data?.let {
                    callback.getSchoolInfo(
                        it.id,
                        it.enterpriceLogo,
                        it.name,
                        it.honestLevel,
                        it.countyName,
                        "${(it.associationStarEvaluate?.div(10.0) ?: 0.0)}",
                        it.tag?.split(",")?.toMutableList(),
                        DataCenter.getInstant().location.getDistance(it.distance)
                    )
                }
            } else {
                // Any non-zero code reaches this branch, and the server's code and message are
                // passed on unchanged.
                callback.onFail(result?.code, result?.message)
            }
        }
    }

    override fun obsMyCoach(callback: ILearnDriveService.IMyCoachCallback) {
        studentCoachLiveData.observe(ActivityUtils.getTopActivity() as FragmentActivity) { result ->
            if(result?.code == 0){
                result.data?.let {
                    callback.getCoachInfo(it.certificatePhoto, it.coachName, it.phoneNum)
                }
            }
        }
    }
}
