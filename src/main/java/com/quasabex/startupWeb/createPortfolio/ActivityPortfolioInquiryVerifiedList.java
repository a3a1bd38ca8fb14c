/*
 * Builds a screen that downloads a list of portfolio inquiries from the server and shows them in a
 * RecyclerView with swipe-to-refresh. onCreate loads the shared language strings, wires the views,
 * and calls loadPortfolios, which checks the network before fetchPortfolioList sends the request.
 * The Retrofit callback replaces portfolioList, the list the adapter also holds, and picks one of
 * the error panels set up by showError. Tapping a row with is_verified 1 opens
 * ActivityCreatePortfolioBasicInfo with that row; any other row only shows a toast. The back
 * button's target depends on the "type" extra.
 */
package com.quasabex.startupWeb.createPortfolio;

import adapter.createPortfolio.AdapterPortfolioInquiryVerifiedList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import database.SqliteDB;

import java.util.ArrayList;

import model.createPortfolio.DataPortfolioVerifiedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityPortfolioInquiryVerifiedList extends AppCompatActivity implements View.OnClickListener {

    private SqliteDB db;
    private SharedPreferences prefs;

    private TextView congratulationText,communityText,requestedListText;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AdapterPortfolioInquiryVerifiedList adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter is built on this same instance, so fetchPortfolioList must change it in place
     * with clear and addAll, never reassign it, or the adapter would keep showing the old list.
     */
    private ArrayList<DataPortfolioVerifiedList.PortfolioEnquiryList> portfolioList = new ArrayList<>();

    // Other
    private View loaderView, errorView;
    private ImageView errorImage, backButton;
    private TextView errorHeaderText, errorDescText, retryText;
    /**
     * Filled from shared preferences in onCreate; userId and accessToken default to "x" and
     * langCode to "en" when the keys are missing. listType comes from the launching intent.
     */
    private String userId = "",accessToken = "",langCode = "",listType = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_portfolio_inquiry_verifiled_list);

        //Init
        db = SqliteDB.getInstance(this);
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // Local Language Data Set
        db = SqliteDB.getInstance(this);

        // Appconstant.localLanguageList is static and shared by every screen, so the table is read
        // only when the map is still empty. Each cursor row gives an int key (column 0) and its
        // text (column 1). A failed read is printed and leaves the map empty, and every later
        // get(key, "") then returns "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();

            try {
                Cursor c = db.ShowTableLngStrList();
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    while (c.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Swipe to Refresh
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        backButton = (ImageView) findViewById(R.id.imgBack);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        congratulationText = (TextView) findViewById(R.id.txtCongratulation);
        communityText = (TextView) findViewById(R.id.txtCommunityText);
        requestedListText = (TextView) findViewById(R.id.txtRequestedVerifirdList);
        // Other
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeaderText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        // These lookups need the map filled above; a missing key gives an empty label.
        congratulationText.setText(Appconstant.localLanguageList.get(564, ""));
        communityText.setText(Appconstant.localLanguageList.get(565, ""));
        requestedListText.setText(Appconstant.localLanguageList.get(566, ""));

        // Without extras nothing below runs and the activity closes at once. The list, the
        // listeners and the first load are wired only when extras are present.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            listType = extra.getString("type");

            // RecyclerView Set
            layoutManager = new SafeLinearLayoutManager(ActivityPortfolioInquiryVerifiedList.this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new AdapterPortfolioInquiryVerifiedList(ActivityPortfolioInquiryVerifiedList.this, portfolioList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.setOnItemClickListener(new AdapterPortfolioInquiryVerifiedList.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion, int viewType) {
                    // A click can arrive while the row is being removed or rebound, and
                    // NO_POSITION would make portfolioList.get throw.
                    if (postion != RecyclerView.NO_POSITION) {
                        final DataPortfolioVerifiedList.PortfolioEnquiryList model = portfolioList.get(postion);
                        if (viewType == 0) {
                            // Only rows of view type 0 react. A verified row passes its model
                            // object to the details screen as the "model" extra; any other value
                            // of is_verified shows the toast text stored under key 989.
                            if (model.getIs_verified() == 1) {
                                // Open Details
                                Intent i = new Intent(ActivityPortfolioInquiryVerifiedList.this, ActivityCreatePortfolioBasicInfo.class);
                                i.putExtra("model", model);
                                startActivity(i);
                            } else {
                                // Toast Show
                                Utils.showToastShort(Appconstant.localLanguageList.get(989, ""), ActivityPortfolioInquiryVerifiedList.this);
                            }
                        }
                    }
                }
            });


            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // With no network the spinner is stopped at once, so it never stays stuck. The
                    // posted runnable then shows the no-internet toast instead of fetching.
                    refreshLayout.setRefreshing(true);
                    if (!Utils.isNetworkAvailable(ActivityPortfolioInquiryVerifiedList.this)) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Posting to a new Handler on the main thread runs the check and fetch after
                    // the current refresh callback returns, not inside it.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isNetworkAvailable(ActivityPortfolioInquiryVerifiedList.this)) {
                                fetchPortfolioList();
                            } else {
                                Utils.showToastShortForNoInternet(ActivityPortfolioInquiryVerifiedList.this);
                            }
                        }
                    });
                }
            });

            // The first load shows the full-screen loader. Pull-to-refresh skips loadPortfolios
            // and calls fetchPortfolioList directly, so a refresh shows only the swipe spinner.
            loadPortfolios();

            errorView.setOnClickListener(this);
            backButton.setOnClickListener(this);

        } else {
            finish();
        }
    }

    /**
     * Shared entry point for the first load and for a tap on the error panel. It clears any
     * earlier error and shows the loader before fetching. With no network it shows error type 1
     * and sends no request.
     */
    private void loadPortfolios() {

        if (Utils.isNetworkAvailable(ActivityPortfolioInquiryVerifiedList.this)) {
            // Hide Error
            hideError();
            // Show Loader
            loaderView.setVisibility(View.VISIBLE);
            // Fetch portfolio list
            fetchPortfolioList();
        } else {
            // Show Error
            showError(1, "");
        }
    }


    // Error types: 1 = no internet, 2 = something went wrong, 3 = no data found
    private void showError(int type, String msg) {

        // The retry label is reset on each call. Each branch changes only the header, description
        // and image for its type. An unknown type still shows the panel with whatever text the
        // last call left.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (type == 2) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (type == 3) {
            errorHeaderText.setVisibility(View.GONE);
            errorDescText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);

        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the panel is hidden. Text set by showError stays in place until the next call.
     */
    private void hideError() {
        errorView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // The error panel acts as the retry button and repeats the whole loadPortfolios check. The
        // back image goes through onBackPressed, so its routing also depends on listType.
        switch (v.getId()) {
            case R.id.relative_error:
                loadPortfolios();
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }


    //Fetch verified portfolio list
    private void fetchPortfolioList() {

        // The header value is computed from the three request values joined together. For example,
        // userId "12", accessToken "ab" and langCode "en" give "12aben"; the same three values are
        // also sent as separate parameters.
        Call<DataPortfolioVerifiedList> call = APIclient.getClient().create(QuasabexAPI.class).GetRequestedVerifiedPortfolioList(
                Utils.calculateHeader(userId + accessToken + langCode), userId, accessToken, langCode);

        call.enqueue(new Callback<DataPortfolioVerifiedList>() {
            @Override
            public void onResponse(Call<DataPortfolioVerifiedList> call, Response<DataPortfolioVerifiedList> response) {
                // The loader is hidden before the response is examined, so every branch below,
                // error ones included, leaves it hidden.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Only a msgcode of 1 with a non-empty list replaces the rows. An
                            // empty list and msgcode 0 both show error type 3 with the server's
                            // message, and the rows from an earlier load stay in portfolioList.
                            if (response.body().getPortfolioEnquiryList().size() > 0) {
                                //Set data
                                hideError();
                                if (portfolioList.size() > 0)
                                    portfolioList.clear();

                                // The old rows are replaced, not added to, so a refresh returning
                                // 3 items leaves exactly 3 rows, not the old ones plus 3.
                                portfolioList.addAll(response.body().getPortfolioEnquiryList());
                                adapter.notifyDataSetChanged();
                            } else
                                showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        }
                    } else {
                        // HTTP errors and any exception in parsing the body, such as a null body,
                        // both end in the generic error type 2.
                        showError(2, "");
                    }
                } catch (Exception e) {
                    showError(2, "");
                }
                // Runs after every outcome of onResponse, so the swipe spinner always stops and
                // the refresh layout is made visible.
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataPortfolioVerifiedList> call, Throwable t) {
                // For a cancelled call the error panel is not shown and the loader is left as it
                // was. The spinner is still stopped below.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    // Transtation
    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the open animation chosen in onCreate when the screen is left.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Inner class holding a reference to this activity; it is used only as the RecyclerView's
     * layout manager here.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The exception is printed and that layout pass is dropped, so the list is not drawn
            // for that pass but the app does not crash.
            try {
                 super.onLayoutChildren(recycler, state);
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The comparison ignores case, so "main" or "MAIN" returns to the previous screen. Any
        // other value opens MainActivity with _from "splash", with no animation, and finishes this
        // screen so it is not left behind it.
        if(listType.equalsIgnoreCase("main")){
            super.onBackPressed();
        }else {
            Intent I = new Intent(this, MainActivity.class);
            I.putExtra("_from", "splash");
            this.startActivity(I);
            this.overridePendingTransition(0, 0);
            finish();
        } 
    }
}
