package com.seldenia.base.bean

class GetMyQuestionListParam
