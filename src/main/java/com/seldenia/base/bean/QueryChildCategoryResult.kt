/*
 * Typed list for Gson to fill with child category items; every override only calls the ArrayList
 * version, so it behaves like a plain list.
 */
package com.seldenia.base.bean

/**
 * Subclassing fixes the element type at runtime, so Gson reads it from the superclass without a
 * TypeToken.
 */
class QueryChildCategoryResult : ArrayList<QueryChildCategoryResultItem>() {
    override fun contains(element: QueryChildCategoryResultItem): Boolean {
        return super.contains(element);
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: QueryChildCategoryResultItem): Int {
        return super.indexOf(element);
    }

    override fun lastIndexOf(element: QueryChildCategoryResultItem): Int {
        return super.lastIndexOf(element);
    }

    override fun remove(element: QueryChildCategoryResultItem): Boolean {
        return super.remove(element);
    }

    override fun removeAt(index: Int): QueryChildCategoryResultItem {
        return super.removeAt(index);
    }
}
