/*
 * Fetches maintenance records for one incoming inspection id and publishes the response through
 * the view model's LiveData instead of returning it.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryMaintainRecByIncommingId(incomingInspectionId: String?, viewModel: CarFileViewModel) {
    // The network call runs on the IO dispatcher; if it throws, the exception propagates and
    // nothing is posted.
    val response = withContext(Dispatchers.IO) {
        val request = LinkedHashMap<String, String?>()
        request["incomingInspectionId"] = incomingInspectionId
        ApiServiceManager.apiService.queryMaintainRecByIncommingId(
            GsonUtils.toJson(request).toRequestBody()
        )
    }
    // postValue may be called from any thread, and observers receive the value asynchronously on
    // the main thread.
    viewModel.queryMaintainRecByIncommingIdData.postValue(response)
}
