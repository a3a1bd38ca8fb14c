// Stand-in for Google Places (not served here): a place the user picked on the place picker stand-in's screen.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Its position, address and name.
 */
public interface Place {
    LatLng getLatLng();

    CharSequence getAddress();

    CharSequence getName();
}
