package com.seldenia.base.bean

/** A page of the user's car questions. */
class GetMyQuestionListParam(var pageIndex: Int, var pageSize: Int)
