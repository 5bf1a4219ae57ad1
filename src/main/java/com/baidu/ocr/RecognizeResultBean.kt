/*
 * Maps a JSON text-recognition response onto Kotlin data classes, with Gson's @SerializedName
 * matching the snake_case keys. Every property has a default, so Kotlin emits a no-argument
 * constructor and a missing key keeps its default. An explicit JSON null still yields null, so
 * each property is nullable.
 */
package com.baidu.ocr

import com.google.gson.annotations.SerializedName

/**
 * wordsResultNum and wordsResult are read independently; nothing here checks that the count
 * matches the list size.
 */
data class RecognizeResultBean(
    @SerializedName("direction")
    val direction: Int? = 0,
    @SerializedName("log_id")
    val logId: Long? = 0,
    @SerializedName("words_result")
    val wordsResult: List<WordsResult>? = listOf(),
    @SerializedName("words_result_num")
    val wordsResultNum: Int? = 0
) {
    /**
     * One recognized entry: words holds its text and location its box. chars stays an empty list
     * unless the response supplies per-character data.
     */
    data class WordsResult(
        @SerializedName("chars")
        val chars: List<Char>? = listOf(),
        @SerializedName("finegrained_vertexes_location")
        val finegrainedVertexesLocation: List<FinegrainedVertexesLocation>? = listOf(),
        @SerializedName("location")
        val location: Location? = Location(),
        @SerializedName("min_finegrained_vertexes_location")
        val minFinegrainedVertexesLocation: List<MinFinegrainedVertexesLocation>? = listOf(),
        @SerializedName("vertexes_location")
        val vertexesLocation: List<VertexesLocation>? = listOf(),
        @SerializedName("words")
        val words: String? = ""
    ) {
        data class Char(
            @SerializedName("char")
            val char: String? = "",
            @SerializedName("location")
            val location: Location? = Location()
        ) {
            /**
             * Box of a single character, with the same four fields as WordsResult.Location but
             * read-only.
             */
            data class Location(
                @SerializedName("height")
                val height: Int? = 0,
                @SerializedName("left")
                val left: Int? = 0,
                @SerializedName("top")
                val top: Int? = 0,
                @SerializedName("width")
                val width: Int? = 0
            )
        }

        /**
         * The three vertex lists share this x/y shape but are separate types, so a point of one
         * kind cannot be passed as another.
         */
        data class FinegrainedVertexesLocation(
            @SerializedName("x")
            val x: Int? = 0,
            @SerializedName("y")
            val y: Int? = 0
        )

        /**
         * Unlike the other types here, its properties are var, so a parsed box can be changed in
         * place, for example shifted by editing left and top.
         */
        data class Location(
            @SerializedName("height")
            var height: Int? = 0,
            @SerializedName("left")
            var left: Int? = 0,
            @SerializedName("top")
            var top: Int? = 0,
            @SerializedName("width")
            var width: Int? = 0
        )

        data class MinFinegrainedVertexesLocation(
            @SerializedName("x")
            val x: Int? = 0,
            @SerializedName("y")
            val y: Int? = 0
        )

        data class VertexesLocation(
            @SerializedName("x")
            val x: Int? = 0,
            @SerializedName("y")
            val y: Int? = 0
        )
    }
}
