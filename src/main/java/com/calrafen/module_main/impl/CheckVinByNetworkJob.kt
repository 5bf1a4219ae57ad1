/*
 * Looks up a VIN through the API service on the IO dispatcher and reports to the callback whether
 * any data came back, passing isHigh through unchanged.
 */
package com.calrafen.module_main.impl

import com.base.component.service.interfaces.IOCRService
import com.seldenia.base.api.api.ApiServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkVinByNetworkJob(
    vin: String,
    callback: IOCRService.CheckVINCallback,
    isHigh: Boolean
) {
    withContext(Dispatchers.IO) {
        val response = ApiServiceManager.apiService.getCXInfoByVIN(vin)
        // Null data counts as empty whatever the code, and the callback runs on the IO thread.
        if (response.code == 0) {
            callback.getResult(vin, isHigh, response.data?.isEmpty() ?: true)
        } else {
            callback.getResult(vin, isHigh, response.data?.isEmpty() ?: true)
        }
    }
}
