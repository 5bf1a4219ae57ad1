/*
 * Captures the full generic response type for an app icon query result, so Gson can deserialize
 * it.
 */
package com.calrafen.module_main.v6.car_owner.ui

import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryAppIconComponentByTypeResult

private class AppIconBeanType : TypeToken<BaseResponse<QueryAppIconComponentByTypeResult>>()
