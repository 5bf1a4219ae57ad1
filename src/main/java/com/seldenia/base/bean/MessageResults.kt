package com.seldenia.base.bean

class MessageResults {
    class AppraiseRemindBean
    class BookingOperateLogBean
    class SysMessageBean
}
