// Stand-in for the Baidu location SDK's BDLocationListener (not served by the registry).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String message, int code);
}
