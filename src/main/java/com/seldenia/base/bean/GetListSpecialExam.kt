/*
 * Holds a JSON array of special exams as a list, with each element's fields bound to their JSON
 * keys through @SerializedName.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetListSpecialExam : ArrayList<GetListSpecialExam.GetListSpecialExamItem>(){
    /**
     * Every field is nullable, so readers should null-check values even though defaults are given.
     */
    data class GetListSpecialExamItem(
        @SerializedName("examExerciseTotal")
        val examExerciseTotal: Int? = 0,
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("sortNum")
        val sortNum: Int? = 0,
        @SerializedName("subject")
        val subject: Int? = 0,
        @SerializedName("url")
        val url: String? = ""
    )
}
