// Stand-in for the place data behind the Baidu location and map search services (online services,
// not served by the registry): the districts and places in places.json beside this file, which the
// location client's address lookup and the POI and geocode searches answer from.
package com.baidu.places;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    /** A fix farther than this from every district centre has no address. */
    private static final double AREA_REACH_M = 50_000;
    /** The street of a fix is that of the nearest place of its district within this distance. */
    private static final double STREET_REACH_M = 2_000;

    /** A district (county-level area) and its centre. */
    public static final class Area {
        public final String province, city, district, adcode;
        public final LatLng centre;

        Area(JSONObject o) {
            province = o.optString("province");
            city = o.optString("city");
            district = o.optString("district");
            adcode = o.optString("adcode");
            centre = new LatLng(o.optDouble("lat"), o.optDouble("lng"));
        }

        /** Whether a city name as the app gives it ("上海" or "上海市") names this area's city. */
        public boolean inCity(String name) {
            return name != null && !name.isEmpty() && (city.equals(name) || city.startsWith(name));
        }
    }

    /** A named place. */
    public static final class Place {
        public final String uid, name, street, address;
        public final Area area;
        public final LatLng location;

        Place(String uid, JSONObject o, Area area) {
            this.uid = uid;
            this.area = area;
            name = o.optString("name");
            street = o.optString("street");
            address = o.optString("address");
            location = new LatLng(o.optDouble("lat"), o.optDouble("lng"));
        }

        /** Baidu keywords may join several words with "$": any one of them matching is enough. */
        public boolean matches(String keyword) {
            if (keyword == null || keyword.trim().isEmpty()) return false;
            for (String word : keyword.split("\\$")) {
                String w = word.trim();
                if (!w.isEmpty() && (name.contains(w) || address.contains(w))) return true;
            }
            return false;
        }
    }

    private static List<Area> areas;
    private static List<Place> places;

    private Places() {
    }

    private static synchronized void load() {
        if (places != null) return;
        List<Area> a = new ArrayList<>();
        List<Place> p = new ArrayList<>();
        try (InputStream in = Places.class.getResourceAsStream("places.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject data = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            JSONArray as = data.getJSONArray("areas");
            for (int i = 0; i < as.length(); i++) a.add(new Area(as.getJSONObject(i)));
            JSONArray ps = data.getJSONArray("places");
            for (int i = 0; i < ps.length(); i++) {
                JSONObject o = ps.getJSONObject(i);
                p.add(new Place("place-" + (i + 1), o, area(a, o.optString("adcode"))));
            }
        } catch (Exception e) {
            throw new IllegalStateException("place data unreadable", e);
        }
        areas = Collections.unmodifiableList(a);
        places = Collections.unmodifiableList(p);
    }

    private static Area area(List<Area> all, String adcode) {
        for (Area a : all) if (a.adcode.equals(adcode)) return a;
        return null;
    }

    public static List<Place> all() {
        load();
        return places;
    }

    /** The district whose centre is nearest the point, or null when none is within reach. */
    public static Area areaAt(LatLng point) {
        load();
        Area best = null;
        double bestM = AREA_REACH_M;
        for (Area a : areas) {
            double m = DistanceUtil.getDistance(point, a.centre);
            if (m <= bestM) {
                best = a;
                bestM = m;
            }
        }
        return best;
    }

    /** The nearest place of the district within street reach of the point, or null. */
    public static Place nearestIn(Area area, LatLng point) {
        load();
        Place best = null;
        double bestM = STREET_REACH_M;
        for (Place p : places) {
            if (p.area != area) continue;
            double m = DistanceUtil.getDistance(point, p.location);
            if (m <= bestM) {
                best = p;
                bestM = m;
            }
        }
        return best;
    }
}
