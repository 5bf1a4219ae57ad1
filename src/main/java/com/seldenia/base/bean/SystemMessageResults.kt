package com.seldenia.base.bean

class SystemMessageResults {
    class DataBean
}
