/*
 * The ViewModel runs the login screen's network calls, and each sends its whole response to its
 * own LiveData for the screen to watch. Each call runs in a coroutine started by the shared launch
 * helper. The four calls that take part in the visible login flow also report Loading, Success or
 * Fail through one shared loadState.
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

class LoginViewModel : ViewModel() {

    /**
     * Shared by sendCode, login, validSmsCode and saveJiguangRegInfo, so if two of these overlap,
     * the state shown is whichever was written last.
     */
    val loadState = MutableLiveData<LoadState>()
    val code = MutableLiveData<BaseResponse<GetCodeResult>>()
    val loginInfo = MutableLiveData<BaseResponse<LoginResult>>()
    val validSmsCode = MutableLiveData<BaseResponse<String>>()
    val registrationResult = MutableLiveData<BaseResponse<String>>()
    val randomCode = MutableLiveData<BaseResponse<GeneratorImageCodeResult>>()
    val isNeedShowRandomCode = MutableLiveData<BaseResponse<NeedForceValidateImageCodeResult>>()

    fun sendCode(phone: String, randomCode: String?, randomCodeUUid: String?) {
        launch(
            {
                val map = mutableMapOf<String, Any>()
                map["phone"] = phone
                map["sceneType"] = 1
                // Both image fields are sent only when both are non-empty. For example, an answer
                // with a null uuid sends just phone and sceneType.
                if (!randomCodeUUid.isNullOrEmpty() && !randomCode.isNullOrEmpty()) {
                    map["imageAnswer"] = randomCode
                    map["imageCodeUuid"] = randomCodeUUid
                }
                // Setting value rather than calling postValue means this block must run on the
                // main thread, or LiveData throws.
                loadState.value = LoadState.Loading()
                // Calling async and then await at once runs one request and suspends until it
                // ends. The response is stored without checking its result code.
                code.value = async {
                    ApiServiceManager.apiService.sendCode(GsonUtils.toJson(map).toRequestBody())
                }.await()
                loadState.value = LoadState.Success()
            },
            {
                // This runs when the block throws. It uses the error's message, or the fixed text
                // if the message is null.
                loadState.value = LoadState.Fail(it.message ?: "登录失败")
            }
        )
    }

    fun login(body: RequestBody) {
        launch(
            {
                loadState.value = LoadState.Loading()
                loginInfo.value = async {
                    ApiServiceManager.apiService.login(body)
                }.await()
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail(it.message ?: "登录失败")
            }
        )
    }

    fun validSmsCode(body: RequestBody) {
        launch(
            {
                loadState.value = LoadState.Loading()
                validSmsCode.value = async {
                    ApiServiceManager.apiService.validSmsCode(body)
                }.await()
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail(it.message ?: "验证失败")
            }
        )
    }

    fun saveJiguangRegInfo(body: RequestBody) {
        launch(
            {
                loadState.value = LoadState.Loading()
                registrationResult.value = async {
                    ApiServiceManager.apiService.saveJiguangRegInfo(body)
                }.await()
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail(it.message ?: "极光注册失败")
            }
        )
    }

    fun refreshRandomCode() {
        launch({
            // withContext(Dispatchers.IO) runs the request off the caller's thread, and postValue
            // can be called from any thread. No failure handler is given, and loadState is left
            // unchanged.
            randomCode.postValue(withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.getRandomCodeImage()
            })
        })
    }

    fun queryIsNeedShowRandomCode() {
        launch({
            // Same pattern as refreshRandomCode: the request runs on IO and the result is posted,
            // with no loading state.
            isNeedShowRandomCode.postValue(withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.needForceValidateImageCode()
            })
        })
    }

}
