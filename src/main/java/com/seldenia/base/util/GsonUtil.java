/*
 * Converts objects to and from JSON with Gson: toJson builds a pretty-printing Gson on each call,
 * while decodeFromJson parses a string into a BaseResponse with a default Gson.
 */
package com.seldenia.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seldenia.base.api.bean.BaseResponse;

public class GsonUtil {
    /**
     * 对vo进行vo转json字符串
     */
    public static String toJson(Object object) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        return gson.toJson(object);
    }

    /**
     * 对json字符串进行json转vo
     */
    public static BaseResponse<String> decodeFromJson(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, BaseResponse.class);
    }
}
