package com.seldenia.base.bean

class GetCarListResult {
    class DataBean
}
