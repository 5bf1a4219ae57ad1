/*
 * Stores and reads key–value data through CacheDoubleStaticUtils, the static front of a two-level
 * cache kept in memory and on disk. The init block installs one CacheDoubleUtils instance as the
 * default, so every put, get, remove and clear here goes to that shared cache. set turns numbers
 * and booleans into text, and getInt, getDouble and getBoolean get their values by parsing that
 * text back. logout wipes the whole shared cache.
 */
package com.base.component.service.impl

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICacheService
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * 缓存相关存储管理类
 * 一级缓存-内存
 * 二级缓存-本地持久化存储
 */
class CacheService : ICacheService {

    /**
     * Runs on construction, so the default instance is in place before any method here touches
     * CacheDoubleStaticUtils.
     */
    init {
        //设置默认缓存工具类
        CacheDoubleStaticUtils.setDefaultCacheDoubleUtils(CacheDoubleUtils.getInstance())
    }

    override fun initSDK(application: Application) {}

    /**
     * 存储KV
     * 基础类型使用String存储，布尔值存为"1"/"0"
     * @param key 键
     * @param data 值 支持基础类型，String，Drawable,Bitmap，ByteArray,JSONObject,JSONArray,Serializable；为null时清除该键
     */
    override fun set(key: String, data: Any?) {
        // Branch order matters: String, boxed numbers, Boolean and ByteArray are all Serializable,
        // so their branches must come before the Serializable one or they would be stored as
        // objects instead of text; types with no own branch, such as Long, land in the
        // Serializable branch.
        when (data) {
            is Int -> {
                CacheDoubleStaticUtils.put(key, (data).toString())
                LogUtils.d(javaClass.simpleName, key, data, "缓存成功", "Int")
            }
            is Double, is Float -> {
                CacheDoubleStaticUtils.put(key, data.toString())
                LogUtils.d(javaClass.simpleName, key, data, "缓存成功", "Double, Float")
            }
            is Boolean -> {
                // Stored as "1"/"0" text, which getBoolean compares against "1".
                val value = if (data) "1" else "0"
                CacheDoubleStaticUtils.put(key, value)
                LogUtils.d(javaClass.simpleName, key, data, "缓存成功", "Boolean")
            }
            is String -> {
                CacheDoubleStaticUtils.put(key, data)
                LogUtils.d(javaClass.simpleName, key, data, "缓存成功", "String")
            }
            is Bitmap -> {
                CacheDoubleStaticUtils.put(key, data)
                LogUtils.d(javaClass.simpleName, key, "缓存成功", "Bitmap")
            }
            is Drawable -> {
                CacheDoubleStaticUtils.put(key, data)
                LogUtils.d(javaClass.simpleName, key, "缓存成功", "Drawable")
            }
            is ByteArray -> {
                CacheDoubleStaticUtils.put(key, data)
                LogUtils.d(javaClass.simpleName, key, "缓存成功", "ByteArray")
            }
            is JSONObject -> {
                CacheDoubleStaticUtils.put(key, data)
                LogUtils.d(javaClass.simpleName, key, "缓存成功", "JSONObject")
            }
            is JSONArray -> {
                CacheDoubleStaticUtils.put(key, data)
                LogUtils.d(javaClass.simpleName, key, "缓存成功", "JSONArray")
            }
            is Serializable -> {
                CacheDoubleStaticUtils.put(key, data)
                LogUtils.d(javaClass.simpleName, key, "缓存成功", "Serializable")
            }
            // A null value removes the key instead of storing anything, so set(key, null) deletes
            // a single entry.
            null -> {
                //清空缓存
                CacheDoubleStaticUtils.remove(key)
                LogUtils.d(javaClass.simpleName, key, "缓存已清除", "null")
            }
            else -> {
                // Reached by non-null values matching no branch; nothing is stored, only an error
                // is logged.
                LogUtils.e(javaClass.simpleName, key, data.toString(), "非可持久化类型,无法进行二级缓存")
            }
        }
    }

    /**
     * 获取二进制缓存数据
     * @param key 键
     * @return 对应的二进制缓存数据
     */
    override fun getBytes(key: String): ByteArray? {
        return CacheDoubleStaticUtils.getBytes(key)
    }

    /**
     * 获取字符串类型缓存数据
     * @param key 键
     * @return 对应的String类型缓存数据
     */
    override fun getString(key: String): String? {
        return CacheDoubleStaticUtils.getString(key)
    }

    override fun getBoolean(key: String, b: Boolean?): Boolean {
        // With b == true, "1" is the fallback for a missing key, so absent reads true; otherwise a
        // missing key gives null and reads false. A stored "0" reads false either way, and a null
        // b acts like false.
        return if (b == true) {
            CacheDoubleStaticUtils.getString(key, "1") == "1"
        } else {
            CacheDoubleStaticUtils.getString(key) == "1"
        }
    }

    override fun getInt(key: String): Int {
        var value = 0
        // A missing key makes toInt throw and the catch keeps 0; non-integer text also gives 0, so
        // a Double stored as "3.0" reads as 0, while a Boolean stored as "1" reads as 1.
        try {
            val string = CacheDoubleStaticUtils.getString(key)
            value = string.toInt()
        } catch (e: Exception) {
            //无缓存或无法解析时返回0
        }
        return value
    }

    override fun getDouble(key: String): Double {
        var value = 0.0
        // Int text parses too, so an Int 3 stored as "3" reads back as 3.0; missing or non-numeric
        // text leaves 0.0.
        try {
            val string = CacheDoubleStaticUtils.getString(key)
            value = string.toDouble()
        } catch (e: Exception) {
            //无缓存或无法解析时返回0.0
        }
        return value
    }

    /**
     * 获取JSONObject类型缓存数据
     * @param key 键
     * @return 对应的JSONObject类型缓存数据
     */
    override fun getJSONObject(key: String): JSONObject? {
        return CacheDoubleStaticUtils.getJSONObject(key)
    }

    /**
     * 获取JSONArray类型缓存数据
     * @param key 键
     * @return 对应的JSONArray类型缓存数据
     */
    override fun getJSONArray(key: String): JSONArray? {
        return CacheDoubleStaticUtils.getJSONArray(key)
    }

    /**
     * 获取Bitmap类型缓存数据
     * @param key 键
     * @return 对应的Bitmap类型缓存数据
     */
    override fun getBitmap(key: String): Bitmap? {
        return CacheDoubleStaticUtils.getBitmap(key)
    }

    /**
     * 获取Drawable类型缓存数据
     * @param key 键
     * @return 对应的Drawable类型缓存数据
     */
    override fun getDrawable(key: String): Drawable? {
        return CacheDoubleStaticUtils.getDrawable(key)
    }

    /**
     * 获取Serializable类型缓存数据
     * @param key 键
     * @return 对应的Serializable类型缓存数据
     */
    override fun getSerializable(key: String): Any? {
        return CacheDoubleStaticUtils.getSerializable(key)
    }

    /**
     * 获取APP的缓存路径cacheDir
     */
    override fun getCacheDir(): File {
        val dir = ServiceManager.instant.appContext?.cacheDir
        // Needs ServiceManager's appContext; when it is null nothing is created and dir!! throws
        // NullPointerException.
        if (dir == null || !dir.exists()) {
            dir?.mkdirs()
        }
        return dir!!
    }


    /**
     * 获取APP的下载路径cacheDir
     */
    override fun getDownloadDir(): File {
        // Resolves to the same cacheDir as getCacheDir, with the same appContext precondition.
        val dir = ServiceManager.instant.appContext?.cacheDir
        if (dir == null || !dir.exists()) {
            dir?.mkdirs()
        }
        return dir!!
    }

    override fun logout() {
        LogUtils.d(javaClass.simpleName, "全部缓存已清除")
        // Clears every key at both levels, including entries other callers wrote to the shared
        // cache.
        CacheDoubleStaticUtils.clear()
    }
}
