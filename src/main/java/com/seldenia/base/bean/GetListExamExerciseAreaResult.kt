/*
 * Parses a JSON array of exercise areas into this list subclass, each element pairing a numeric
 * area code with its name.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

class GetListExamExerciseAreaResult : ArrayList<GetListExamExerciseAreaResult.GetListExamExerciseAreaResultItem>(){
    data class GetListExamExerciseAreaResultItem(
        @SerializedName("areaCode")
        val areaCode: Int? = 0,
        @SerializedName("areaName")
        val areaName: String? = ""
    )
}
