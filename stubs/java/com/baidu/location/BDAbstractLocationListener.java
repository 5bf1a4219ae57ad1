// Stand-in for the Baidu location SDK (com.baidu.location, a location device, not served): receives location results.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
