// Stand-in for Play services' location settings (play-services-location, left out: its answers come from
// the Play services app, which this device lacks).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/** The status codes of a settings check, with the library's values. */
public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
