// Stand-in for the Baidu location SDK's LocationClient (a device location service, not served by
// the registry): on start or request it hands the platform LocationManager's last known fix (GPS,
// network or passive) to the listeners on the main thread, with its address looked up in the
// place data when the option asks for one; with no fix it answers a result without one (server
// error type).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.places.Places;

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
    /**
     * Gives a fixed text, not the SDK's version number.
     */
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

    /**
     * Only the platform's last known fix is read and no new fix is asked for, nor does anything
     * repeat at the option's scan span, unlike the SDK, which locates afresh and repeats when
     * given a scan span; the coordinate type is ignored, so latitude and longitude come back as
     * the platform reports them, not converted.
     */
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
                    if (locOption != null && locOption.isNeedAddress()) address(b);
                    return b;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        return null;
    }

    /** Fills the fix's address from the district it lies in and the street of the nearest place. */
    private static void address(BDLocation b) {
        LatLng at = new LatLng(b.getLatitude(), b.getLongitude());
        Places.Area area = Places.areaAt(at);
        if (area == null) return;
        Places.Place near = Places.nearestIn(area, at);
        Address a = new Address();
        a.province = area.province;
        a.city = area.city;
        a.district = area.district;
        a.street = near == null ? "" : near.street;
        a.adcode = area.adcode;
        b.setAddress(a);
        b.setAddrStr("中国" + (area.province.equals(area.city) ? "" : area.province) + area.city + area.district + a.street);
    }
}
