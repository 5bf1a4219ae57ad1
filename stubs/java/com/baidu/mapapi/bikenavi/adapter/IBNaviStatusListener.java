// Stand-in for the Baidu map SDK's bike navigation (a map renderer and device service, not
// served by the registry).
package com.baidu.mapapi.bikenavi.adapter;

public interface IBNaviStatusListener {
    void onNaviExit();
}
