/*
 * Carries one page index that stays mutable, so an instance can be reused for later pages.
 */
package com.seldenia.base.bean

class GetAllBrandParam(var pageIndex: Int)
