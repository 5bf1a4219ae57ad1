package com.seldenia.base.bean

class MaintainAppraiseData {
    class DataDTO
}
