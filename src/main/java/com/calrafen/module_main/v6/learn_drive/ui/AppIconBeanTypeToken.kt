package com.calrafen.module_main.v6.learn_drive.ui

import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryAppIconComponentByTypeResult

/**
 * 应用图标 TypeToken
 */
class AppIconBeanTypeToken : TypeToken<BaseResponse<QueryAppIconComponentByTypeResult>>()
