/*
 * Gson-mapped bean with read-only integer articleType and isRecommend fields, both defaulting to
 * 0.
 */
package com.seldenia.base.api.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class getNewsParam(
	@Expose
	@SerializedName("articleType")
	val articleType: Int? = 0,

	@Expose
	@SerializedName("isRecommend")
	val isRecommend: Int? = 0
)
