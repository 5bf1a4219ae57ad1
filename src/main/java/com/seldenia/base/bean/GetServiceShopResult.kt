package com.seldenia.base.bean

class GetServiceShopResult {
    class DataBean
}
