// Stand-in for the Baidu location SDK (com.baidu.location, a location device, not served): there is no positioning here, so each start or request answers one result that carries no
// fix (server error type).
package com.baidu.location;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClientOption getLocOption() { return locOption; }
    public void setLocOption(LocationClientOption option) { locOption = option; }
    public String getVersion() { return "stand-in"; }
    public boolean isStarted() { return started; }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void restart() {
        start();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) return 1;
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeServerError);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
        return 0;
    }
}
