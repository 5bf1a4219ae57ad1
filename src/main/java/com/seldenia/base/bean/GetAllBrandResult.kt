package com.seldenia.base.bean

class GetAllBrandResult {
    class DataBean
}
