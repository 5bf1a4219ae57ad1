package com.module.basemvvm.impl

import android.app.Application
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.INetWorkService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.seldenia.base.api.bean.BaseResponse
import java.io.IOException
import java.io.UnsupportedEncodingException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 网络请求Service: the gate every request of the app's Retrofit clients passes through (see
 * LoggingInterceptor). It adds the client headers and the user's token, sends the request, logs
 * the reply, and takes the logout path when the server says the token has expired.
 */
class NetWorkService : INetWorkService {

    override fun initSDK(application: Application) {
    }

    @Throws(IOException::class)
    override fun onResponse(chain: Interceptor.Chain): Response {
        val token = ServiceManager.instant.AccountService?.getUserToken().orEmpty()
        val request = chain.request().newBuilder()
            .header(HEADER_SOURCE, SOURCE)
            .apply { if (token.isNotEmpty()) header(HEADER_TOKEN, token) }
            .build()
        if (isNetWorkLow()) {
            return onFail(request, OFFLINE_MESSAGE)
        }
        val response = chain.proceed(request)
        val contentType = response.body?.contentType()
        // Only JSON and text replies are read; downloads stream through untouched.
        if (contentType == null || (contentType.subtype != "json" && contentType.type != "text")) {
            return response
        }
        val responseString = response.peekBody(MAX_PEEK).string()
        log(request, responseString)
        if (is404(responseString)) {
            response.close()
            return onFail(request, responseString)
        }
        if (isLogout(request, responseString)) {
            onLogout()
        }
        return response
    }

    /** The reply's business code is 0. */
    @Throws(JSONException::class)
    override fun isSuccess(responseString: String): Boolean {
        return JSONObject(responseString).optInt("code", -1) == 0
    }

    /** The server answered that the path does not exist. */
    @Throws(JSONException::class)
    override fun is404(responseString: String): Boolean {
        val json = parse(responseString) ?: return false
        return json.optInt("status") == 404 || json.optInt("code") == 404
    }

    /** A reply in the app's envelope with code -1 and the given reason as its message. */
    @Throws(UnsupportedEncodingException::class)
    override fun onFail(request: Request, responseString: String): Response {
        val message = parse(responseString)?.optString("error")?.takeIf { it.isNotEmpty() } ?: responseString
        return Response.Builder()
            .code(200)
            .protocol(Protocol.HTTP_1_1)
            .message(message)
            .body(GsonUtils.toJson(BaseResponse<Any?>(-1, message)).toResponseBody(JSON))
            .request(request)
            .build()
    }

    /** The token has expired: the user is told and sent to log in again. */
    override fun onLogout() {
        ServiceManager.instant.PopupService?.logoutTips()
    }

    /** A request that carried a token got the expired-login code back. */
    @Throws(JSONException::class)
    override fun isLogout(request: Request, responseString: String): Boolean {
        if (request.header(HEADER_TOKEN).isNullOrEmpty()) return false
        return parse(responseString)?.optInt("code") == CODE_LOGOUT
    }

    @Throws(UnsupportedEncodingException::class)
    override fun log(request: Request, responseString: String) {
        val success = try {
            isSuccess(responseString)
        } catch (e: JSONException) {
            false
        }
        if (success) {
            LogUtils.d("NetWork", "${request.method} ${request.url}", responseString)
        } else {
            LogUtils.e("NetWork", "${request.method} ${request.url}", responseString)
        }
    }

    override fun isNetWorkLow(): Boolean {
        return !NetworkUtils.isConnected()
    }

    private fun parse(responseString: String): JSONObject? {
        return try {
            JSONObject(responseString)
        } catch (e: JSONException) {
            null
        }
    }

    companion object {
        const val HEADER_TOKEN = "token"
        const val HEADER_SOURCE = "source"
        const val SOURCE = "Android"

        /** The business code of a reply to a request whose login has expired. */
        const val CODE_LOGOUT = 101
        private const val OFFLINE_MESSAGE = "好像断开了网络"
        private const val MAX_PEEK = 1024L * 1024L
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
