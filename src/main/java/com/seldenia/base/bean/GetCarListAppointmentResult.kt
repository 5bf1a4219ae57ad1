package com.seldenia.base.bean

class GetCarListAppointmentResult {
    class DataBean
}
