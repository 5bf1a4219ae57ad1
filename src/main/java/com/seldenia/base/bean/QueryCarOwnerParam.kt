/*
 * Request parameter wrapping a reassignable list of user ID strings.
 */
package com.seldenia.base.bean

class QueryCarOwnerParam(var userIds:List<String>) {
}
