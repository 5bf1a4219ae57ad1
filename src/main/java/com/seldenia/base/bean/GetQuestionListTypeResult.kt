package com.seldenia.base.bean

class GetQuestionListTypeResult {
    class DataBean
}
