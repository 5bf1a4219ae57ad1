/*
 * Mutable request holder pairing a phone number with an integer sceneType.
 */
package com.seldenia.base.bean

class GetCodeParam(
    var phone: String,
    var sceneType: Int
)
