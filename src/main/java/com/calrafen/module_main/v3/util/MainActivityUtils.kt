/*
 * Keeps one shared instance that fetches two counts and a VIP flag through coroutines launched in
 * a scope supplied by the caller. bindLifecycle stores that scope and starts both count requests.
 * The message total is published through LiveData, and the car-move list size is kept in an atomic
 * counter. The VIP result is written to the account service.
 */
package com.calrafen.module_main.v3.util

import androidx.lifecycle.MutableLiveData
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.ktx.toRequestBody
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityUtils {

    val carOwnerMessageInfoList = MutableLiveData<Int>()
    private val carMoveListCount = AtomicInteger(0)
    /**
     * Stays null until bindLifecycle runs, and every launch below does nothing while it is null.
     */
    private var scope: CoroutineScope? = null

    companion object {
        @get:JvmName("instanceValue")
        val instance: MainActivityUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MainActivityUtils()
        }

        fun getInstance(): MainActivityUtils = instance
    }

    fun bindLifecycle(scope: CoroutineScope?) {
        // The scope must be assigned before the two requests, or their launch calls would be
        // skipped.
        this.scope = scope
        getMessageInfoListByCarOwner()
        getMemberCarMoveList()
    }

    fun getMessageInfoListByCarOwner() {
        val params = mutableMapOf<String, Any>()
        params["isTechnician"] = 0
        scope?.launch {
            val response = ApiServiceManager.getApiService().getMessageInfo(
                GsonUtils.toJson(params).toRequestBody()
            )
            if (response.code == 0 && response.data != null) {
                // Each missing section counts as 0, so counts of 2, null and 3 post 5.
                val count =
                    (response.data?.appraiseRemind?.count ?: 0) + (response.data?.bookingOperateLog?.count
                        ?: 0) + (response.data?.sysMessage?.count ?: 0)
                carOwnerMessageInfoList.postValue(count)
            } else {
                // A nonzero code or null data resets observers to 0 rather than keeping the
                // previous total.
                carOwnerMessageInfoList.postValue(0)
            }
        }
    }

    fun getMemberCarMoveList() {
        scope?.launch {
            withContext(Dispatchers.IO) {
                val response =
                    ApiServiceManager.getMoveCarQRApiService().getMemberCarMoveList()
                // Stores the list size only for code 0 with a non-empty list, and stores 0
                // otherwise.
                if (response.code == 0 && (response.data?.size ?: 0) > 0) {
                    updateCarMoveListCount(response.data?.size ?: 0)
                }else{
                    updateCarMoveListCount(0)
                }
            }
        }
    }



    fun updateCarMoveListCount(newValue: Int) {
        carMoveListCount.set(newValue)
    }

    fun queryLearnDriveVipStatus() {
        scope?.launch {
            withContext(Dispatchers.IO) {
                val response = try {
                    ApiServiceManager.getDriverTrainApiService().getVipStatus()
                } catch (e: Exception) {
                    // A thrown request exits early, leaving the account's VIP flag and update
                    // untouched.
                    return@withContext
                }
                // A null isVip is stored as false before update is called.
                ServiceManager.getInstant().AccountService?.setLearnDriveVip(
                    response.data?.isVip ?: false)
                ServiceManager.getInstant().AccountService?.update()
            }
        }
    }
}
