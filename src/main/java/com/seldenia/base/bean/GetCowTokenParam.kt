/*
 * Request holder whose only field is an integer fileEnum.
 */
package com.seldenia.base.bean

class GetCowTokenParam(
    var fileEnum: Int
)
