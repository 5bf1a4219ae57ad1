// Stand-in for the Baidu map SDK's bike navigation (a map renderer and device service, not
// served by the registry): the guidance callbacks.
package com.baidu.mapapi.bikenavi.adapter;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.bikenavi.model.IBRouteIconInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;

public interface IBRouteGuidanceListener {
    void onRouteGuideIconUpdate(Drawable icon);
    void onRouteGuideKind(RouteGuideKind kind);
    void onRoadGuideTextUpdate(CharSequence text, CharSequence text2);
    void onRemainDistanceUpdate(CharSequence distance);
    void onRemainTimeUpdate(CharSequence time);
    void onGpsStatusChange(CharSequence status, Drawable icon);
    void onRouteFarAway(CharSequence text, Drawable icon);
    void onRoutePlanYawing(CharSequence text, Drawable icon);
    void onReRouteComplete();
    void onArriveDest();
    void onGetRouteDetailInfo(BikeRouteDetailInfo info);
    void onVibrate();
    void onRouteGuideIconInfoUpdate(IBRouteIconInfo info);
}
