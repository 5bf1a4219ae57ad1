package com.seldenia.base.bean

class AppointMessageResults {
    class DataBean
}
