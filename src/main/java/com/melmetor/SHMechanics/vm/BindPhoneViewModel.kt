/*
 * A view model that sends phone-bind requests (send code, login, check SMS code, save registration
 * info) and publishes each reply to its own LiveData. Each method follows the same path: it sets
 * the shared loadState to Loading, awaits the API call inside launch, stores the response, then
 * sets Success. Because all four share one loadState, overlapping calls interleave their Loading,
 * Success and Fail updates there. Observers should read the result LiveData once loadState reports
 * Success.
 */
package com.melmetor.SHMechanics.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCodeResult
import com.seldenia.base.bean.LoginResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class BindPhoneViewModel : ViewModel() {

    //申明一个LiveData对象  MutableLiveData可更改的
    val loadState = MutableLiveData<LoadState>()
    /**
     * Receives the send-code reply; the value is assigned before loadState becomes Success, so a
     * Success observer can already read it.
     */
    val code = MutableLiveData<BaseResponse<GetCodeResult>>()
    val loginInfo = MutableLiveData<BaseResponse<LoginResult>>()
    val validSmsCode = MutableLiveData<BaseResponse<String>>()
    val registrationResult = MutableLiveData<BaseResponse<String>>()

    //发送短信的一个方法
    fun sendCode(body: RequestBody) {
        // If the call throws, the assignment after await never runs, so code keeps its old value
        // and loadState gets Fail with the error message or the fallback text.
        launch(block = {
            loadState.value = LoadState.Loading()
            val deferredArticle = async {
                ApiServiceManager.apiService.sendCode(body)
            }
            code.value = deferredArticle.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "验证码发送失败")
        })
    }

    fun login(body: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val deferredArticle = async {
                ApiServiceManager.apiService.login(body)
            }
            loginInfo.value = deferredArticle.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "登录失败")
        })
    }


    /**
     * 检验验证码是否正确
     */
    fun validSmsCode(body: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val deferredArticle = async {
                ApiServiceManager.apiService.validSmsCode(body)
            }
            validSmsCode.value = deferredArticle.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "验证码不正确")
        })
    }

    /**
     * The same pattern applies here, with the reply written to registrationResult and its own
     * fallback text used on failure.
     */
    fun saveJiguangRegInfo(body: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val deferredArticle = async {
                ApiServiceManager.apiService.saveJiguangRegInfo(body)
            }
            registrationResult.value = deferredArticle.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "极光注册失败")
        })

    }


}
