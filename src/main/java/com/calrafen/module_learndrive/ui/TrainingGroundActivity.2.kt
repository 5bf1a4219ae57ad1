package com.calrafen.module_learndrive.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.calrafen.module_learndrive.R
import com.seldenia.base.util.GPSUtil
import com.seldenia.base.util.MapIsInstalled

fun goToBaiduMap(
    context: Context, latitude: Double, longitude: Double, address: String
) {
    // Without the app installed, startActivity would throw ActivityNotFoundException, so show a
    // hint and return instead.
    if (!MapIsInstalled.isInstalled(context, "com.baidu.BaiduMap")) {
        Toast.makeText(context, "请先安装百度地图客户端", Toast.LENGTH_SHORT).show()
        return
    }
    val intent = Intent()
    intent.data = Uri.parse(
        "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + address + "&mode=driving&src=" + context.packageName
    )
    context.startActivity(intent)
}

//高德地图导航(经度：longitude 纬度：latitude)
fun goToGaodeMap(
    context: Context, latitude: Double, longitude: Double, address: String
) {
    if (!MapIsInstalled.isInstalled(context, "com.autonavi.minimap")) {
        Toast.makeText(context, "请先安装高德地图客户端", Toast.LENGTH_SHORT).show()
        return
    }
    // The incoming coordinates are treated as BD-09 and converted to GCJ-02 for this client. Index
    // 0 is latitude and index 1 is longitude.
    val mDestination = GPSUtil.bd09_To_Gcj02(latitude, longitude)

    val uri = StringBuffer("androidamap://navi?sourceApplication=")
    uri.append(context.resources.getString(R.string.app_name))
        .append("&lat=").append(mDestination[0])
        .append("&lon=").append(mDestination[1])
        .append("&poiname=$address")
        .append("&dev=").append(0)
        .append("&style=").append(2)
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
    // Restricts the intent to this client so no other app answers the scheme.
    intent.setPackage("com.autonavi.minimap")
    context.startActivity(intent)
}
