/*
 * Builds a banner query from platform and position and returns the API service's response
 * unchanged for callers to interpret.
 */
package com.module.basemvvm.flutter

import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BannerParam
import com.seldenia.base.api.bean.BannerResult
import com.seldenia.base.api.bean.BaseResponse

internal suspend fun bannerRequest(pushPlatform:Int, position: Int): BaseResponse<List<BannerResult>> {
    val bannerParam = BannerParam(pushPlatform, position)
    return ApiServiceManager.apiService.queryBanner(bannerParam)
}
