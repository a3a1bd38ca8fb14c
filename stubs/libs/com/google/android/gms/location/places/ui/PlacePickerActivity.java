// Stand-in for Google Places' PlacePicker (not served here): the picker screen, which answers
// "cancelled" at once. Declared in the app's manifest.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Finishes as soon as it starts, with RESULT_CANCELED and no place.
 */
public class PlacePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
