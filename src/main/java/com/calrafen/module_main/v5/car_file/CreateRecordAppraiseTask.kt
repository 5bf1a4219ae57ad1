/*
 * Sends an appraisal on the IO dispatcher, then publishes the response through
 * createRecordAppraiseResult for observers.
 */
package com.calrafen.module_main.v5.car_file

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CarFileViewModel.createRecordAppraiseTask(params: Map<String, *>) {
    val response = withContext(Dispatchers.IO) {
        createRecordAppraiseRequest(params)
    }
    createRecordAppraiseResult.postValue(response)
}
