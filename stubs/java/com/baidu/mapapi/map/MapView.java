<<<<<<< HEAD
// Stand-in for the Baidu map SDK's MapView (a map renderer, not served by the registry): an empty
// view that owns a BaiduMap and reports it loaded once attached.
package com.baidu.mapapi.map;

import android.content.Context;
=======
// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): the map view: a plain grey area over its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
>>>>>>> part-start
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
<<<<<<< HEAD
    private final BaiduMap map = new BaiduMap(this);
=======
    private final BaiduMap map = new BaiduMap();
    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;
>>>>>>> part-start

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
<<<<<<< HEAD
=======
        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xE6));
        BitmapDescriptorFactory.init(context);
>>>>>>> part-start
    }

    public BaiduMap getMap() {
        return map;
    }

<<<<<<< HEAD
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                map.loaded();
            }
        });
=======
    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
>>>>>>> part-start
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
