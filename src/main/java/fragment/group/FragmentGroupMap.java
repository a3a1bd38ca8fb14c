/*
 * Shows a group's position on a Google map and, when its marker is tapped, opens a route from the
 * device to that position. onCreate reads the name, description and coordinate strings that
 * newInstance stored. When the page is visible and has a view, a one-time permission check per
 * view loads the child map into mapReadyCallback, which places the marker. A marker tap checks
 * device location settings through apiClient, then reads the position with GPSService after a
 * delay and starts a directions intent. If a settings dialog is shown, its outcome comes back
 * through onActivityResult.
 */
package fragment.group;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;

import java.util.List;

import util.Appconstant;
import util.GPSService;
import util.Utils;

/**
 * The fragment registers itself as the client's connection and failure listener, but the three
 * callbacks at the end are empty, so connection state is only read through
 * apiClient.isConnected().
 */
public class FragmentGroupMap extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built and connected in onCreateView; the marker tap's settings check and the test in
     * onActivityResult both use it.
     */
    private GoogleApiClient apiClient;
    private PermissionListener permissionListener;
    // Runs the delayed position reads, so that onDestroy can drop the one still waiting.
    private final Handler handler = new Handler();
    private String groupName = "", shortDesc = "";

    /**
     * The group coordinates are kept as strings and shared by the map setup and both route
     * builders. The route code refers to them as FragmentGroupMap.this.latitude because the
     * delayed runnables declare local doubles with the same names.
     */
    String latitude = "";
    String longitude = "";
    /**
     * This callback is passed to getMapAsync only from onPermissionGranted, so it runs only after
     * the permission library reports a grant.
     */
    OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Setting click listener for the markers
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    try{
                        // The dialog opened here is hidden by the delayed read on success, by the
                        // cancel branch in onActivityResult, or by the unavailable case below.
                        Utils.ShowProgressDialog((AppCompatActivity) getActivity(), Appconstant.localLanguageList.get(950,""));

                        // The request is high accuracy with a 30 s interval and a 5 s fastest
                        // interval. It only describes the needed settings to the check; no
                        // location updates are requested with it.
                        LocationRequest locationRequest = LocationRequest.create();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationRequest.setInterval(30 *1000);
                        locationRequest.setFastestInterval(5 *1000);

                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                        builder.setAlwaysShow(true);

                        // The settings outcome arrives later in onResult; the click handler
                        // returns before it is known.
                        PendingResult result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
                        result.setResultCallback(new ResultCallback() {
                            @Override
                            public void onResult(@NonNull Result result) {
                                final Status status = ((LocationSettingsResult)result).getStatus();
                                switch (status.getStatusCode()) {
                                    case LocationSettingsStatusCodes.SUCCESS:

                                        // After 5000 ms the runnable reads the position once and
                                        // either shows a toast or starts the route.
                                        // onActivityResult repeats the same body with a 10000 ms
                                        // delay.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.HideProgressDialog();

                                                GPSService mGPSService = new GPSService(getActivity());
                                                // Getting location co-ordinates
                                                mGPSService.getLocation();

                                                if (!mGPSService.isLocationAvailable) {

                                                    Toast.makeText(getActivity(), "Your location is not available, please try again.", Toast.LENGTH_SHORT).show();

                                                } else {

                                                    // Getting location co-ordinates
                                                    double latitude = mGPSService.getLatitude();
                                                    double longitude = mGPSService.getLongitude();

                                                    // Only the exact pair (0, 0) counts as no fix; a
                                                    // zero latitude with a nonzero longitude still
                                                    // builds a route.
                                                    if ((latitude != 0 || longitude != 0)) {

                                                        // saddr is the device position returned by
                                                        // GPSService and daddr is built from this
                                                        // fragment's group coordinate strings.
                                                        String strFrom = "http://maps.google.com/maps?saddr="+latitude+","+longitude;
                                                        // Parsing and re-printing normalises the stored
                                                        // string. With the device at 23.0, 72.6 and the
                                                        // group at "22.99496900", "72.50129900", the URI
                                                        // ends in saddr=23.0,72.6&daddr=22.994969,72.501299.
                                                        String strTo = "&daddr="+Double.parseDouble(FragmentGroupMap.this.latitude)+ ","+Double.parseDouble(FragmentGroupMap.this.longitude);

                                                        // Creating an intent
                                                        try{
                                                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                                                    Uri.parse(strFrom+strTo));
                                                            // ACTION_VIEW on the http URI lets any app that
                                                            // handles such links open the route; a failure to
                                                            // start is only printed.
                                                            startActivity(intent);
                                                        }catch (Exception e){
                                                            e.printStackTrace();
                                                        }

                                                    } else {

                                                        Toast.makeText(getActivity(), "Your location is not available, please try again.", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                // Stopping the Service
                                                mGPSService.closeGPS();

                                            }
                                        },5000);
                                        break;
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        // Location settings need changing: show the system dialog to resolve them
                                        try {
                                            // Show the dialog from this fragment, so that the result comes to this
                                            // fragment's onActivityResult() and not to the host activity's.
                                            startIntentSenderForResult(status.getResolution().getIntentSender(), 151, null, 0, 0, 0, null);
                                        } catch (IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                        // No dialog can change the settings to meet the request, so no
                                        // position read follows to hide the progress dialog.
                                        Utils.HideProgressDialog();
                                        break;
                                }
                            }
                        });
                    }catch (Exception e){

                    }

                // Returning true consumes the tap, so the map's default marker behaviour of
                // centering on the marker and opening its info window does not run.
                return true;
                }
            });

            try{
                // Without any location permission the map is left unconfigured
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Enabling MyLocation Layer of Google Map
                googleMap.setMyLocationEnabled(true);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Setting traffic layer on
            googleMap.setTrafficEnabled(true);

            // Setting indoor maps on
            googleMap.setIndoorEnabled(true);

            // Setting show building layer on
            googleMap.setBuildingsEnabled(true);

            // Instantiating the class MarkerOptions to plot marker on the map.
            MarkerOptions markerObject = new MarkerOptions();

            // Setting latitude and longitude for the marker
            markerObject.position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));

            // Setting title to marker object
            markerObject.title(groupName);

            // Setting snippet to marker object
            markerObject.snippet(shortDesc);

            // Adding the marker object to the map
            googleMap.addMarker(markerObject).showInfoWindow();

            // Move the map so that it is centered on the mark with a zoom level of 17
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
            // moveCamera centers on the group at once, then animateCamera zooms to level 17 around
            // that center, using the same parsed coordinates as the marker.
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(17));

            // Enable / Disable zooming controls
            googleMap.getUiSettings().setZoomControlsEnabled(true);

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key must match the one written in newInstance, including the spelling strtLatitude.
        groupName = getArguments().getString("strGroupName");
        shortDesc = getArguments().getString("strShortDesc");
        latitude = getArguments().getString("strtLatitude");
        longitude = getArguments().getString("strLongitude");

        // An empty coordinate string is replaced by a fixed default so the later
        // Double.parseDouble calls get a number; any non-empty string is kept as given.
        if(latitude.equalsIgnoreCase("")){
            latitude = "22.99496900";
        }

        if(longitude.equalsIgnoreCase("")){
            longitude = "72.50129900";
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout parameters are not resolved
        // against a parent.
        View view = inflater.inflate(R.layout.fragment_group_map,null);

        // The client carries only the LocationServices API, which the settings check needs. It
        // connects here and again in onStart, and disconnects in onStop.
        apiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        apiClient.connect();

        return view;
    }

    /**
     * Keeps the permission check, and with it the map setup, to one run per view: each new view
     * holds a new map.
     */
    private boolean permissionRequested  =false;
    /**
     * Called by the framework when visibility changes and by onViewCreated. The permission
     * request, and with it the map load, runs only when there is a view, the page is visible and
     * no request has been made for this view yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint that arrives before the view is kept by the fragment, and onViewCreated acts on it.
        if(getView() != null && isVisibleToUser && !permissionRequested) {
            // The listener is rebuilt on each qualifying call. A grant loads the map through the
            // child SupportMapFragment with id map; a denial only shows a toast and leaves the map
            // unset.
            permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(mapReadyCallback);

                    Utils.showToastLong("Click pin to get Route Map", getActivity());
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    Utils.showToastShort("No access Map", getActivity());
                }
            };

            // Run permissions
            if( getActivity() != null ){
                // The rationale and denied dialogs take their texts from localLanguageList, and
                // the outcome goes to permissionListener.
                TedPermission.with(getActivity())
                        .setPermissionListener(permissionListener)
                        .setRationaleTitle(Appconstant.localLanguageList.get(844,""))
                        .setRationaleMessage(Appconstant.localLanguageList.get(845,""))
                        .setDeniedTitle(Appconstant.localLanguageList.get(846,""))
                        .setDeniedMessage(Appconstant.localLanguageList.get(847,""))
                        .setGotoSettingButtonText(Appconstant.localLanguageList.get(775,""))
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .check();
            }
            permissionRequested = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view holds a new map: check and set it up if the page is the one shown.
        permissionRequested = false;
        // Replays the current hint, since a visible hint delivered before the view existed did
        // nothing in setUserVisibleHint.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView has run before onStart in the fragment lifecycle, so apiClient exists here;
        // this connect pairs with the disconnect in onStop.
        apiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The client is disconnected while the fragment is stopped; onActivityResult posts a
        // position read only when the client is connected.
        apiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A position read still waiting (a posted runnable is message 0) would run without the
        // activity: drop it, and hide the progress dialog it would have hidden while its window lasts.
        if (handler.hasMessages(0)) {
            Utils.HideProgressDialog();
        }
        // A null token removes every callback and message on this handler, which covers both the
        // 5000 ms read and the 10000 ms read.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Connection success, suspension and failure are not acted on.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Stores the four strings under the keys onCreate reads, and setArguments keeps them when the
     * fragment is re-created.
     */
    public static FragmentGroupMap newInstance(String groupName, String shortDesc, String latitude, String longitude) {

        FragmentGroupMap fragmentGroupMap = new FragmentGroupMap();
        Bundle bundle = new Bundle();
        bundle.putString("strGroupName", groupName);
        bundle.putString("strShortDesc", shortDesc);
        bundle.putString("strtLatitude", latitude);
        bundle.putString("strLongitude",longitude);
        fragmentGroupMap.setArguments(bundle);
        return fragmentGroupMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 151 is the request code passed to startIntentSenderForResult in the marker click handler.
        switch (requestCode) {
            case 151:
                // RESULT_OK means the settings dialog was accepted; this read waits 10000 ms,
                // twice the delay used when the settings already passed.
                if (resultCode == Activity.RESULT_OK) {
                    if (apiClient.isConnected()) {

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Utils.HideProgressDialog();

                                GPSService mGPSService = new GPSService(getActivity());
                                // Getting location co-ordinates
                                mGPSService.getLocation();

                                if (!mGPSService.isLocationAvailable) {

                                    Toast.makeText(getActivity(), "Your location is not available, please try again.", Toast.LENGTH_SHORT).show();

                                } else {

                                    // Getting location co-ordinates
                                    double latitude = mGPSService.getLatitude();
                                    double longitude = mGPSService.getLongitude();

                                    // Same (0, 0) rule and route URI as the marker tap path, also
                                    // built from the group's stored coordinate strings.
                                    if ((latitude != 0 || longitude != 0)) {

                                        String strFrom = "http://maps.google.com/maps?saddr="+latitude+","+longitude;
                                        String strTo = "&daddr="+Double.parseDouble(FragmentGroupMap.this.latitude)+ ","+Double.parseDouble(FragmentGroupMap.this.longitude);

                                        // Creating an intent
                                        try{
                                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                                    Uri.parse(strFrom+strTo));
                                            startActivity(intent);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    } else {

                                        Toast.makeText(getActivity(), "Your location is not available, please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Stopping the Service
                                mGPSService.closeGPS();

                            }
                        },10000);

                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // On cancel no position read follows, so the progress dialog opened at the
                    // marker tap is hidden here.
                    Utils.HideProgressDialog();
                }
                break;
        }
    }
}
