/*
 * Gson maps a top-level JSON array onto this ArrayList subclass; each element becomes an item
 * holding id, subject and title.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

class GetListExamAnswerSkillResult : ArrayList<GetListExamAnswerSkillResult.GetListExamAnswerSkillResultItem>(){
    data class GetListExamAnswerSkillResultItem(
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("subject")
        val subject: Int? = 0,
        @SerializedName("title")
        val title: String? = ""
    )
}
