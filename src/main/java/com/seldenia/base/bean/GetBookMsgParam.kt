package com.seldenia.base.bean

/** A page of booking messages. */
class GetBookMsgParam(var pageIndex: Int, var pageSize: Int)
