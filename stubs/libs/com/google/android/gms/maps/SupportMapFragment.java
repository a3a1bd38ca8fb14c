// Stand-in for Google Maps (not served here): the fragment that holds a GoogleMap. Its view is a
// text of the map's camera and markers, and a tap on it taps the newest marker.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Placed in a layout with a fragment tag; getMapAsync hands over its one map.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setOnClickListener(v -> map.tapNewestMarker());
        map.display = view;
        map.refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.display = null;
    }

    /** Calls back on the main thread after this call returns, as the real map does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
