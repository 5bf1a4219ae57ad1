// Stand-in for the Baidu map SDK's walking navigation (a map renderer and device service, not
// served by the registry): the guidance callbacks.
package com.baidu.mapapi.walknavi.adapter;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.baidu.mapapi.walknavi.model.IWRouteIconInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;

public interface IWRouteGuidanceListener {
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
    void onIndoorEnd(Message message);
    void onFinalEnd(Message message);
    void onVibrate();
    void onRouteGuideIconInfoUpdate(IWRouteIconInfo info);
}
