package com.seldenia.base.bean

class GetAroundImgResult {
    class DataBean
}
