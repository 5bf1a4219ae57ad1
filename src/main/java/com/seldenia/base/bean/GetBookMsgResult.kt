package com.seldenia.base.bean

class GetBookMsgResult {
    class DataBean
}
