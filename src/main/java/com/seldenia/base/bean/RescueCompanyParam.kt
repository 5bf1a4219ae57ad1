/*
 * Mutable holder for an app id with page index and size.
 */
package com.seldenia.base.bean

class RescueCompanyParam(
    var appId: String, var pageIndex: Int, var pageSize: Int
)
