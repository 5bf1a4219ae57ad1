/*
 * Describes one school read from JSON by Gson: region names, coordinates, distance, logo and
 * rating fields, each bound to its key by @SerializedName.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Defaults on every parameter give Gson a no-argument constructor, so a missing key leaves 0, 0.0
 * or an empty string, while an explicit JSON null still sets the property to null.
 */
data class GetStudentSchoolResult(
    @SerializedName("associationStarEvaluate")
    val associationStarEvaluate: Int? = 0,
    @SerializedName("cityName")
    val cityName: String? = "",
    @SerializedName("code")
    val code: String? = "",
    @SerializedName("countyName")
    val countyName: String? = "",
    @SerializedName("distance")
    val distance: Double? = 0.0,
    @SerializedName("enterpriceLogo")
    val enterpriceLogo: String? = "",
    @SerializedName("honestLevel")
    val honestLevel: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("latitude")
    val latitude: Double? = 0.0,
    @SerializedName("longitude")
    val longitude: Double? = 0.0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("provinceName")
    val provinceName: String? = "",
    @SerializedName("shortName")
    val shortName: String? = "",
    @SerializedName("tag")
    val tag: String? = ""
)
