package com.seldenia.base.util;

/** Distances between points on the earth, and the map zoom that shows a span. */
public class DistanceUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    /** Great-circle distance in metres between (lng1, lat1) and (lng2, lat2). */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * The map zoom level (3 to 21) at which the box from min to max ({lat, lng} each) fits in
     * screens scale-bar lengths; level 19 shows 20 m per bar and each level below doubles it.
     */
    public static float getZoom(double[] max, double[] min, float screens) {
        double span = getDistance(min[1], min[0], max[1], max[0]);
        if (span <= 0) return 19f;
        double zoom = 19 - Math.log(span / (screens * 20.0)) / Math.log(2);
        return (float) Math.max(3, Math.min(21, Math.floor(zoom)));
    }
}
