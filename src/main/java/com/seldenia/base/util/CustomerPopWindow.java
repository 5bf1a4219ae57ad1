/*
 * A full-width popup with three stacked text rows: Baidu map, Amap and cancel. Tapping a row
 * dismisses the popup, then calls the matching OnPopListener method. The place constructor builds
 * a listener that sends a navigation uri to the chosen map app, converting the BD-09 point to
 * GCJ-02 for Amap. The other constructor takes the caller's own listener. Each launch goes through
 * open, which first checks that the app is installed.
 */
package com.seldenia.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The bottom sheet that offers the map apps for navigating to a place: Baidu map, Amap, cancel.
 * Given a place it opens the app itself; given a listener, each button calls it.
 */
public class CustomerPopWindow extends PopupWindow {
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String AMAP = "com.autonavi.minimap";

    public interface OnPopListener {
        void onBaiduMap();

        void onGaodeMap();

        void onCancel();
    }

    /**
     * latitude and longitude are taken as BD-09, as the Baidu uri's coord_type says; a null
     * address becomes an empty name.
     */
    public CustomerPopWindow(final Context context, final double latitude, final double longitude, final String address) {
        this(context, new OnPopListener() {
            @Override
            public void onBaiduMap() {
                open(context, BAIDU, "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                        + "|name:" + Uri.encode(address == null ? "" : address) + "&coord_type=bd09ll&mode=driving");
            }

            @Override
            public void onGaodeMap() {
                // gcj is {lat, lng}, so gcj[0] feeds lat and gcj[1] feeds lon.
                double[] gcj = GPSUtil.bd09_To_Gcj02(latitude, longitude);
                open(context, AMAP, "androidamap://navi?sourceApplication=" + Uri.encode(context.getPackageName())
                        + "&poiname=" + Uri.encode(address == null ? "" : address)
                        + "&lat=" + gcj[0] + "&lon=" + gcj[1] + "&dev=0&style=2");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public CustomerPopWindow(Context context, final OnPopListener listener) {
        super(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.addView(button(context, "百度地图", listener, 1));
        sheet.addView(button(context, "高德地图", listener, 2));
        sheet.addView(button(context, "取消", listener, 3));
        setContentView(sheet);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable and a background drawable lets a tap outside
        // the popup, or the back key, dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * which selects the listener method: 1 calls Baidu, 2 calls Amap, and any other value calls
     * cancel.
     */
    private TextView button(Context context, String text, final OnPopListener listener, final int which) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        // 14 dp of vertical padding in pixels: at density 3 it is 42.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(v -> {
            dismiss();
            if (which == 1) listener.onBaiduMap();
            else if (which == 2) listener.onGaodeMap();
            else listener.onCancel();
        });
        return tv;
    }

    private static void open(Context context, String app, String uri) {
        // Without the package installed, only a toast shows and no intent is sent.
        if (!MapIsInstalled.isInstalled(context, app)) {
            Toast.makeText(context, "请先安装地图应用", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage keeps the uri from opening in any other app.
        intent.setPackage(app);
        // NEW_TASK lets a non-activity context start the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
