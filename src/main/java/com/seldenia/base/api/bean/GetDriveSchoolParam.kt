/*
 * Gson-mapped parameter bean for a paged query, starting at pageIndex 1 with pageSize 10 and
 * sortType 1. The driverLicense and serviceTag fields are integer lists that start empty rather
 * than null, so by default they serialize as empty arrays. The keyword starts as an empty string
 * and areaId starts as null.
 */
package com.seldenia.base.api.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetDriveSchoolParam(
	@Expose
	@SerializedName("areaId")
	var areaId: Int? = null,
	@Expose
	@SerializedName("driverLicense")
	var driverLicense: MutableList<Int>? = mutableListOf(),
	@Expose
	@SerializedName("latitude")
	var latitude: Double? = 0.0,
	@Expose
	@SerializedName("longitude")
	var longitude: Double? = 0.0,
	@Expose
	@SerializedName("pageIndex")
	var pageIndex: Int? = 1,
	@Expose
	@SerializedName("pageSize")
	var pageSize: Int? = 10,
	@Expose
	@SerializedName("serviceTag")
	var serviceTag: MutableList<Int>? = mutableListOf(),
	@Expose
	@SerializedName("sortType")
	var sortType: Int? = 1,
	@Expose
	@SerializedName("keyword")
	var keyword: String? = "",
	)
