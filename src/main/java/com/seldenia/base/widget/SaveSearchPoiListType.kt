/*
 * Supplies Gson the full generic type when updating the POI history.
 */
package com.seldenia.base.widget

import com.baidu.mapapi.search.core.PoiInfo
import com.google.gson.reflect.TypeToken

internal class SaveSearchPoiListType : TypeToken<MutableList<PoiInfo>>()
