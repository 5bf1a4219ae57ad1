package com.seldenia.base.bean

/**
 * @method 小程序跳转信息
 * @param miniUserName 小程序名称
 * @param path 路径
 */
data class GetCarArchiveExternalJumpMiniResult(
    val miniUserName: String? = null,
    val path: String? = null
)
