package com.seldenia.base.bean

class CarParkChargeResults {
    class DataBean
}
