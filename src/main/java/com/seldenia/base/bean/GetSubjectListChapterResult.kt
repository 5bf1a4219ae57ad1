/*
 * Models a JSON array of subject chapters for Gson, where the outer class is itself the list and
 * each element is one chapter item.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList lets Gson read a top-level JSON array straight into this type.
 */
class GetSubjectListChapterResult : ArrayList<GetSubjectListChapterResult.GetSubjectListChapterResultItem>(){
    data class GetSubjectListChapterResultItem(
        @SerializedName("examExerciseTotal")
        val examExerciseTotal: Int? = 0,
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("locality")
        val locality: Int? = 0,
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("sortNum")
        val sortNum: Int? = 0,
        @SerializedName("subject")
        val subject: Int? = 0
    )
}
