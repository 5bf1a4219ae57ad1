/*
 * Pairs each order type with a display name, a short tag label and an integer code from 1 to 11.
 * Several types share the same tag.
 */
package com.calrafen.module_main.v3.order.enum_

enum class OrderTypeEnum(
    val message: String,
    val tagName: String,
    val code: Int,
) {
    CAR_BEAUTY("汽车美容", "服务", 1),
    MOVING("搬场", "搬场", 2),
    DRIVING_TRAIN("驾培", "驾培", 3),
    QUESTION_BANK("vip题库", "题库", 4),
    BOOST("搭电", "搭电", 5),
    DIDI_SALE_OIL("滴滴优惠加油", "加油", 6),
    MOVING_CAR_QR("挪车码", "服务", 7),
    USED_CAR_EXACT("精准估值", "服务", 8),
    SALE_BY_PROXY("代销", "服务", 9),
    USED_CAR_BIG_DATA("大数据估值", "服务", 10),
    CAR_CONDITION("车况评估", "服务", 11);
}
