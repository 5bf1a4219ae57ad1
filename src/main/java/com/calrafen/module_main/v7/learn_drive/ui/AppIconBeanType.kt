/*
 * Captures the full generic type BaseResponse<QueryAppIconComponentByTypeResult> at runtime, so
 * Gson can deserialize that response despite type erasure.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryAppIconComponentByTypeResult

internal class AppIconBeanType : TypeToken<BaseResponse<QueryAppIconComponentByTypeResult>>() {

}
