// Stand-in for Play services' location settings (play-services-location, left out: its answers come from
// the Play services app, which this device lacks).
package com.google.android.gms.location;

/** What a caller wants of the position; the stood-in settings check meets any request. */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
