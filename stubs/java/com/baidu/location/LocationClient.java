// Stand-in for the Baidu location SDK's LocationClient (a device location service, not served by
// the registry): on start or request it hands the platform LocationManager's last known fix (GPS,
// network or passive) to the listeners on the main thread; with no fix it answers a result without
// one (server error type).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!abstractListeners.contains(listener)) abstractListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public LocationClientOption getLocOption() { return locOption; }
    public void setLocOption(LocationClientOption option) { locOption = option; }
    public String getVersion() { return "stand-in"; }
    public boolean isStarted() { return started; }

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
        BDLocation found = lastFix();
        if (found == null) {
            found = new BDLocation();
            found.setLocType(BDLocation.TypeServerError);
        }
        final BDLocation fix = found;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
                for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) l.onReceiveLocation(fix);
            }
        });
        return 0;
    }

    private BDLocation lastFix() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) {
                    BDLocation b = new BDLocation();
                    b.setLatitude(l.getLatitude());
                    b.setLongitude(l.getLongitude());
                    b.setRadius(l.getAccuracy());
                    b.setDirection(l.getBearing());
                    b.setLocType(LocationManager.GPS_PROVIDER.equals(provider)
                            ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
                    return b;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        return null;
    }
}
