/*
 * Fetches one work-order record by company id and order code and publishes the server response in
 * recordDetail. Both ids go into a string map, which is serialized to JSON with GsonUtils and sent
 * as the request body. The call runs in viewModelScope, so it is cancelled when the ViewModel is
 * cleared.
 */
package com.calrafen.module_comments.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetRecordDetailResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * <pre>
 *     desc  : 工单详情
 * </pre>
 */
class RecordDetailViewModel : BaseViewModel() {
    val recordDetail = MutableLiveData<BaseResponse<GetRecordDetailResult>>()

    /**
     * aerCompanyId is sent under the key "companyId". Either argument may be null.
     */
    fun queryRecordDetail(aerCompanyId: String?, orderCode: String?) {
        viewModelScope.launch {
            val map = mutableMapOf<String, String?>()
            map["orderCode"] = orderCode
            map["companyId"] = aerCompanyId
            try {
                recordDetail.value = ApiServiceManager.apiService.getMaintainRecordByCompanyIdAndOrderCode(GsonUtils.toJson(map).toRequestBody())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // request failed; recordDetail keeps its previous value
            }
        }
    }
}
