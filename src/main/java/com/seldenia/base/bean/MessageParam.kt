/*
 * A mutable parameter holding one integer flag instead of a Boolean.
 */
package com.seldenia.base.bean

class MessageParam (
    // 是否是技师端
    var isTechnician: Int
)
