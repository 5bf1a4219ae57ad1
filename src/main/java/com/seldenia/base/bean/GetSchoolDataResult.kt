package com.seldenia.base.bean

class GetSchoolDataResult {
    class DataBean
}
