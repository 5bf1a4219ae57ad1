/*
 * Holds a list of class result items as an ArrayList subtype, so it can be passed anywhere a
 * mutable list of those items is expected.
 */
package com.seldenia.base.bean

/**
 * Every override only calls the ArrayList version, so contains, indexOf, lastIndexOf and remove
 * match items with the data class equals, which compares all fields.
 */
class QueryClassBySchoolIdResult : ArrayList<QueryClassBySchoolIdResultItem>(){
    override fun contains(element: QueryClassBySchoolIdResultItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: QueryClassBySchoolIdResultItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: QueryClassBySchoolIdResultItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: QueryClassBySchoolIdResultItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): QueryClassBySchoolIdResultItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
