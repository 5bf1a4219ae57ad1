package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Subclasses ArrayList so that a top-level JSON array of categories parses directly into this
 * type.
 */
class GetAutoAnswerOneTypeListResult : ArrayList<GetAutoAnswerOneTypeListResult.Item>() {

    /**
     * 车况问答一级类目
     * @param id 类目ID
     * @param icon 类目图标
     * @param name 类目名称
     */
    data class Item(
        @SerializedName("icon")
        val icon: String? = "",
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("name")
        val name: String? = ""
    )
}
