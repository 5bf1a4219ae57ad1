/*
 * Models the JSON result of an ID card text recognition call so Gson can turn it into typed Kotlin
 * objects. The top level carries status fields and a WordsResult, which holds one entry per card
 * field, each with its recognized text and a bounding box. Every constructor parameter has a
 * default, so Kotlin emits a no-argument constructor that Gson uses, and keys absent from the JSON
 * keep those defaults. A key sent with an explicit null still yields null, which is why every
 * property is nullable and callers need safe calls.
 */
package com.baidu.ocr.ui

import com.google.gson.annotations.SerializedName

/**
 * wordsResultNum is kept as sent and is not checked against how many WordsResult entries actually
 * hold text.
 */
data class IDCardResultBean(
    @SerializedName("idcard_number_type")
    val idCardNumberType: Int? = 0,
    @SerializedName("image_status")
    val imageStatus: String? = "",
    @SerializedName("log_id")
    val logId: Long? = 0,
    @SerializedName("words_result")
    val wordsResult: WordsResult? = WordsResult(),
    @SerializedName("words_result_num")
    val wordsResultNum: Int? = 0
) {
    /**
     * Keys are the Chinese field labels of the response and must match exactly; a label that
     * differs leaves that entry at its empty default instead of failing the parse.
     */
    data class WordsResult(
        @SerializedName("住址")
        val address: Address? = Address(),
        @SerializedName("公民身份号码")
        val idCardNumber: IDCardNumber? = IDCardNumber(),
        @SerializedName("出生")
        val birthday: Birthday? = Birthday(),
        @SerializedName("姓名")
        val name: Name? = Name(),
        @SerializedName("性别")
        val sex: Sex? = Sex(),
        @SerializedName("民族")
        val nation: Nation? = Nation()
    ) {
        data class Address(
            @SerializedName("location")
            val location: Location? = Location(),
            @SerializedName("words")
            val words: String? = ""
        ) {
            /**
             * Box around the address text: the right edge is left plus width and the bottom is top
             * plus height, so left 120 and width 300 give a right edge of 420.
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
         * Same shape as Address, but its nested Location is a separate type, so a
         * Birthday.Location cannot be passed where an Address.Location is expected.
         */
        data class Birthday(
            @SerializedName("location")
            val location: Location? = Location(),
            @SerializedName("words")
            val words: String? = ""
        ) {
            /**
             * Box around the birth text, read the same way as the address box.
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
         * words keeps the ID number as text exactly as returned, with no numeric conversion.
         */
        data class IDCardNumber(
            @SerializedName("location")
            val location: Location? = Location(),
            @SerializedName("words")
            val words: String? = ""
        ) {
            /**
             * Box around the ID number text.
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
         * Holds the recognized name text, empty when the key is missing.
         */
        data class Name(
            @SerializedName("location")
            val location: Location? = Location(),
            @SerializedName("words")
            val words: String? = ""
        ) {
            /**
             * Box around the name text.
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
         * Holds the recognized ethnicity text, empty when the key is missing.
         */
        data class Nation(
            @SerializedName("location")
            val location: Location? = Location(),
            @SerializedName("words")
            val words: String? = ""
        ) {
            /**
             * Box around the ethnicity text.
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
         * Holds the recognized sex text, empty when the key is missing.
         */
        data class Sex(
            @SerializedName("location")
            val location: Location? = Location(),
            @SerializedName("words")
            val words: String? = ""
        ) {
            /**
             * Box around the sex text, read like the others.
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
    }
}
