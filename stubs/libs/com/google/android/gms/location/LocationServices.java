// Stand-in for Play services' location settings (play-services-location, left out: its answers come from
// the Play services app, which this device lacks).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.LocalClient;

/** The location API to add to a GoogleApiClient, and its settings check. */
public class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = LocalClient.api("LocationServices.API");
    public static final SettingsApi SettingsApi = new SettingsApi();
}
