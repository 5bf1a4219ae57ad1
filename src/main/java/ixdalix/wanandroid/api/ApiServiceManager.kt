/*
 * Builds one Retrofit instance, with a logging OkHttp client, the base URL and a Gson converter,
 * and exposes the single ApiService proxy it creates.
 */
package ixdalix.wanandroid.api

import com.fentero.mvvm.api.interceptor.LoggingInterceptor
import com.seldenia.base.api.url.URLConstant

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 描述：Api服务管理类
 */
object ApiServiceManager {
    private val retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(URLConstant.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * JvmName renames the Java getter so it does not clash with getApiService() below.
     */
    @get:JvmName("apiService")
    val apiService: ApiService = retrofit.create(
        ApiService::class.java
    )

    fun getApiService() = apiService

    /**
     * Because this is a getter, each read builds a new client; only retrofit's initializer reads
     * it. The read timeout stays at OkHttp's default.
     */
    private val okHttpClient: OkHttpClient
        get() = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时的时间
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(LoggingInterceptor())//日志拦截器
            .build()
}
