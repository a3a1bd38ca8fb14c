/*
 * Shows a list of career guide categories fetched from the server and opens a detail list for the
 * tapped one. onCreate fills the shared localized-string table from SQLite if it is empty, wires
 * the views, reads the user id, token and language code from shared preferences, and builds the
 * adapter over carrierCategories. loadData checks connectivity and then either shows the loader
 * and starts fetchCarrierList or shows the offline error. The Retrofit callback either refills
 * that same list in place and notifies the adapter, or switches the error panel into one of three
 * states. Tapping the error panel retries, and onDestroy cancels the pending call so its failure
 * callback stays silent.
 */
package com.quasabex.startupWeb.publicModule;

import adapter.publicModule.AdapterCarrierGuideMainList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.util.ArrayList;

import model.publicModule.DataCariarGuideMainList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityCarrierGuide extends AppCompatActivity implements View.OnClickListener {
   private RecyclerView recyclerView;
   private AdapterCarrierGuideMainList adapter;
   private ImageView backImage;
   private SharedPreferences prefs;
   private String userId = "";
   private String accessToken = "";
   private String lngCode = "";
   private View loaderView, errorView;
   private ImageView errorImage;
   private TextView errorHeader, errorDesc, retryText;
   private LinearLayoutManager layoutManager;
   private SqliteDB db;
   /**
    * The adapter receives this instance at creation, so it is only cleared and refilled and never
    * reassigned.
    */
   private ArrayList<DataCariarGuideMainList.CarrierCategory> carrierCategories = new ArrayList<>();
   /**
    * Held so onDestroy can cancel a request that is still running.
    */
   private Call<DataCariarGuideMainList> categoryCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // The localized-string table is static and shared, so it is loaded here only when no
        // earlier screen has filled it. Column 0 of each row is the integer key and column 1 is
        // the text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cr = db.ShowTableLngStrList();
                if (cr.getCount() > 0) {
                    cr.moveToFirst();
                    while (cr.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(cr.getInt(0), cr.getString(1));
                        cr.moveToNext();
                    }
                }
            } catch (Exception e) {
               // A failed read leaves the table empty or partly filled, and the lookups below then
               // return their empty-string default.
               e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_carrier_guide);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backImage = (ImageView) findViewById(R.id.imgBack);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeader = (TextView) findViewById(R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        // Uses the subclass at the end of this class, which swallows IndexOutOfBoundsException
        // during layout.
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);

        // "x" and "en" are used when nothing is stored. The same three values feed both the hash
        // header and the request parameters.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        lngCode = prefs.getString("extra_current_lngcode", "en");

        adapter = new AdapterCarrierGuideMainList(this, carrierCategories);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new AdapterCarrierGuideMainList.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int item_type) {
                // Only rows of item type 0 open the sub-list, and position -1 is skipped. The
                // category id and name travel as the "cat_id" and "cat_name" extras.
                if (position != -1) {
                    if (item_type == 0){
                        DataCariarGuideMainList.CarrierCategory clickItem = carrierCategories.get(position);
                        Intent next = new Intent(ActivityCarrierGuide.this, ActivityCarrierGuideSubDataList.class);
                        next.putExtra("cat_id", clickItem.getCareerId());
                        next.putExtra("cat_name", clickItem.getCategoryName());
                        startActivity(next);
                    }
                }
            }
        });
        loadData();

        errorView.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    /**
     * Runs for the first load and for each retry from the error panel. With no network it shows
     * error type 1 and never calls the server.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchCarrierList();
        } else {
            showStatus(1, "");
        }
    }

    /**
     * Type 1 means offline, type 2 means a failed request or response, and type 3 shows only the
     * server message with the header hidden. Texts come from the localized table by integer key
     * and are empty when a key is absent. The retry text is set and the panel shown for every
     * type, including unknown ones.
     */
    private void showStatus(int type, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            errorHeader.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            errorHeader.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            errorHeader.setVisibility(View.GONE);
            errorDesc.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_follower);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the back image and the error panel get this listener in onCreate, and the error
        // panel acts as tap-to-retry.
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.relative_error:
                loadData();
                break;
            case R.id.imgGuideInfo:
                Utils.DialogForGuide(ActivityCarrierGuide.this, R.drawable.img_quasabex_logo_color_small, Appconstant
                        .localLanguageList.get(297, ""), Appconstant.localLanguageList.get(298, ""), Appconstant.localLanguageList.get(299, ""));
                break;
        }
    }

    private void fetchCarrierList() {

        // The hash input is userId, accessToken and lngCode joined with no separator, in the same
        // order as the call parameters. For example, "5", "abc" and "en" give "5abcen".
        StringBuilder input = new StringBuilder();
        input.append(userId);
        input.append(accessToken);
        input.append(lngCode);
        String hashcode = Utils.calculateHeader(input.toString());

        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        categoryCall = quasabexAPI.getCarriarMainList(hashcode, userId, accessToken, lngCode);
        categoryCall.enqueue(new Callback<DataCariarGuideMainList>() {
            @Override
            public void onResponse(Call<DataCariarGuideMainList> call, Response<DataCariarGuideMainList> response) {
                // The loader is hidden first, so every branch below, the catch included, leaves it
                // hidden.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // A null body throws NullPointerException here, and the catch shows error
                        // type 2.
                        if (response.body().getMsgcode() == 1) {
                            //data available
                            if (response.body().getCarrierCategory().size() > 0) {
                                carrierCategories.clear();
                                carrierCategories.addAll(response.body().getCarrierCategory());
                                adapter.notifyDataSetChanged();
                            } else {
                                showStatus(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            //data not available
                            showStatus(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands off to the shared logout helper. Any msgcode other
                            // than 0, 1, 99 or 100 changes nothing beyond hiding the loader.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // clear the stored user and restart from the splash screen
                            Utils.showToastShort(response.body().getMessage(), ActivityCarrierGuide.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityCarrierGuide.this, SplashScreenActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so back cannot return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showStatus(2, "");
                    }
                } catch (Exception e) {
                    showStatus(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataCariarGuideMainList> call, Throwable t) {
                // Cancelling in onDestroy also ends up here. The check keeps a cancelled call from
                // touching views of a destroyed screen.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showStatus(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (categoryCall != null) {
            // After cancel, Retrofit reports the call through onFailure with isCanceled true, and
            // that case is ignored.
            categoryCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the animation pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Prints and ignores IndexOutOfBoundsException thrown by onLayoutChildren, so that layout pass
     * ends early instead of crashing the activity.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
