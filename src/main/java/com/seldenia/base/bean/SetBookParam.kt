/*
 * Wraps a single mutable integer identity value.
 */
package com.seldenia.base.bean

class SetBookParam(
    var identity: Int
)
