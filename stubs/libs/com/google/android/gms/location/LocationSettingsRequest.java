// Stand-in for Play services' location settings (play-services-location, left out: its answers come from
// the Play services app, which this device lacks).
package com.google.android.gms.location;

/** The requests that a settings check is made for. */
public final class LocationSettingsRequest {

    public static final class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        /** Whether the check may show its dialog; the stood-in check never needs one. */
        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
