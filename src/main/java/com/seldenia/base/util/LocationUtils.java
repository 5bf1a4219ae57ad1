/*
 * Location helpers: a great-circle distance in metres, a check that GPS or network location is
 * enabled, and a copy of a map style asset into app storage whose path is returned. The methods
 * share no state beyond the style file name.
 */
package com.seldenia.base.util;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LocationUtils {
    private final static String CUSTOM_FILE_NAME_GRAY = "custom_map_config_CX.sty";

    /**
     * Uses the haversine formula with a 6371 km radius. The argument order is both latitudes
     * first, then both longitudes. For two points one degree of latitude apart on the same
     * meridian, c is about 0.017453 and the result is about 111195 m.
     */
    public static double distance(double latA, double latB, double lngA, double lngB) {
        int EARTH_RADIUS = 6371;// 地球半径千米
        double detaLat = Math.toRadians(latB - latA);
        double deltaLng = Math.toRadians(lngB - lngA);

        double a = Math.sin(detaLat / 2) * Math.sin(detaLat / 2) + Math.cos(Math.toRadians(latA)) * Math.cos(Math.toRadians(latB)) * Math.sin(deltaLng / 2) * Math.sin(deltaLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // 单位：米
        double distance = EARTH_RADIUS * c * 1000;
        // Squaring and then taking the root returns the absolute value of the distance.
        return Math.sqrt(Math.pow(distance, 2));
    }


    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }


    /**
     * 将 assets 中的自定义地图样式文件复制到应用文件目录，并返回其路径。
     */
    public static String getCustomStyleFilePath(Context context) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        String dir = null;
        try {
            inputStream = context.getAssets().open(CUSTOM_FILE_NAME_GRAY);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            dir =  context.getFilesDir().getAbsolutePath();
            File file = new File(dir + "/" + CUSTOM_FILE_NAME_GRAY);
            // Any existing copy is deleted and recreated, so each call overwrites it with the
            // asset's current bytes.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            outputStream = new FileOutputStream(file);
            outputStream.write(b);
        } catch (IOException e) {
            Log.e("CustomMapDemo", "Copy custom style file failed", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.e("CustomMapDemo", "Close stream failed", e);
                return null;
            }
        }
        // The path is returned even when the copy itself failed and was only logged; null comes
        // back only when closing a stream throws.
        return dir + "/" + CUSTOM_FILE_NAME_GRAY;
    }
}
