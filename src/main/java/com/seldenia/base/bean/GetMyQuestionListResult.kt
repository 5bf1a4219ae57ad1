package com.seldenia.base.bean

class GetMyQuestionListResult {
    class DataBean
}
