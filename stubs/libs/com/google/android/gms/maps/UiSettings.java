// Stand-in for Google Maps (not served here): the map's on-screen controls.
package com.google.android.gms.maps;

/**
 * No map is drawn here, so there are no controls to show or hide.
 */
public final class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
