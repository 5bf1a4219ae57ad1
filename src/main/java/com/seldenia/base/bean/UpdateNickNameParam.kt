/*
 * Holds a single mutable nickname, and because its type is non-null String, null cannot be passed.
 */
package com.seldenia.base.bean

class UpdateNickNameParam(
    var nickname: String)
