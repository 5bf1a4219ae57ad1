/*
 * Parses a JSON array of driver-skill summaries straight into this list subclass, one item per
 * element; subject is numeric here, unlike the detail record's String.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

class GetListExamDriverSkillResult : ArrayList<GetListExamDriverSkillResult.GetListExamDriverSkillResultItem>(){
    data class GetListExamDriverSkillResultItem(
        @SerializedName("iconUrl")
        val iconUrl: String? = "",
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("subject")
        val subject: Int? = 0,
        @SerializedName("title")
        val title: String? = ""
    )
}
