package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;
import java.util.Locale;

/**
 * Reads the device's position once for the map and nearby-places screens. getLocation() takes the
 * last fix of the GPS or network provider and keeps listening so that the next read is fresh;
 * closeGPS() stops listening. Callers check location permission before they create it.
 */
public class GPSService implements LocationListener {
    private final Context context;
    private final LocationManager locationManager;
    private Location location;

    /** True once getLocation() found a fix. */
    public boolean isLocationAvailable = false;

    public GPSService(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public Location getLocation() {
        // GPS is preferred; the network provider is used when GPS is off or has no fix yet.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, 60 * 1000, 10, this);
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && location == null)
                    location = last;
            }
        }
        isLocationAvailable = location != null;
        return location;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /** The address lines of the current position, or "" when none is known. */
    public String getLocationAddress() {
        if (location == null || !Geocoder.isPresent())
            return "";
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty())
                return "";
            Address address = addresses.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (i > 0)
                    text.append(", ");
                text.append(address.getAddressLine(i));
            }
            return text.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void closeGPS() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        isLocationAvailable = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
