// Stand-in for the Baidu map SDK's BikeNavigateHelper, a navigation engine with its own map
// renderer that can't be had here: the engine never starts (engineInitFail), so no route is
// planned and the guide screen gets no view.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;

public class BikeNavigateHelper {
    private static final BikeNavigateHelper INSTANCE = new BikeNavigateHelper();

    public static BikeNavigateHelper getInstance() { return INSTANCE; }

    public void initNaviEngine(Activity activity, IBEngineInitListener listener) { listener.engineInitFail(); }

    public void routePlanWithRouteNode(BikeNaviLaunchParam param, IBRoutePlanListener listener) {
        listener.onRoutePlanFail(BikeRoutePlanError.ENGINE_INIT_FAIL);
    }

    public View onCreate(Activity activity) { return null; }

    public boolean startBikeNavi(Activity activity) { return false; }

    public void setBikeNaviStatusListener(IBNaviStatusListener listener) { }

    public void setTTsPlayer(IBTTSPlayer player) { }

    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) { }

    public void resume() { }

    public void quit() { }
}
