/*
 * Lets Gson read a top-level JSON array of QuerySkuBySpuIdResultItem as a list.
 */
package com.seldenia.base.bean

class QuerySkuBySpuIdResult : ArrayList<QuerySkuBySpuIdResultItem>()
