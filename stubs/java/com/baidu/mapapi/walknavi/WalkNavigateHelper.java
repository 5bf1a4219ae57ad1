// Stand-in for the Baidu map SDK's WalkNavigateHelper, a navigation engine with its own map
// renderer that can't be had here: the engine never starts (engineInitFail), so no route is
// planned and the guide screen gets no view.
package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener;

public class WalkNavigateHelper {
    private static final WalkNavigateHelper INSTANCE = new WalkNavigateHelper();

    public static WalkNavigateHelper getInstance() { return INSTANCE; }

    public void initNaviEngine(Activity activity, IWEngineInitListener listener) { listener.engineInitFail(); }

    public void routePlanWithRouteNode(WalkNaviLaunchParam param, IWRoutePlanListener listener) {
        listener.onRoutePlanFail(WalkRoutePlanError.ENGINE_INIT_FAIL);
    }

    public View onCreate(Activity activity) { return null; }

    public boolean startWalkNavi(Activity activity) { return false; }

    public void startCameraAndSetMapView(Activity activity) { }

    public void switchWalkNaviMode(Activity activity, int mode, WalkNaviModeSwitchListener listener) { listener.onFailed(); }

    public void setWalkNaviStatusListener(IWNaviStatusListener listener) { }

    public void setTTsPlayer(IWTTSPlayer player) { }

    public void setRouteGuidanceListener(Activity activity, IWRouteGuidanceListener listener) { }

    public void resume() { }

    public void pause() { }

    public void quit() { }
}
