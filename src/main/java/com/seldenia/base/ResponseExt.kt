package com.seldenia.base

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.bean.BaseResponse

/** Code 0 posts the data to liveData; any other code throws CusterException. */
fun <T> BaseResponse<T>.dealData(liveData: MutableLiveData<T>) = dealData(success = { liveData.postValue(it) })

/** Code 0 hands the data to success; any other code throws CusterException. */
fun <T> BaseResponse<T>.dealData(success: (T?) -> Unit) {
    if (code != 0) throw CusterException(code, message)
    success(data)
}
