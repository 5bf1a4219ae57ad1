/*
 * Carries a token and coordinates as strings, and source defaults to "Android" when it is omitted.
 */
package com.seldenia.base.bean

class TokenBeanNewH5(
    var token: String,
    var longitude: String,
    var latitude: String,
    var source: String = "Android")
