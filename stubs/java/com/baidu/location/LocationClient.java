<<<<<<< HEAD
// Stand-in for the Baidu location SDK's LocationClient (a device location service, not served by
// the registry): on start it hands the platform LocationManager's last known fix (GPS, network or
// passive) to the listeners on the main thread; with no fix there is nothing to deliver.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

=======
// Stand-in for the Baidu location SDK (com.baidu.location, a location device, not served): there is no positioning here, so each start or request answers one result that carries no
// fix (server error type).
package com.baidu.location;

import android.content.Context;
>>>>>>> part-start
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
<<<<<<< HEAD
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }
    public void unRegisterLocationListener(BDLocationListener listener) { listeners.remove(listener); }
    public void setLocOption(LocationClientOption option) { this.option = option; }
    public boolean isStarted() { return started; }

=======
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

>>>>>>> part-start
    public void start() {
        started = true;
        requestLocation();
    }

<<<<<<< HEAD
    public void stop() { started = false; }

    public int requestLocation() {
        final BDLocation fix = lastFix();
        if (fix == null) return 1;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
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
=======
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
>>>>>>> part-start
}
