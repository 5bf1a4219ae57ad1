/*
 * Gson model for a high-accuracy text recognition response, mapping snake_case JSON keys to a log
 * id, the recognized word items and their count.
 */
package com.baidu.ocr.ui

import com.google.gson.annotations.SerializedName

/**
 * 高精度文字识别结果
 */
data class HighAccuracyResultBean(
    @SerializedName("log_id")
    val logId: Long? = 0L,
    @SerializedName("words_result")
    val wordsResult: WordsResult? = WordsResult(),
    @SerializedName("words_result_num")
    val wordsResultNum: Int? = 0
) {

    /**
     * Extending ArrayList lets the JSON array under words_result deserialize straight into a list
     * of items.
     */
    class WordsResult : ArrayList<WordsResult.WordResultItem>() {
        data class WordResultItem(
            @SerializedName("words")
            val words: String? = ""
        )
    }
}
