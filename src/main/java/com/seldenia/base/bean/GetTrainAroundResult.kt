package com.seldenia.base.bean

class GetTrainAroundResult {
    class DataBean
}
