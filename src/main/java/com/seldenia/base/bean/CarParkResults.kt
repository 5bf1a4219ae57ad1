package com.seldenia.base.bean

class CarParkResults {
    class DataBean
}
