// Stand-in for Google Maps (not served here): told when a map can be used.
package com.google.android.gms.maps;

/**
 * Given to SupportMapFragment.getMapAsync.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
