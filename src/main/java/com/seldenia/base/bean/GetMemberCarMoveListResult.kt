/*
 * Represents a JSON array of car-move entries as a list of items.
 */
package com.seldenia.base.bean

import java.util.ArrayList

class GetMemberCarMoveListResult : ArrayList<GetMemberCarMoveListResultItem>()
