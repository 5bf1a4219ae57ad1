package com.seldenia.base.bean

class GetBookingOrderParam
