package com.seldenia.base.bean

class CarParkChargeResultBean {
    class CarParkInfoDtoBean
}
