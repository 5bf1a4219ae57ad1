/*
 * Builds one Retrofit client with shared timeouts, logging and converter, and creates each service
 * interface from it once, when the object is first used. All services therefore share the base URL
 * and client settings, and each property returns the same instance as its matching get function.
 */
package com.seldenia.base.api.api

import com.fentero.mvvm.api.interceptor.LoggingInterceptor
import com.seldenia.base.api.interceptor.MyGsonConverterFactory
import com.seldenia.base.api.url.URLConstant
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ApiServiceManager {
    /**
     * Must stay declared above the service properties: Kotlin runs property initializers in order,
     * and retrofit.create would otherwise run on a still-null field.
     */
    private val retrofit = Retrofit.Builder().client(getOkHttpClient())
            .baseUrl(URLConstant.baseUrl).addConverterFactory(
                    MyGsonConverterFactory()
            ).build()

    private fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            //设置连接超时时间
            .connectTimeout(1, TimeUnit.MINUTES)
            //设置写入超时时间
            .writeTimeout(5, TimeUnit.MINUTES)
            //设置读取数据超时时间
            .readTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(LoggingInterceptor()).build()
    }

    /**
     * JvmName renames this getter so it does not clash on the JVM with the explicit getApiService
     * function below; the other renamed getters avoid the same clash.
     */
    @get:JvmName("apiService")
    val apiService: ApiService = retrofit.create(ApiService::class.java)

    fun getApiService() = apiService

    @get:JvmName("driverTrainApiService")
    val driverTrainApiService: DriverTrainApiService = retrofit.create(DriverTrainApiService::class.java)

    fun getDriverTrainApiService() = driverTrainApiService

    @get:JvmName("examApiService")
    val examApiService: ExamApiService = retrofit.create(ExamApiService::class.java)

    fun getExamApiService() = examApiService

    @get:JvmName("moveCarQRApiService")
    val moveCarQRApiService: MoveCarQRApiService = retrofit.create(MoveCarQRApiService::class.java)

    fun getMoveCarQRApiService() = moveCarQRApiService

    val videoApiService: VideoApiService = retrofit.create(VideoApiService::class.java)
    
    @get:JvmName("baiKeIMService")
    
    val baiKeIMService: BaiKeIMApiService = retrofit.create(BaiKeIMApiService::class.java)
    
    fun getBaiKeIMService() = baiKeIMService
}
