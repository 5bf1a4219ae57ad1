/*
 * Callback through which the current position and target point info are pulled.
 */
package com.calrafen.module_help.ui;

import com.baidu.mapapi.search.core.PoiInfo;

public interface LocationCallBack {
    String[] getCurrentLocation();//当前位置信息
    PoiInfo getTargetLocation();//目标周边信息
}
