// Stand-in for the Baidu map SDK's MapStatus (a map renderer, not served by the registry): where the
// map looks, its zoom level and the area it shows.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        // Web-mercator scale: 256 px show 360 degrees of longitude at zoom 0.
        double degPerPx = 360.0 / (256 * Math.pow(2, zoom));
        double halfW = Math.max(width, 1) * degPerPx / 2, halfH = Math.max(height, 1) * degPerPx / 2;
        // A status built without a target (only a zoom) has no area of its own.
        bound = target == null ? null : new LatLngBounds(new LatLng(target.latitude + halfH, target.longitude + halfW),
                new LatLng(target.latitude - halfH, target.longitude - halfW));
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = -1;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
        }

        public Builder target(LatLng target) { this.target = target; return this; }
        public Builder zoom(float zoom) { this.zoom = zoom; return this; }

        /** A zoom left unset (-1) keeps the map's zoom when the status is applied. */
        public MapStatus build() {
            return new MapStatus(target, zoom, 0, 0);
        }
    }
}
