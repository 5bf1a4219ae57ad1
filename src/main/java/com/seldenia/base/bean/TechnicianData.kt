package com.seldenia.base.bean

class TechnicianData {
    class DataDTO
}
