/*
 * Supplies Gson the full generic type for reading the POI history list.
 */
package com.seldenia.base.widget

import com.baidu.mapapi.search.core.PoiInfo
import com.google.gson.reflect.TypeToken

internal class GetSearchPoiListType : TypeToken<MutableList<PoiInfo>>()
