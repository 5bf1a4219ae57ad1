package com.seldenia.base.bean

class EvaluateResult {
    class DataBean
}
