/*
 * One car-move entry; all four fields are non-null and have no defaults.
 */
package com.seldenia.base.bean

data class GetMemberCarMoveListResultItem(
    val code: String,
    val id: Int,
    val licensePlateNumber: String,
    val phone: String
)
