// Stand-in for the Baidu map SDK's WalkNaviModeSwitchListener (a map renderer and device service,
// not served by the registry).
package com.baidu.platform.comapi.walknavi;

public interface WalkNaviModeSwitchListener {
    void onSuccess();

    void onFailed();
}
