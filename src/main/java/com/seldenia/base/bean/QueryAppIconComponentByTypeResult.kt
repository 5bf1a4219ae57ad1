/*
 * Models a JSON array of icon components, since the result class is itself the list that Gson
 * fills.
 */
package com.seldenia.base.bean

class QueryAppIconComponentByTypeResult : ArrayList<QueryAppIconComponentByTypeResult.QueryAppIconComponentByTypeResultItem>(){
    data class QueryAppIconComponentByTypeResultItem(
        val appIconsList: List<AppIcons> = ArrayList(),
        val componentType: String? = "",
        val lastModifiedTime: String? = "",
        val publishTime: String? = ""
    ) {
        /**
         * Only iconName is a var, so it alone can be changed after parsing.
         */
        data class AppIcons(
            val buriedKeywords: String? = "",
            var iconName: String? = "",
            val iconUrl: String? = "",
            val link: String? = ""
        )
    }

}
