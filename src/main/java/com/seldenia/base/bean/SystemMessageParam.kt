package com.seldenia.base.bean

/** A page of system messages. */
class SystemMessageParam(var pageIndex: Int, var pageSize: Int)
