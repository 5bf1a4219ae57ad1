/*
 * Plain holder for a message's time, title and info strings.
 */
package com.calrafen.module_main.bean.msg

class MsgBean(
    var time: String,
    var title: String,
    var info: String
)
