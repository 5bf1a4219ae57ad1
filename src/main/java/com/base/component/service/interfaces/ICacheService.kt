package com.base.component.service.interfaces

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * 缓存相关存储管理类-接口
 * 一级缓存-内存
 * 二级缓存-本地持久化存储
 */
interface ICacheService : IBaseService {

    /**
     * 存储KV
     * 基础类型使用String存储
     * @param key 键
     * @param data 值 支持基础类型，String，Drawable,Bitmap，ByteArray,JSONObject,JSONArray,Serializable；为null时清除该键
     */
    fun set(key: String, data: Any?)

    /**
     * 获取二进制缓存数据
     * @param key 键
     * @return 对应的二进制缓存数据
     */
    fun getBytes(key: String): ByteArray?

    /**
     * 获取字符串类型缓存数据
     * @param key 键
     * @return 对应的String类型缓存数据
     */
    fun getString(key: String): String?

    /**
     * 获取boolean类型缓存数据
     * @param key 键
     * @param b 为true时，无缓存数据也返回true
     * @return 对应的boolean类型缓存数据
     */
    fun getBoolean(key: String, b: Boolean? = false): Boolean

    /**
     * 获取Int类型缓存数据
     * @param key 键
     * @return 对应的Int类型缓存数据，无法获取时返回0
     */
    fun getInt(key: String): Int

    /**
     * 获取Double类型缓存数据
     * @param key 键
     * @return 对应的Double类型缓存数据，无法获取时返回0.0
     */
    fun getDouble(key: String): Double

    /**
     * 获取JSONObject类型缓存数据
     * @param key 键
     * @return 对应的JSONObject类型缓存数据
     */
    fun getJSONObject(key: String): JSONObject?

    /**
     * 获取JSONArray类型缓存数据
     * @param key 键
     * @return 对应的JSONArray类型缓存数据
     */
    fun getJSONArray(key: String): JSONArray?

    /**
     * 获取Bitmap类型缓存数据
     * @param key 键
     * @return 对应的Bitmap类型缓存数据
     */
    fun getBitmap(key: String): Bitmap?

    /**
     * 获取Drawable类型缓存数据
     * @param key 键
     * @return 对应的Drawable类型缓存数据
     */
    fun getDrawable(key: String): Drawable?

    /**
     * 获取Serializable类型缓存数据
     * @param key 键
     * @return 对应的Serializable类型缓存数据
     */
    fun getSerializable(key: String): Any?

    /**
     * 获取APP的缓存路径cacheDir
     */
    fun getCacheDir(): File

    /**
     * 获取APP的下载路径cacheDir
     */
    fun getDownloadDir(): File

    /**
     * 清除缓存
     */
    fun logout()
}
