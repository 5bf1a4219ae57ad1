/*
 * Mutable paging request holding a page index, a page size and an integer flag.
 */
package com.seldenia.base.bean

class AppointMessageParam {
    var pageIndex: Int
    var pageSize: Int
    /**
     * Typed Int rather than Boolean, so the class accepts any integer.
     */
    var isTechnician: Int

    constructor(pageIndex: Int, pageSize: Int, isTechnician: Int) {
        this.pageIndex = pageIndex
        this.pageSize = pageSize
        this.isTechnician = isTechnician
    }
}
