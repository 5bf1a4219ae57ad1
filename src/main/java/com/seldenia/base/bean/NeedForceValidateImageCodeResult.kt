/*
 * A response made of a force-check flag plus an image code's identifier and string, all nullable.
 */
package com.seldenia.base.bean

data class NeedForceValidateImageCodeResult(
    val needForceValidateImageCode: Boolean?,
    val imageCodeUuid: String?,
    val imageCodeStr: String?,
)
