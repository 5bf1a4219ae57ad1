/*
 * Immutable VIP status where each field is nullable and has no default, so callers must check for
 * null.
 */
package com.seldenia.base.bean

data class GetVipStatus (val isVip:Boolean?,val type:Int?,val endDate:String?){

}
