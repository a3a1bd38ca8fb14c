package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The nearby-places search that ActivityNearByPlaces makes (POST "json" with location "lat,lng",
 * radius in metres, types and key in the query), in the shape of the places service it stands in
 * for: the stored places (places.json) of that type within the radius, nearest first, and a status.
 */
final class PlacesRoutes {

    private static final double EARTH_RADIUS_M = 6_371_000;

    private final Store store;

    PlacesRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("json", this::search);
    }

    private Object search(Request r) {
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Object> results = new ArrayList<>();
        reply.put("results", results);
        double lat, lng, radius;
        try {
            String[] at = r.param("location").split(",");
            lat = Double.parseDouble(at[0]);
            lng = Double.parseDouble(at[1]);
            radius = Double.parseDouble(r.param("radius"));
        } catch (RuntimeException e) {
            reply.put("status", "INVALID_REQUEST");
            return reply;
        }
        // Any non-empty key is accepted here, whereas the places service answers REQUEST_DENIED
        // for a key it does not accept.
        if (r.param("key").isEmpty()) {
            reply.put("status", "REQUEST_DENIED");
            return reply;
        }
        if (radius <= 0) {
            reply.put("status", "INVALID_REQUEST");
            return reply;
        }
        double fromLat = lat, fromLng = lng;
        List<Store.Place> found = new ArrayList<>();
        for (Store.Place p : store.places) {
            if (p.type.equals(r.param("types")) && distance(fromLat, fromLng, p.lat, p.lng) <= radius) {
                found.add(p);
            }
        }
        // Results come nearest first and all in one reply, whereas the service ranks by prominence
        // unless asked otherwise and pages its results 20 at a time.
        found.sort(Comparator.comparingDouble(p -> distance(fromLat, fromLng, p.lat, p.lng)));
        for (Store.Place p : found) {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("lat", p.lat);
            location.put("lng", p.lng);
            Map<String, Object> geometry = new LinkedHashMap<>();
            geometry.put("location", location);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", p.name);
            m.put("vicinity", p.vicinity);
            m.put("rating", p.rating);
            m.put("geometry", geometry);
            results.add(m);
        }
        reply.put("status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
        return reply;
    }

    /** Metres between two points on the earth (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }
}
