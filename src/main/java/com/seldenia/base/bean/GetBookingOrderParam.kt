package com.seldenia.base.bean

/** A page of booking orders. */
class GetBookingOrderParam(var pageIndex: Int, var pageSize: Int)
