// Stand-in for Google Maps (not served here): a map that keeps its markers and its camera. Map
// tiles can't be drawn here; SupportMapFragment shows the camera and the markers as text.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Layers (traffic, indoor, buildings, my location) need drawn tiles, so setting them changes
 * nothing that can be seen here.
 */
public final class GoogleMap {

    /** Told about a tap on a marker. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener onMarkerClickListener;
    private CameraUpdate camera = new CameraUpdate(null, 2);
    // The fragment's view, showing the camera and markers; null until the fragment has a view.
    TextView display;

    GoogleMap() {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setIndoorEnabled(boolean enabled) {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::refresh);
        markers.add(marker);
        refresh();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraUpdate(update.target != null ? update.target : camera.target,
                Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
        refresh();
    }

    /** Moves at once: there is nothing drawn to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** A tap on the map's view taps its newest marker, the one the app puts there. */
    void tapNewestMarker() {
        if (!markers.isEmpty() && onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(markers.get(markers.size() - 1));
        }
    }

    void refresh() {
        if (display == null) {
            return;
        }
        StringBuilder text = new StringBuilder("camera " + camera.target + " zoom " + camera.zoom);
        for (Marker marker : markers) {
            text.append('\n').append(marker);
        }
        display.setText(text);
    }
}
