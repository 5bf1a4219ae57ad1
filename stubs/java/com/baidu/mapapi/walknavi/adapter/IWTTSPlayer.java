// Stand-in for the Baidu map SDK's Walk navigation (a map renderer and device service, not served by the registry).
package com.baidu.mapapi.walknavi.adapter;

public interface IWTTSPlayer {
    int playTTSText(String text, boolean isSuccess);
}
