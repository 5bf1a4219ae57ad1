/*
 * Declares hooks for an OkHttp interceptor. onResponse takes the chain and returns a Response. The
 * other methods judge a response body as success, 404 or logout, build a failure response, log,
 * and report a slow network.
 */
package com.base.component.service.interfaces

import java.io.IOException
import java.io.UnsupportedEncodingException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.json.JSONException

interface INetWorkService : IBaseService {
    @Throws(IOException::class)
    fun onResponse(chain: Interceptor.Chain): Response
    @Throws(JSONException::class)
    fun isSuccess(responseString: String): Boolean
    @Throws(JSONException::class)
    fun is404(responseString: String): Boolean
    @Throws(UnsupportedEncodingException::class)
    fun onFail(request: Request, responseString: String): Response
    fun onLogout()
    @Throws(JSONException::class)
    fun isLogout(request: Request, responseString: String): Boolean
    @Throws(UnsupportedEncodingException::class)
    fun log(request: Request, responseString: String)
    fun isNetWorkLow(): Boolean
}
