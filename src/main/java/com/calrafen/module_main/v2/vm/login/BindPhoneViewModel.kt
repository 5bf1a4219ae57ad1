/*
 * Wraps each phone-binding and login network call in a coroutine and publishes the raw response to
 * its own LiveData field. The four request methods share loadState: they set Loading before the
 * call, Success once the response is stored, and Fail with the error message or a fixed fallback
 * text if the call throws. The two image-code methods post their result from an IO context and
 * leave loadState unchanged. Responses are stored without inspection, so a BaseResponse carrying a
 * server-side error still ends in Success.
 */
package com.calrafen.module_main.v2.vm.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GeneratorImageCodeResult
import com.seldenia.base.bean.GetCodeResult
import com.seldenia.base.bean.LoginResult
import com.seldenia.base.bean.NeedForceValidateImageCodeResult
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

class BindPhoneViewModel : ViewModel() {
    /**
     * Shared by sendCode, login, validSmsCode and saveJiguangRegInfo, so overlapping calls
     * overwrite each other's state and the last transition wins.
     */
    val loadState = MutableLiveData<LoadState>()
    val code = MutableLiveData<BaseResponse<GetCodeResult>>()
    val loginInfo = MutableLiveData<BaseResponse<LoginResult>>()
    val validSmsCode = MutableLiveData<BaseResponse<String>>()
    val registrationResult = MutableLiveData<BaseResponse<String>>()
    val randomCode = MutableLiveData<BaseResponse<GeneratorImageCodeResult>>()
    val isNeedShowRandomCode = MutableLiveData<BaseResponse<NeedForceValidateImageCodeResult>>()

    //    发送验证码
    fun sendCode(phone: String, randomCode: String?, randomCodeUUid: String?) {
        launch({
            val params = mutableMapOf<String, Any>(
                "phone" to phone,
                "sceneType" to 1
            )
            // The image answer and its uuid are sent only as a pair: if either is null or empty,
            // for example an answer of "" with a uuid present, neither key is added and the
            // request carries just phone and sceneType.
            if (!randomCodeUUid.isNullOrEmpty() && !randomCode.isNullOrEmpty()) {
                params["imageAnswer"] = randomCode
                params["imageCodeUuid"] = randomCodeUUid
            }
            loadState.value = LoadState.Loading()
            // Because code is assigned before Success is set, an observer reacting to Success can
            // already read this response.
            code.value =
                async { ApiServiceManager.apiService.sendCode(GsonUtils.toJson(params).toRequestBody()) }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "验证码发送失败")
        })
    }

    //    登录
    fun login(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            loginInfo.value =
                async { ApiServiceManager.apiService.login(body) }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "登录失败")
        })
    }

    fun validSmsCode(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            validSmsCode.value =
                async { ApiServiceManager.apiService.validSmsCode(body) }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "验证码不正确")
        })
    }

    fun saveJiguangRegInfo(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            registrationResult.value =
                async { ApiServiceManager.apiService.saveJiguangRegInfo(body) }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "极光注册失败")
        })
    }

    fun refreshRandomCode() {
        launch(
            {
                // postValue lets the result be delivered from any thread, and no failure block is
                // passed to launch here.
                randomCode.postValue(withContext(Dispatchers.IO) {
                    ApiServiceManager.apiService.getRandomCodeImage()
                })
            }
        )
    }

    /**
     * 查询后台是否需要显示图形验证码
     */
    fun queryIsNeedShowRandomCode() {
        launch(
            {
                // Follows the same pattern as refreshRandomCode: the result is posted for
                // observers and loadState is not touched.
                isNeedShowRandomCode.postValue(withContext(Dispatchers.IO) {
                    ApiServiceManager.apiService.needForceValidateImageCode()
                })
            }
        )
    }
}
