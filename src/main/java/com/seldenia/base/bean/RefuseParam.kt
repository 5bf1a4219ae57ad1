/*
 * Mutable holder pairing a numeric id with a refusal reason.
 */
package com.seldenia.base.bean

class RefuseParam(
    var id: Int, var reason: String
)
