package com.elnorex.SHMechanics.model.http;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 专门处理下载的服务类
 */
public interface DownloadService {
    /**
     * 实时返回流对象
     *
     * @param fileUrl 下载地址
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);
}
