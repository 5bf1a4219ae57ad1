package com.seldenia.base.bean

class MovingCompanyListResult {
    class DataBean
}
