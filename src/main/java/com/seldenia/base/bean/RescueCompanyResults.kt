package com.seldenia.base.bean

class RescueCompanyResults {
    class DataBean
}
