// Stand-in for Google Places' PlacePicker (not served here: picking a place needs Google's map and
// places servers): its screen is PlacePickerActivity, which asks for the place.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * IntentBuilder().build(activity) gives the intent to start for a result; getPlace reads it back.
 */
public class PlacePicker {

    /** The place that the picker screen gave back; null when it gave none. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        final String name = intent.getStringExtra(PlacePickerActivity.EXTRA_NAME);
        final String address = intent.getStringExtra(PlacePickerActivity.EXTRA_ADDRESS);
        final LatLng latLng = new LatLng(intent.getDoubleExtra(PlacePickerActivity.EXTRA_LAT, 0),
                intent.getDoubleExtra(PlacePickerActivity.EXTRA_LNG, 0));
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public CharSequence getName() {
                return name;
            }
        };
    }

    /** Makes the intent that opens the picker. */
    public static class IntentBuilder {

        /** Declared as throwing, as the real call does, because callers catch these failures. */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, PlacePickerActivity.class);
        }
    }
}
