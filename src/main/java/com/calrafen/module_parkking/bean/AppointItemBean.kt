package com.calrafen.module_parkking.bean

/**
 * Plain holder for one parking lot entry. Every field is a non-null display string.
 */
class AppointItemBean(
    //url
    var imageUrl : String,
    //停车场名称
    var name : String,
    //距你的距离
    var distance :String,
    //空闲车位张
    var space :String,
    //电话
    var tel :String
) {
}
