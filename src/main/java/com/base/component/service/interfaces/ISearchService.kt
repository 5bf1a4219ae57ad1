/*
 * Declares search history lists stored per key, with save and clear, and a listener for item
 * clicks and clearing.
 */
package com.base.component.service.interfaces

interface ISearchService : IBaseService {
    class SearchHistory(
        val list:List<String>
    )

    interface OnSearchHistoryEventListener {
        fun onItemClick(keyword: String)
        fun onClean()
    }

    fun getHistoryList(key: String): MutableList<String>
    /**
     * keyword may be null.
     */
    fun saveHistory(key: String, keyword: String?)
    fun cleanHistory(key: String)
}
