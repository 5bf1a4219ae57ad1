/*
 * Holds an image code string and its UUID; both default to null.
 */
package com.seldenia.base.bean

data class GetCodeResult(
    val imageCodeStr: String? = null,
    val imageCodeUuid: String? = null
)
