/*
 * A mutable holder of six required strings, including numeric-looking ones such as limit.
 */
package com.seldenia.base.bean

class MaintenanceListParams(
    var appId: String,
    var Id: String,
    var ip: String,
    var limit: String,
    var nonce: String,
    var version: String
)
