package com.seldenia.base.bean

class MyAssociationQuestion {
    class ResultData
}
