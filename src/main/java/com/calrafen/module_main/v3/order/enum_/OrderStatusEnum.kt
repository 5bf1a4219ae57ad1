/*
 * Pairs each order status label with its integer code. The codes are sparse (0, 1, 3, 6, 11–13,
 * 19–21), so match statuses by code, not by ordinal.
 */
package com.calrafen.module_main.v3.order.enum_

enum class OrderStatusEnum(
    val message: String,
    val code: Int,
) {
    NOT_PAY("未付款", 0),
    PROCESSING("处理中", 1),
    GOING("进行中", 3),
    PAY("已付款", 6),
    SUCCESS("已完成", 11),
    REFUNDING("退款中", 12),
    IS_REFUND("已退款", 13),
    IS_CANCEL("已取消", 19),
    IS_CLOSED("已关闭", 20),
    IN_REFUND_REQUEST("退款申请中", 21),
}
