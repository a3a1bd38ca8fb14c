// Stand-in for Google Places' PlacePicker (not served here): picking a place needs Google's map and
// places servers, so the picker opened here closes at once as cancelled.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

/**
 * IntentBuilder().build(activity) gives the intent to start for a result; getPlace reads it back.
 */
public class PlacePicker {

    /** No place is ever picked here, so there is none to read. */
    public static Place getPlace(Context context, Intent intent) {
        return null;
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
