/*
 * Finds the device's position and shows nearby places in fifteen categories, each in its own
 * horizontal list, where a tap opens directions from the stored position. onCreate builds the Play
 * services client, reads the request base URL and key, then either asks for fine-location
 * permission or goes straight to requestLocation; the permission reply and the settings reply in
 * onActivityResult re-enter the same flow. Once a delayed GPSService read yields usable
 * coordinates, they are kept as text in latitude and longitude, and loadNearPlaces("hospital")
 * starts a chain in which each successful reply refills one category list and requests the next,
 * ending with "police". The help dialog's Apply button and a tap on the error panel both restart
 * the chain from "hospital", which must come first because that step creates api.
 */
package com.quasabex.startupWeb.publicModule;

import adapter.publicModule.PlacessAdapter.ATMAdapter;
import adapter.publicModule.PlacessAdapter.BANKAdapter;
import adapter.publicModule.PlacessAdapter.CarRepairAdapter;
import adapter.publicModule.PlacessAdapter.DoctorAdapter;
import adapter.publicModule.PlacessAdapter.GastStationAdapter;
import adapter.publicModule.PlacessAdapter.HospitalsAdapter;
import adapter.publicModule.PlacessAdapter.PharmacyAdapter;
import adapter.publicModule.PlacessAdapter.ResturentAdapter;
import adapter.publicModule.PlacessAdapter.SchoolAdapter;
import adapter.publicModule.PlacessAdapter.ShopppingMallAdapter;
import adapter.publicModule.PlacessAdapter.book_storeAdapter;
import adapter.publicModule.PlacessAdapter.gymAdapter;
import adapter.publicModule.PlacessAdapter.libraryAdapter;
import adapter.publicModule.PlacessAdapter.movie_theaterAdapter;
import adapter.publicModule.PlacessAdapter.policeAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.quasabex.startupWeb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import model.publicModule.nearPlaces.MainMAPData;
import model.publicModule.nearPlaces.Result;

import okhttp3.OkHttpClient;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import util.APIclient;
import util.Appconstant;
import util.GPSService;
import util.QuasabexAPI;
import util.Utils;

public class ActivityNearByPlaces extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    /**
     * Request code for the fine-location permission prompt; onRequestPermissionsResult handles
     * only replies carrying this value and passes any other to the superclass.
     */
    private final int locationRequestCode = 117;
    /**
     * Each of these fifteen lists is handed to its adapter in onCreate, then emptied and refilled
     * in place by one step of loadNearPlaces, followed by notifyDataSetChanged on the matching
     * adapter. The click listeners index into the same list with the adapter position. Being
     * final, the list objects themselves are never swapped.
     */
    private final List<Result> hospitalResults = new ArrayList<>();
    private final List<Result> doctorResults = new ArrayList<>();
    private final List<Result> pharmacyResults = new ArrayList<>();
    private final List<Result> atmResults = new ArrayList<>();
    private final List<Result> bankResults = new ArrayList<>();
    private final List<Result> carRepairResults = new ArrayList<>();
    private final List<Result> shoppingMallResults = new ArrayList<>();
    private final List<Result> schoolResults = new ArrayList<>();
    private final List<Result> libraryResults = new ArrayList<>();
    private final List<Result> bookStoreResults = new ArrayList<>();
    private final List<Result> restaurantResults = new ArrayList<>();
    private final List<Result> gasStationResults = new ArrayList<>();
    private final List<Result> gymResults = new ArrayList<>();
    private final List<Result> movieTheaterResults = new ArrayList<>();
    private final List<Result> policeResults = new ArrayList<>();
    /**
     * Radius sent with every category query, held as the text of a whole multiple of 1000 because
     * the help dialog parses it with Integer.parseInt and divides it by 1000 for the seek bar. The
     * default "5000" shows as 5, and a bar value of 7 stores "7000".
     */
    String searchRadius;
    /**
     * Empty until a location fix is accepted, then the decimal text of that fix. loadNearPlaces
     * joins the two into the query location, and every directions link uses them as its start
     * point. Before a fix, the joined value would be just ",".
     */
    String latitude = "", longitude = "";
    /**
     * Text from GPSService.getLocationAddress, shown only below the coordinates in the help
     * dialog.
     */
    String address = "";
    /**
     * Built and connected in onCreate, connected again in onStart and disconnected in onStop.
     * requestLocation passes it to the settings check, and onActivityResult schedules a new read
     * only while it reports connected.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Horizontal lists, one per category, each paired in onCreate with the adapter and result list
     * of the same category.
     */
    private RecyclerView hospitalsRecycler, doctorRecycler, pharmacyRecycler, atmRecycler, bankRecycler, carRepairRecycler, shoppingMallRecycler, schoolRecycler, libraryRecycler, bookStoreRecycler, restaurantRecycler, gasStationRecycler, gymRecycler, movieTheaterRecycler, policeRecycler;
    private TextView loaderMessageText;
    /**
     * Hidden when the first category ("hospital") answers successfully or when any request fails;
     * a tap on the error panel makes it visible again.
     */
    private View loaderView;
    /**
     * Error panel filled by showNoInternet. It is its own click target, and onClick treats a tap
     * on it as a retry.
     */
    private View errorView;
    private ImageView errorImage;
    private TextView errorHeadingText;
    private TextView errorDescText;
    private TextView retryText;
    private HospitalsAdapter hospitalsAdapter;
    private DoctorAdapter doctorAdapter;
    private PharmacyAdapter pharmacyAdapter;
    private ATMAdapter atmAdapter;
    private BANKAdapter bankAdapter;
    private CarRepairAdapter carRepairAdapter;
    private ShopppingMallAdapter shoppingMallAdapter;
    private SchoolAdapter schoolAdapter;
    private libraryAdapter libraryAdapter;
    private book_storeAdapter bookStoreAdapter;
    private ResturentAdapter restaurantAdapter;
    private GastStationAdapter gasStationAdapter;
    private gymAdapter gymAdapter;
    private movie_theaterAdapter movieTheaterAdapter;
    private policeAdapter policeAdapter;
    /**
     * Request interface, created only on the "hospital" step of loadNearPlaces and reused by every
     * later step. A chain must therefore begin with "hospital", or its first call finds this null.
     */
    private QuasabexAPI api = null;
    private String baseUrl = "", apiKey = "";
    /**
     * Built once by getRetrofit and kept for the activity's life, so a later change to baseUrl has
     * no effect on it.
     */
    private Retrofit retrofit = null;
    /**
     * Query location, rebuilt from latitude and longitude at the start of each loadNearPlaces
     * call.
     */
    private String location = "";
    /**
     * Holds the call of the step in flight; each step overwrites it with the next category's call.
     */
    private Call<MainMAPData> placesCall;
    /**
     * Created lazily in getRetrofit, where its timeouts are set; the Retrofit instance is built
     * from it once.
     */
    private OkHttpClient.Builder httpClientBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enter animation pair; onPause sets the reverse pair for leaving.
        this.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_near_places);

        // Play services client used by the location-settings check. This activity registers itself
        // for the client's connection callbacks, all of which are empty here.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();

        // Connecting is asynchronous; onStart calls connect again right after onCreate returns.
        googleApiClient.connect();

        // Default radius, kept until the user moves the seek bar in the help dialog.
        searchRadius = "5000";

        hospitalsRecycler = (RecyclerView) findViewById(R.id.recycleHospitals);
        doctorRecycler = (RecyclerView) findViewById(R.id.recycleDoctore);
        pharmacyRecycler = (RecyclerView) findViewById(R.id.recyclePharmacy);
        atmRecycler = (RecyclerView) findViewById(R.id.recycleATM);
        bankRecycler = (RecyclerView) findViewById(R.id.recycleBANK);
        carRepairRecycler = (RecyclerView) findViewById(R.id.recycleCarRepair);
        shoppingMallRecycler = (RecyclerView) findViewById(R.id.recycleShopppingMall);
        schoolRecycler = (RecyclerView) findViewById(R.id.recycleSchool);
        libraryRecycler = (RecyclerView) findViewById(R.id.recyclelibrary);
        bookStoreRecycler = (RecyclerView) findViewById(R.id.recyclebook_store);
        restaurantRecycler = (RecyclerView) findViewById(R.id.recycleResturane);
        gasStationRecycler = (RecyclerView) findViewById(R.id.recycleGastStation);
        gymRecycler = (RecyclerView) findViewById(R.id.recyclegym);
        movieTheaterRecycler = (RecyclerView) findViewById(R.id.recyclemovie_theater);
        policeRecycler = (RecyclerView) findViewById(R.id.recyclepolice);


        // Loader and error panel views, shown and hidden by the location flow, showNoInternet and
        // loadNearPlaces.
        loaderMessageText = (TextView) findViewById(R.id.txtLoaderMsg);
        loaderView = findViewById(R.id.relative_loader);

        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeadingText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        // The toolbar becomes the action bar, which carries the up arrow and the help menu item
        // handled in onOptionsItemSelected.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        // This check runs only when assertions are enabled; otherwise a missing action bar fails
        // at the next line with a NullPointerException.
        assert actionBar != null;

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        actionBar.setTitle("Facilities Near by");

        // Shown while waiting for a fix; loadNearPlaces replaces the text when the first category
        // request starts.
        loaderMessageText.setText("Getting Location ...");

        // Both values must be set before the first request. baseUrl feeds getRetrofit, and apiKey
        // is sent with every category query.
        // R.string.place_base_url names the places service; here the search goes to the server
        // of every other call, whose base URL is util.APIclient's setting.
        baseUrl = APIclient.getClient().baseUrl().toString();
        apiKey = getResources().getString(R.string.place_key);

        // If permission is already granted, requestLocation runs now with the "PemissionAccees"
        // tag, which selects a 3-second wait before reading a fix. Otherwise the system prompt
        // appears, and onRequestPermissionsResult later calls requestLocation with
        // "PemissionDenied", which selects a 10-second wait. Either way, the work scheduled there
        // runs on the main thread after onCreate has returned, so the adapters set up below exist
        // by then.
        if (ActivityCompat.checkSelfPermission(ActivityNearByPlaces.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActivityNearByPlaces.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, locationRequestCode);
        } else {
            requestLocation("PemissionAccees");
        }

        // The same setup repeats for every category: a horizontal LinearLayoutManager, a fixed
        // size, an adapter over that category's result list, and a click listener that opens
        // directions.
        LinearLayoutManager hospitalsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        hospitalsRecycler.setLayoutManager(hospitalsLayoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size, so
        // notifyDataSetChanged refreshes the items without re-measuring the list view itself.
        hospitalsRecycler.setHasFixedSize(true);

        // This list is filled by the "hospital" step of loadNearPlaces, the first request of the
        // chain.
        hospitalsAdapter = new HospitalsAdapter(this, hospitalResults);
        hospitalsRecycler.setAdapter(hospitalsAdapter);

        // Unlike the other fourteen listeners, this one does not test type, so every kind of click
        // this adapter reports opens directions.
        hospitalsAdapter.setOnItemClickListener(new HospitalsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                // position is the adapter position, which lines up with hospitalResults because
                // the adapter was constructed with this same list.
                Result data = hospitalResults.get(position);
                // Destination coordinates are read from the place's geometry as Double objects and
                // concatenated into the link text.
                Double dest_latitude = data.getGeometry().getLocation().getLat();
                Double dest_longitude = data.getGeometry().getLocation().getLng();

                try {
                    // Directions link from the stored start text to the place's coordinates. For
                    // example, a start of "12.5" and "77.5" and a place at 12.6, 77.6 give the
                    // pairs 12.5,77.5 and 12.6,77.6. If no fix was ever stored, the start pair is
                    // empty text.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                    startActivity(intent);
                } catch (Exception e) {
                    Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                }
            }
        });

        LinearLayoutManager doctorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        doctorRecycler.setLayoutManager(doctorLayoutManager);
        doctorRecycler.setHasFixedSize(true);

        // This list is filled by the "doctor" step, which runs only after the "hospital" reply has
        // succeeded.
        doctorAdapter = new DoctorAdapter(this, doctorResults);
        doctorRecycler.setAdapter(doctorAdapter);

        doctorAdapter.setOnItemClickListener(new DoctorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                // Only clicks reported with type 1 open directions; any other type reported by
                // this adapter is ignored, and the same rule holds for every later category.
                if (type == 1) {
                    Result data = doctorResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });

        LinearLayoutManager pharmacyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        pharmacyRecycler.setLayoutManager(pharmacyLayoutManager);
        pharmacyRecycler.setHasFixedSize(true);

        // This list is filled by the "pharmacy" step, third in the chain.
        pharmacyAdapter = new PharmacyAdapter(this, pharmacyResults);
        pharmacyRecycler.setAdapter(pharmacyAdapter);

        pharmacyAdapter.setOnItemClickListener(new PharmacyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = pharmacyResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });


        LinearLayoutManager atmLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        atmRecycler.setLayoutManager(atmLayoutManager);
        atmRecycler.setHasFixedSize(true);

        // This list is filled by the "atm" step. A failure at any earlier step leaves this list as
        // it was.
        atmAdapter = new ATMAdapter(this, atmResults);
        atmRecycler.setAdapter(atmAdapter);

        atmAdapter.setOnItemClickListener(new ATMAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = atmResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });


        LinearLayoutManager bankLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        bankRecycler.setLayoutManager(bankLayoutManager);
        bankRecycler.setHasFixedSize(true);

        // This list is filled by the "bank" step, fifth in the chain.
        bankAdapter = new BANKAdapter(this, bankResults);
        bankRecycler.setAdapter(bankAdapter);

        bankAdapter.setOnItemClickListener(new BANKAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = bankResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });

        LinearLayoutManager carRepairLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        carRepairRecycler.setLayoutManager(carRepairLayoutManager);
        carRepairRecycler.setHasFixedSize(true);

        // This list is filled by the "car_repair" step.
        carRepairAdapter = new CarRepairAdapter(this, carRepairResults);
        carRepairRecycler.setAdapter(carRepairAdapter);

        carRepairAdapter.setOnItemClickListener(new CarRepairAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = carRepairResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });


        LinearLayoutManager shoppingMallLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        shoppingMallRecycler.setLayoutManager(shoppingMallLayoutManager);
        shoppingMallRecycler.setHasFixedSize(true);

        // This list is filled by the "shopping_mall" step.
        shoppingMallAdapter = new ShopppingMallAdapter(this, shoppingMallResults);
        shoppingMallRecycler.setAdapter(shoppingMallAdapter);

        shoppingMallAdapter.setOnItemClickListener(new ShopppingMallAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = shoppingMallResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });

        LinearLayoutManager schoolLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        schoolRecycler.setLayoutManager(schoolLayoutManager);
        schoolRecycler.setHasFixedSize(true);

        // This list is filled by the "school" step.
        schoolAdapter = new SchoolAdapter(this, schoolResults);
        schoolRecycler.setAdapter(schoolAdapter);

        schoolAdapter.setOnItemClickListener(new SchoolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = schoolResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });

        LinearLayoutManager libraryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        libraryRecycler.setLayoutManager(libraryLayoutManager);
        libraryRecycler.setHasFixedSize(true);

        // Field and class share the name libraryAdapter. After new, and in the listener's type
        // name, the name means the class; elsewhere it means the field. This list is filled by the
        // "library" step.
        libraryAdapter = new libraryAdapter(this, libraryResults);
        libraryRecycler.setAdapter(libraryAdapter);

        libraryAdapter.setOnItemClickListener(new libraryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = libraryResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });


        LinearLayoutManager bookStoreLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        bookStoreRecycler.setLayoutManager(bookStoreLayoutManager);
        bookStoreRecycler.setHasFixedSize(true);

        // This list is filled by the "book_store" step.
        bookStoreAdapter = new book_storeAdapter(this, bookStoreResults);
        bookStoreRecycler.setAdapter(bookStoreAdapter);

        bookStoreAdapter.setOnItemClickListener(new book_storeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = bookStoreResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });

        LinearLayoutManager restaurantLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        restaurantRecycler.setLayoutManager(restaurantLayoutManager);
        restaurantRecycler.setHasFixedSize(true);

        // This list is filled by the "restaurant" step.
        restaurantAdapter = new ResturentAdapter(this, restaurantResults);
        restaurantRecycler.setAdapter(restaurantAdapter);

        restaurantAdapter.setOnItemClickListener(new ResturentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = restaurantResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });


        LinearLayoutManager gasStationLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        gasStationRecycler.setLayoutManager(gasStationLayoutManager);
        gasStationRecycler.setHasFixedSize(true);

        // This list is filled by the "gas_station" step.
        gasStationAdapter = new GastStationAdapter(this, gasStationResults);
        gasStationRecycler.setAdapter(gasStationAdapter);

        gasStationAdapter.setOnItemClickListener(new GastStationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = gasStationResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });


        LinearLayoutManager gymLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        gymRecycler.setLayoutManager(gymLayoutManager);
        gymRecycler.setHasFixedSize(true);

        // As with libraryAdapter, the name means the class after new and the field elsewhere. This
        // list is filled by the "gym" step.
        gymAdapter = new gymAdapter(this, gymResults);
        gymRecycler.setAdapter(gymAdapter);

        gymAdapter.setOnItemClickListener(new gymAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = gymResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });

        LinearLayoutManager movieTheaterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        movieTheaterRecycler.setLayoutManager(movieTheaterLayoutManager);
        movieTheaterRecycler.setHasFixedSize(true);

        // This list is filled by the "movie_theater" step.
        movieTheaterAdapter = new movie_theaterAdapter(this, movieTheaterResults);
        movieTheaterRecycler.setAdapter(movieTheaterAdapter);

        movieTheaterAdapter.setOnItemClickListener(new movie_theaterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = movieTheaterResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });


        LinearLayoutManager policeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        policeRecycler.setLayoutManager(policeLayoutManager);
        policeRecycler.setHasFixedSize(true);

        // This list is filled by the "police" step, the last in the chain; no request follows it.
        policeAdapter = new policeAdapter(this, policeResults);
        policeRecycler.setAdapter(policeAdapter);

        policeAdapter.setOnItemClickListener(new policeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                if (type == 1) {
                    Result data = policeResults.get(position);
                    Double dest_latitude = data.getGeometry().getLocation().getLat();
                    Double dest_longitude = data.getGeometry().getLocation().getLng();

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + dest_latitude + "," + dest_longitude));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utils.showToastShort(e.getMessage() + "   11", ActivityNearByPlaces.this);
                    }
                }
            }
        });

        // A tap on the error panel reaches onClick, which retries the whole chain.
        errorView.setOnClickListener(this);

    }

    /**
     * Retry for the error panel: hides the panel, shows the loader and restarts the chain from
     * "hospital", which also recreates api. No network check is made here, so a retry while
     * offline ends in onFailure and brings the panel back.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relative_error) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            loadNearPlaces("hospital");
        }
    }

    /**
     * Asks Play services whether the current settings meet a high-accuracy request. Only when they
     * do is a fix read scheduled; when the user can fix them, the system dialog is shown and its
     * answer comes back in onActivityResult. permissionStatus only selects the delay before the
     * read: "PemissionAccees" waits 3000 ms, and any other value waits 10000 ms.
     */
    private void requestLocation(final String permissionStatus) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The 30-second and 5-second intervals only shape the request described to the settings
        // check; no location updates are requested with it here.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);
        // Requires googleApiClient; the reply is delivered to the callback below.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(new ResultCallback() {
            @Override
            public void onResult(@NonNull com.google.android.gms.common.api.Result result) {
                // The raw ResultCallback hands over a generic Result, so it is cast back to
                // LocationSettingsResult to read the status.
                final Status status = ((LocationSettingsResult) result).getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        // The two branches differ only in the delay before the same fix read.
                        if (permissionStatus.equalsIgnoreCase("PemissionAccees")) {

                            new Handler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // A new GPSService is made for each read, and its
                                            // isLocationAvailable flag is checked right after
                                            // getLocation.
                                            GPSService mGPSService = new GPSService(ActivityNearByPlaces.this);
                                            mGPSService.getLocation();
                                            if (mGPSService.isLocationAvailable) {
                                                double latitude = mGPSService.getLatitude();
                                                double longitude = mGPSService.getLongitude();

                                                // Only an exact (0, 0) counts as no fix, so a
                                                // latitude of 0 with a longitude of 5.2 is still
                                                // accepted.
                                                if (latitude != 0D || longitude != 0D) {
                                                    // Stored as text for the query and the directions
                                                    // links; for example, 12.97 becomes "12.97".
                                                    ActivityNearByPlaces.this.latitude = String.valueOf(latitude);
                                                    ActivityNearByPlaces.this.longitude = String.valueOf(longitude);
                                                    ActivityNearByPlaces.this.address = mGPSService.getLocationAddress();

                                                    // The chain starts only when a network is available;
                                                    // otherwise the error panel appears while the loader
                                                    // stays visible, and a tap on the panel retries.
                                                    if (Utils.isNetworkAvailable(ActivityNearByPlaces.this)) {
                                                        loadNearPlaces("hospital");
                                                    } else {
                                                        showNoInternet();
                                                    }
                                                } else {
                                                    // Without a usable fix, the activity closes after
                                                    // the toast, so the user must open it again to try
                                                    // once more.
                                                    Utils.showToastLong("We didn't fetch your current Location, Please tray again after few Seconds !", ActivityNearByPlaces.this);
                                                    finish();
                                                    onBackPressed();
                                                }
                                            } else {
                                                // When GPSService reports no location at all, the
                                                // outcome is the same as for (0, 0).
                                                Utils.showToastLong("We didn't fetch your current Location, Please tray again after few Seconds !", ActivityNearByPlaces.this);
                                                finish();
                                                onBackPressed();
                                            }
                                        }
                                    }, 3000);

                        } else {
                            // Path taken after the permission prompt; the same read as above runs
                            // after 10000 ms.
                            new Handler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            GPSService mGPSService = new GPSService(ActivityNearByPlaces.this);
                                            mGPSService.getLocation();
                                            if (mGPSService.isLocationAvailable) {
                                                double latitude = mGPSService.getLatitude();
                                                double longitude = mGPSService.getLongitude();

                                                // Same (0, 0) rule as the 3-second path.
                                                if (latitude != 0D || longitude != 0D) {
                                                    ActivityNearByPlaces.this.latitude = String.valueOf(latitude);
                                                    ActivityNearByPlaces.this.longitude = String.valueOf(longitude);
                                                    ActivityNearByPlaces.this.address = mGPSService.getLocationAddress();

                                                    if (Utils.isNetworkAvailable(ActivityNearByPlaces.this)) {
                                                        loadNearPlaces("hospital");
                                                    } else {
                                                        showNoInternet();
                                                    }
                                                } else {
                                                    Utils.showToastLong("We didn't fetch your current Location, Please tray again after few Seconds !", ActivityNearByPlaces.this);
                                                    finish();
                                                    onBackPressed();
                                                }
                                            } else {
                                                Utils.showToastLong("We didn't fetch your current Location, Please tray again after few Seconds !", ActivityNearByPlaces.this);
                                                finish();
                                                onBackPressed();
                                            }
                                        }
                                    }, 10000);
                        }
                        break;
                    // The user can change the settings: startResolutionForResult shows the system
                    // dialog, and the answer returns to onActivityResult with request code 151.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult()

                            status.startResolutionForResult(ActivityNearByPlaces.this, 151);

                        } catch (IntentSender.SendIntentException e) {
                            // If the dialog cannot be started, nothing else happens and the loader
                            // stays on screen. Any other status code likewise falls through the
                            // switch with no action.
                            e.printStackTrace();
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }


    /**
     * Fills the error panel with localized texts looked up by number in
     * Appconstant.localLanguageList, each defaulting to empty text when absent, sets the
     * no-connection image and shows the panel. It does not touch the loader; onFailure hides the
     * loader before calling it.
     */
    final void showNoInternet() {


        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        errorHeadingText.setText(Appconstant.localLanguageList.get(191, ""));
        errorDescText.setText(Appconstant.localLanguageList.get(192, ""));


        errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        errorView.setVisibility(View.VISIBLE);


    }

    /**
     * One step of the category chain: sends the query for placeType, and the reply handler fills
     * that category's list and calls this method with the next type. The order is hospital,
     * doctor, pharmacy, atm, bank, car_repair, shopping_mall, school, library, book_store,
     * restaurant, gas_station, gym, movie_theater, police. Each request is issued from the
     * previous reply, so a single chain has only one request in flight at a time.
     */
    final void loadNearPlaces(final String placeType) {

        // For example, a latitude of "12.97" and a longitude of "77.59" give "12.97,77.59".
        location = latitude + "," + longitude;

        // The first step updates the loader text and creates api from getRetrofit, which returns
        // the same Retrofit instance on every call.
        if (placeType.equalsIgnoreCase("hospital")) {
            loaderMessageText.setText("Loading Data ...");
            api = getRetrofit().create(QuasabexAPI.class);
        }

        // All four values go as arguments of QuasabexAPI.GetNearPlaces. The type string must match
        // a branch below, so a new category needs both a request string and a branch.
        placesCall = api.GetNearPlaces(location, searchRadius, placeType, apiKey);

        // Asynchronous; both callbacks run on the executor taken from APIclient in getRetrofit.
        placesCall.enqueue(new Callback<MainMAPData>() {

            @Override
            public void onResponse(Call<MainMAPData> call, Response<MainMAPData> response) {

                try {
                    // An unsuccessful HTTP status skips every branch and ends the chain there with
                    // no message; on the first step, the loader also stays visible.
                    if (response.isSuccessful()) {

                        if (placeType.equalsIgnoreCase("hospital")) {
                            // Only the first reply hides the loader; later categories fill in
                            // behind the lists already on screen.
                            loaderView.setVisibility(View.GONE);

                            // Clearing before addAll replaces the previous results instead of
                            // adding to them when the chain is rerun after a retry or a radius
                            // change.
                            if (hospitalResults.size() > 0)
                                hospitalResults.clear();

                            // A null body or a null results list throws here; the catch below
                            // takes it and ends the chain with the categories filled so far.
                            hospitalResults.addAll(response.body().getResults());
                            hospitalsAdapter.notifyDataSetChanged();

                            // The next request starts only now, so the categories load strictly
                            // one after another.
                            loadNearPlaces("doctor");
                        } else if (placeType.equalsIgnoreCase("doctor")) {

                            if (doctorResults.size() > 0)
                                doctorResults.clear();

                            doctorResults.addAll(response.body().getResults());
                            doctorAdapter.notifyDataSetChanged();

                            // Every branch follows the same pattern of clear, addAll, notify and
                            // request the next type. A string passed on that fails to match any
                            // branch stops the chain at its reply.
                            loadNearPlaces("pharmacy");
                        } else if (placeType.equalsIgnoreCase("pharmacy")) {

                            if (pharmacyResults.size() > 0)
                                pharmacyResults.clear();

                            pharmacyResults.addAll(response.body().getResults());
                            pharmacyAdapter.notifyDataSetChanged();

                            loadNearPlaces("atm");
                        } else if (placeType.equalsIgnoreCase("atm")) {

                            if (atmResults.size() > 0)
                                atmResults.clear();

                            atmResults.addAll(response.body().getResults());
                            atmAdapter.notifyDataSetChanged();

                            loadNearPlaces("bank");
                        } else if (placeType.equalsIgnoreCase("bank")) {

                            if (bankResults.size() > 0)
                                bankResults.clear();

                            bankResults.addAll(response.body().getResults());
                            bankAdapter.notifyDataSetChanged();

                            loadNearPlaces("car_repair");
                        } else if (placeType.equalsIgnoreCase("car_repair")) {

                            if (carRepairResults.size() > 0)
                                carRepairResults.clear();

                            carRepairResults.addAll(response.body().getResults());
                            carRepairAdapter.notifyDataSetChanged();

                            loadNearPlaces("shopping_mall");
                        } else if (placeType.equalsIgnoreCase("shopping_mall")) {

                            if (shoppingMallResults.size() > 0)
                                shoppingMallResults.clear();

                            shoppingMallResults.addAll(response.body().getResults());
                            shoppingMallAdapter.notifyDataSetChanged();

                            loadNearPlaces("school");
                        } else if (placeType.equalsIgnoreCase("school")) {

                            if (schoolResults.size() > 0)
                                schoolResults.clear();

                            schoolResults.addAll(response.body().getResults());
                            schoolAdapter.notifyDataSetChanged();

                            loadNearPlaces("library");
                        } else if (placeType.equalsIgnoreCase("library")) {

                            if (libraryResults.size() > 0)
                                libraryResults.clear();

                            libraryResults.addAll(response.body().getResults());
                            libraryAdapter.notifyDataSetChanged();

                            loadNearPlaces("book_store");
                        } else if (placeType.equalsIgnoreCase("book_store")) {

                            if (bookStoreResults.size() > 0)
                                bookStoreResults.clear();

                            bookStoreResults.addAll(response.body().getResults());
                            bookStoreAdapter.notifyDataSetChanged();

                            loadNearPlaces("restaurant");
                        } else if (placeType.equalsIgnoreCase("restaurant")) {

                            if (restaurantResults.size() > 0)
                                restaurantResults.clear();

                            restaurantResults.addAll(response.body().getResults());
                            restaurantAdapter.notifyDataSetChanged();

                            loadNearPlaces("gas_station");
                        } else if (placeType.equalsIgnoreCase("gas_station")) {

                            if (gasStationResults.size() > 0)
                                gasStationResults.clear();

                            gasStationResults.addAll(response.body().getResults());
                            gasStationAdapter.notifyDataSetChanged();

                            loadNearPlaces("gym");
                        } else if (placeType.equalsIgnoreCase("gym")) {

                            if (gymResults.size() > 0)
                                gymResults.clear();

                            gymResults.addAll(response.body().getResults());
                            gymAdapter.notifyDataSetChanged();

                            loadNearPlaces("movie_theater");
                        } else if (placeType.equalsIgnoreCase("movie_theater")) {

                            if (movieTheaterResults.size() > 0)
                                movieTheaterResults.clear();

                            movieTheaterResults.addAll(response.body().getResults());
                            movieTheaterAdapter.notifyDataSetChanged();

                            loadNearPlaces("police");
                        } else if (placeType.equalsIgnoreCase("police")) {

                            if (policeResults.size() > 0)
                                policeResults.clear();

                            policeResults.addAll(response.body().getResults());
                            // "police" is the last step: after its list is refreshed, no further
                            // request is made.
                            policeAdapter.notifyDataSetChanged();

                        }

                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<MainMAPData> call, Throwable t) {
                call.isCanceled();
                // A failure at any step hides the loader and shows the error panel. Lists already
                // filled keep their contents, and a tap on the panel restarts from "hospital".
                loaderView.setVisibility(View.GONE);
                showNoInternet();
            }
        });
    }

    /**
     * Builds the Retrofit instance once per activity, on its own OkHttp client with a two-minute
     * connect timeout and a two-minute read timeout, and converts replies with Gson.
     */
    private Retrofit getRetrofit() {

        // The builder is created and configured only once; both timeouts apply to the single
        // client built from it below.
        if (httpClientBuilder == null) {
            httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.connectTimeout(2, TimeUnit.MINUTES);
            httpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
        }

        if (retrofit == null) {
            // baseUrl must already be set, which onCreate does before any
            // request can start.
            // Replies come back on the main thread, as util.APIclient's do.
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(httpClientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).callbackExecutor(APIclient.getClient().callbackExecutor()).build();
        }
        return retrofit;
    }


    /**
     * Inflates the menu whose help item opens the radius dialog in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_near_by, menu);
        return true;
    }


    /**
     * Receives the answer to the location-settings dialog started in requestLocation; only request
     * code 151 is acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            // Check for the integer request code originally supplied to startResolutionForResult().
            case 151:

                switch (resultCode) {

                    // The user turned location on: after a 10000 ms delay, the same fix read as in
                    // requestLocation runs. If the client is not connected at this moment, nothing
                    // is scheduled and the loader stays on screen.
                    case Activity.RESULT_OK:

                        // All required changes were successfully made

                        if (googleApiClient.isConnected()) {

                            Toast.makeText(this, "Location enabled!", Toast.LENGTH_LONG).show();

                            new Handler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            GPSService mGPSService = new GPSService(ActivityNearByPlaces.this);
                                            mGPSService.getLocation();
                                            if (mGPSService.isLocationAvailable) {
                                                double latitude = mGPSService.getLatitude();
                                                double longitude = mGPSService.getLongitude();

                                                // Same rule as in requestLocation: only an exact (0,
                                                // 0) is rejected.
                                                if (latitude != 0D || longitude != 0D) {
                                                    ActivityNearByPlaces.this.latitude = String.valueOf(latitude);
                                                    ActivityNearByPlaces.this.longitude = String.valueOf(longitude);
                                                    ActivityNearByPlaces.this.address = mGPSService.getLocationAddress();

                                                    if (Utils.isNetworkAvailable(ActivityNearByPlaces.this)) {
                                                        loadNearPlaces("hospital");
                                                    } else {
                                                        showNoInternet();
                                                    }
                                                } else {
                                                    Utils.showToastLong("We didn't fetch your current Location, Please tray again after few Seconds !", ActivityNearByPlaces.this);
                                                    finish();
                                                    onBackPressed();
                                                }
                                            } else {
                                                Utils.showToastLong("We didn't fetch your current Location, Please tray again after few Seconds !", ActivityNearByPlaces.this);
                                                finish();
                                                onBackPressed();
                                            }
                                        }
                                    }, 10000);
                        }
                        break;
                    // The user declined to change the settings, so the activity closes after the
                    // toast.
                    case Activity.RESULT_CANCELED:

                        // The user was asked to change settings, but chose not to
                        Toast.makeText(this, "Location not enabled..", Toast.LENGTH_LONG).show();
                        finish();
                        onBackPressed();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            // The up arrow closes the activity.
            case android.R.id.home:
                finish();
                onBackPressed();
                return true;
            // Help item: opens a dialog that cannot be canceled, showing the stored coordinates
            // and address and a seek bar for the radius; Apply reruns the whole chain.
            case R.id.action_menu_help:
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    View promptView = getLayoutInflater().inflate(R.layout.dialog_nearplaces_changes, null);

                    builder.setView(promptView);

                    final AlertDialog dialog = builder.create();

                    // With cancelable false, a back press or a tap outside does not close the
                    // dialog; only the close area and Apply do.
                    dialog.setCancelable(false);
                    dialog.show();

                    LinearLayout linearClose = (LinearLayout) promptView.findViewById(R.id.linearClose);
                    TextView txtAreaName = (TextView) promptView.findViewById(R.id.txtAreaName);
                    TextView txtApply = (TextView) promptView.findViewById(R.id.txtApply);
                    DiscreteSeekBar seekBar = (DiscreteSeekBar) promptView.findViewById(R.id.seekBar);
                    // Bar position in thousands: "5000" gives 5, and a value such as "7500" would
                    // give 7 through integer division.
                    seekBar.setProgress(Integer.parseInt(searchRadius) / 1000);

                    // Shows "latitude , longitude", a blank line, then the stored address; empty
                    // values appear as nothing.
                    txtAreaName.setText(latitude + " , " + longitude + "\n\n" + address);

                    // After onCreate, this is the only place searchRadius changes. Whenever the
                    // bar asks for a display value, value times 1000 is stored (7 gives "7000"),
                    // while the displayed number stays the raw value. Closing the dialog without
                    // Apply keeps the new radius for the next run.
                    seekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
                        @Override
                        public int transform(int value) {
                            searchRadius = "" + (value * 1000);
                            return value;
                        }
                    });


                    // Closing only dismisses the dialog; it neither reloads nor restores the
                    // radius.
                    linearClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Apply dismisses the dialog and, with a network, restarts from "hospital"
                    // with the current searchRadius; without a network, it shows the error panel.
                    txtApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            if (Utils.isNetworkAvailable(getBaseContext())) {
                                loadNearPlaces("hospital");
                            } else {
                                showNoInternet();
                            }
                        }
                    });


                    // A transparent window background, so only the inflated layout's own
                    // background shows; it is set after show.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception e) {

                }
                // The help item is reported as handled even if building the dialog threw.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Handles the answer to the prompt from onCreate. The map starts with fine location marked
     * granted and is then overwritten by the real results, so an empty permissions array is read
     * as granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == locationRequestCode) {
            Map<String, Integer> perms = new HashMap<String, Integer>();
            perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

            for (int i = 0; i < permissions.length; i++) {
                // permissions and grantResults are parallel arrays; index i pairs a permission
                // with its result.
                perms.put(permissions[i], grantResults[i]);
            }

            if (perms.get(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Granted now: the tag selects the 10-second wait in requestLocation.
                requestLocation("PemissionDenied");
            } else {
                // Denied: the screen is left and a toast explains why.
                onBackPressed();
                Utils.showToastShort("Location Permission is Denied", ActivityNearByPlaces.this);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the disconnect in onStop. Both the settings check in requestLocation and the
        // connection test in onActivityResult use this client.
        googleApiClient.connect();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Exit animation pair, the reverse of the one set in onCreate.
        this.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the Play services connection while the activity is not visible.
        googleApiClient.disconnect();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Required by the implemented interfaces, but nothing depends on it; the location flow starts
     * from onCreate or from the permission reply instead.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
