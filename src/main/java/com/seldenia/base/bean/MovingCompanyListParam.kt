package com.seldenia.base.bean

/** A page of moving companies. */
class MovingCompanyListParam(var pageIndex: Int, var pageSize: Int)
