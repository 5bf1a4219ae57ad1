/*
 * Pairs a phone String with a code String, both mutable and non-null.
 */
package com.seldenia.base.bean

class CodeVerification(
    var phone: String,
    var code: String
)
