/*
 * Wraps one non-null headImageUrl string in a mutable property that can be reassigned after
 * construction.
 */
package com.seldenia.base.bean

class UpdateUserInfoParam(var headImageUrl: String)
