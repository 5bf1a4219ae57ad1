package com.seldenia.base.bean

class GetDrResultList {
    class DataBean
}
