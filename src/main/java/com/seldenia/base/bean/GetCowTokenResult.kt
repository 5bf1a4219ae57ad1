/*
 * Holds the fileEnum, main URL, upload token and file path name together.
 */
package com.seldenia.base.bean

class GetCowTokenResult(
    var fileEnum: Int,
    var mainUrl: String,
    var uploadToken: String,
    var filePathName: String
)
