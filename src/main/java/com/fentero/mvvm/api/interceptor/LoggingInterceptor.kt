/*
 * The network service decides each call's response, and a fixed JSON error response is served
 * whenever it supplies none.
 */
package com.fentero.mvvm.api.interceptor

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.bean.BaseResponse
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //判断网络是否可用
        ServiceManager.instant.NetWorkService?.onResponse(chain)?.let {
            // A non-null service result is returned untouched; the response below is built only
            // when the service is absent or returns null.
            return it
        }
        // Status 200 is sent even for this failure, so the error is carried as BaseResponse code
        // -1 inside the JSON body.
        return Response.Builder()
            .code(200) //这里根据具体服务器返回数据进行判断
            .protocol(Protocol.HTTP_2)
            .message("网络不可用")
            .body(
                ResponseBody.create(
                    "text/json; charset=utf-8".toMediaType(),
                    GsonUtils.toJson(
                        BaseResponse<Any?>(
                            -1,
                            "好像断开了网络"
                        )
                    ))
            )
            .request(chain.request())
            .build()

    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8; a null body gives an
     * empty string and an IOException gives a fixed placeholder.
     */
    fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (request != null) {
                request.writeTo(buffer)
            } else {
                return ""
            }
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }


}
