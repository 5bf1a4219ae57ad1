package com.calrafen.module_msg

/**
 * One message row; all three fields are held as display strings, not parsed.
 */
class MsgBean constructor(//时间
    var time: String,
    //标题
    var title: String,
    //类容
    var info: String
) {

}
