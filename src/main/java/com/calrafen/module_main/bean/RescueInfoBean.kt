package com.calrafen.module_main.bean

/*
isRead   0 未读  1已读
isAppraise 是否评价  1 已评价  0未评价
isAppraiseRemind   提醒评价  0 不提醒    1 提醒*/

class RescueInfoBean(
    var bindTime: Int,
    val canGetMessageTime: String,
    val closeRescueBindTime: String,
    val customerPhone: String,
    val deviceNumber: String,
    val dispatchTel: String,
    val interfaceType: Int,
    val isAppraise: Int,
    val isAppraiseRemind: Int,
    val isRead: Int,
    val licensePlateNumber: String,
    val name: String,
    val longitude: String,
    val latitude: String,
    val rescueCompanyId: Int,
    val status: Int
) {
}
