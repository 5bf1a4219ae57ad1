package com.calrafen.module_main.bean

/**
 * Plain class, not a data class, so equality is by identity and there is no copy().
 */
class TechnicalBean(
    var imageUrl: String,//头像
    var name: String,//名称
    var certifiedStores: String,//认证门店
    var newEnergy: String,//新能源
    var ask: String,//询问
    var averageTime: String,//平均时间
    var Answer: String//回答
) {
}
