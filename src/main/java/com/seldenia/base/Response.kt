package com.seldenia.base

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.bean.BaseResponse
import kotlinx.coroutines.CancellationException

/**
 * Unwraps a reply: code 0 posts its data to liveData, any other code throws CusterException with
 * the reply's code and message, for the caller's error path.
 */
fun <T> dealData(response: BaseResponse<T>, liveData: MutableLiveData<T>) =
    response.dealData(liveData)

fun <T> dealData(response: ixdalix.wanandroid.bean.BaseResponse<T>, liveData: MutableLiveData<T>) =
    BaseResponse(response.code, response.message, response.data).dealData(liveData)

/** Runs block; a failure other than cancellation is printed and posted to error. */
suspend fun runWithTryCatchWithSuspend(error: MutableLiveData<Throwable>?, block: suspend () -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
        error?.postValue(e)
    }
}

suspend fun runWithTryCatchWithSuspend(block: suspend () -> Unit) = runWithTryCatchWithSuspend(null, block)
