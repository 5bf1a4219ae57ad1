/*
 * Wraps one Baidu LocationClient, built on the application context and set up for high-accuracy
 * fixes in bd09ll coordinates, with an address and GPS on. Callers register a listener and call
 * start, then later call stop and unregister; fixes reach the registered listeners.
 */
package com.seldenia.base.util.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/** One Baidu location client for a screen: high accuracy, BD-09 coordinates, with the address. */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        // The application context keeps the client from holding on to a screen.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) client.unRegisterLocationListener(listener);
    }

    public void start() {
        // start is skipped while the client is already running, so calling it twice starts it
        // once.
        if (!client.isStarted()) client.start();
    }

    public void stop() {
        client.stop();
    }
}
