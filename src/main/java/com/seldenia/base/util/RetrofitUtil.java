/*
 * Serializes a parameter map to JSON with Gson and wraps it in an OkHttp request body typed
 * application/json with UTF-8, e.g. {page=1} becomes {"page":1}.
 */
package com.seldenia.base.util;

import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitUtil {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");

    public static RequestBody createJsonRequest(HashMap<String,Object> paramsMap) {
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        return RequestBody.create(MEDIA_TYPE_JSON, strEntity);//创建json类型
    }
}
