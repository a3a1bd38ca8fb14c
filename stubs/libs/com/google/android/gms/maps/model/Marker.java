// Stand-in for Google Maps (not served here): a marker on a GoogleMap.
package com.google.android.gms.maps.model;

/**
 * Keeps what it was made from and whether its info window (title and snippet) is shown.
 */
public final class Marker {
    private final MarkerOptions options;
    private boolean infoWindowShown;
    private final Runnable onChange;

    /** Made by GoogleMap.addMarker, which passes how to tell the map about a change. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        onChange.run();
    }

    @Override
    public String toString() {
        String text = "marker " + options.position;
        return infoWindowShown ? text + "\n" + options.title + "\n" + options.snippet : text;
    }
}
