/*
 * Gives callers the user's current coordinates and a chosen target point of interest.
 */
package com.calrafen.module_parkking.fragment;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

public interface LocationCallBack {

    LatLng getCurrentLocation();

    PoiInfo getTargetLocation();

}
