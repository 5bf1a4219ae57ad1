package com.seldenia.base.bean

class GetLearnDriveResult {
    class DataBean
}
