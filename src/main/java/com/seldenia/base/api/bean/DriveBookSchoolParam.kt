/*
 * Gson-mapped parameter bean whose JSON keys come from @SerializedName. The address and name
 * fields default to empty strings and the coordinates to 0.0, while driverSchoolId, phone and
 * driverLicense start as null.
 */
package com.seldenia.base.api.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DriveBookSchoolParam(

	@Expose
	@SerializedName("address")
	var address: String? = "",

	@Expose
	@SerializedName("driverSchoolId")
	var driverSchoolId: Int? = null,

	@Expose
	@SerializedName("latitude")
	var latitude: Double? = 0.0,

	@Expose
	@SerializedName("longitude")
	var longitude: Double? = 0.0,

	@Expose
	@SerializedName("name")
	var name: String? = "",

	@Expose
	@SerializedName("phone")
	var phone: String? = null,

	@Expose
	@SerializedName("driverLicense")
	var driverLicense: String? = null
)
