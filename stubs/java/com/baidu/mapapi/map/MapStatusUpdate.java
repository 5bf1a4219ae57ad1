// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): a change of where the map looks.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
