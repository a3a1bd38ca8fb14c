// Stand-in for Google Places' PlacePicker screen (not served here: picking a place needs Google's map and
// places servers). A plain screen that asks for the place. Declared in the app's manifest.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the place's name and address and gives them back with its position: a typed "lat,lng",
 * else the phone's last known location (none gives 0,0). Cancel (or back) gives no place, as a
 * dismissed picker does.
 */
public class PlacePickerActivity extends Activity {
    static final String EXTRA_NAME = "name";
    static final String EXTRA_ADDRESS = "address";
    static final String EXTRA_LAT = "lat";
    static final String EXTRA_LNG = "lng";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Select a place");
        // Platform ids, as on the sign-in stand-ins' screen, so that the start command finds them by name.
        final EditText name = new EditText(this);
        name.setId(android.R.id.text1);
        name.setHint("Name");
        final EditText address = new EditText(this);
        address.setId(android.R.id.input);
        address.setHint("Address");
        final EditText position = new EditText(this);
        position.setId(android.R.id.edit);
        position.setHint("lat,lng (empty: this phone's location)");
        Button select = new Button(this);
        select.setId(android.R.id.button1);
        select.setText("Select");
        select.setOnClickListener(v -> {
            double[] latLng = position(position.getText().toString().trim());
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_NAME, name.getText().toString())
                    .putExtra(EXTRA_ADDRESS, address.getText().toString())
                    .putExtra(EXTRA_LAT, latLng[0]).putExtra(EXTRA_LNG, latLng[1]));
            finish();
        });
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish());
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(title);
        screen.addView(name);
        screen.addView(address);
        screen.addView(position);
        screen.addView(select);
        screen.addView(cancel);
        setContentView(screen);
    }

    /** The typed "lat,lng", else the phone's last known location from GPS or network, else 0,0. */
    private double[] position(String typed) {
        if (typed.contains(",")) {
            String[] parts = typed.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                return new double[]{last.getLatitude(), last.getLongitude()};
            }
        }
        return new double[]{0, 0};
    }
}
