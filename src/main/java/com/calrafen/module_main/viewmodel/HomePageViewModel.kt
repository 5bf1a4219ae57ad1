/*
 * Fetches home-screen data through ApiServiceManager.apiService and publishes each BaseResponse in
 * its own LiveData. Banner and promotion requests go through launchIO and the inherited
 * convertData, while the rescue request goes through launch and wraps its call in loadState
 * updates from BaseViewModel.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BannerParam
import com.seldenia.base.api.bean.BannerResult
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.api.vm.launchIO
import com.seldenia.base.bean.PromotionResult
import com.seldenia.base.bean.RescueInfo
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async

class HomePageViewModel: BaseViewModel() {

    val bannerData: MutableLiveData<BaseResponse<List<BannerResult>>> = MutableLiveData()
    val promotionData: MutableLiveData<BaseResponse<MutableList<PromotionResult>>> = MutableLiveData()
    val rescueCompanyInfo: MutableLiveData<BaseResponse<RescueInfo>> = MutableLiveData()

    fun getBanner() {
        launchIO {
            // Always requests banners with BannerParam(1), and the result is bound to bannerData.
            convertData({ApiServiceManager.apiService.queryBanner(BannerParam(1))}, bannerData)
        }
    }

    /**
     * 拿促销信息
     */
    fun queryPromotion() {
        launchIO {
            convertData({ApiServiceManager.apiService.queryInprogressPromotion()}, promotionData)
        }
    }

    /**
     * 获取救援信息
     */
    fun getRescueInfo() {
        // loadState becomes Success only after the awaited response is assigned, so observers of
        // rescueCompanyInfo get the data before they see Success.
        launch(block = {
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.getRescueInfo() }
            rescueCompanyInfo.value = result.await()
            loadState.value = LoadState.Success()
        })
    }
}
