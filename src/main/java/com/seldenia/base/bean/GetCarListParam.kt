package com.seldenia.base.bean

/** A page of the user's cars. */
class GetCarListParam(var pageNo: Int, var pageSize: Int)
