// Stand-in for Google Maps (not served here): a point given by latitude and longitude in degrees.
package com.google.android.gms.maps.model;

/**
 * An immutable map position.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
