/*
 * Weather kinds, each with a display label, a drawable icon, an optional network icon, a fit flag
 * and an asset path to its animation JSON. nameOf maps a string to a constant and falls back to
 * qing when nothing matches.
 */
package com.calrafen.module_main.v4.car_owner

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.calrafen.module_main.R

/**
 * networkSmallIcon is a var on singleton constants, so a value assigned anywhere is seen by every
 * user of that constant.
 */
enum class WeatherEnum(val des: String, @DrawableRes val smallIcon: Int
                       , var networkSmallIcon: String?
                       , val isFit: Boolean
                       , val assertAnime: String) {
    xue("雪", R.drawable.ic_weather_xue, null, false, "anim/weather/xue.json"),
    lei("雷", R.drawable.ic_weather_lei, null, false, "anim/weather/lei.json"),
    shachen("沙尘", R.drawable.ic_weather_shachen, null, false, "anim/weather/shachen.json"),
    wu("雾", R.drawable.ic_weather_wu, null, false, "anim/weather/wu.json"),
    bingbao("冰雹", R.drawable.ic_weather_bingbao, null, false, "anim/weather/bingbao.json"),
    yun("多云", R.drawable.ic_weather_yun, null, true, "anim/weather/yun.json"),
    yu("雨", R.drawable.ic_weather_yu, null, false, "anim/weather/yu.json"),
    yin("阴", R.drawable.ic_weather_yin, null, true, "anim/weather/yin.json"),
    qing("晴", R.drawable.ic_weather_qing, null, true, "anim/weather/qing.json");

    companion object {
        /**
         * 按名称查找枚举值，未找到时返回默认的枚举值
         */
        fun nameOf(name: String): WeatherEnum {
            // Matches the constant name exactly and case-sensitively, not des: nameOf("yun")
            // returns yun, while nameOf("Yun") falls through to the fallback.
            return try {
                for (we in values()) {
                    if (we.name == name) {
                        return we
                    }
                }
                // Throwing here sends a miss into the catch, so a miss and any other exception
                // both end in the same logged fallback.
                throw Resources.NotFoundException()
            } catch (e: Exception) {
                e.printStackTrace()
                qing // 引发异常会返回默认的枚举值
            }
        }
    }
}
