/*
 * Second step of portfolio creation: it loads the sub-category modules for the enquiry's master
 * category, lets the user pick some, and submits them to create the portfolio. onCreate first
 * makes sure the localized string table is loaded from SQLite. It then reads the enquiry,
 * portfolio name and short info from the intent, wires the list and reads credentials from shared
 * preferences, and finally calls refresh. refresh checks connectivity and runs fetchSubCategories,
 * whose callback refills subCategoryList in place; the adapter shares that list. On Next,
 * buildSelectedIds turns the selected rows into a string that is sent with CreatePortfolioFirst,
 * and a successful response opens ActivityCreatePortfolioSeePortfolioUniqueID in a fresh task.
 */
package com.quasabex.startupWeb.createPortfolio;

import adapter.createPortfolio.AdapterCreatePortfolioSelectCatModules;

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

import model.SubCategoryModel;
import model.createPortfolio.DataCreatePortfolioId;
import model.createPortfolio.DataPortfolioVerifiedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityCreatePortfolioSelectCatModule extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private AdapterCreatePortfolioSelectCatModules adapter;

    private SharedPreferences preferences;

    private View loaderView, errorView;
    private ImageView errorImage,backImage;
    private TextView errorTitleText, errorDescText, retryText, titleText, backText, nextText;
    private String userId = "", accessToken = "", languageCode = "";
    private Call<SubCategoryModel> subCategoryCall;
    private SqliteDB database;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced; each item carries its own selection state.
     */
    private ArrayList<SubCategoryModel.SubCategoryList> subCategoryList = new ArrayList<>();
    /**
     * Filled by buildSelectedIds with comma-separated id:isPublic pairs, and only meaningful after
     * that method returns true.
     */
    private String selectedIds = "";

    /**
     * Supplies the master category id for both requests and the inquiry id for the create request;
     * it is set only from the intent extras.
     */
    private DataPortfolioVerifiedList.PortfolioEnquiryList enquiry = null;
    private String portfolioShortInfo = "";

    String portfolioName="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);


        // Rebuilds the shared string table from SQLite only when it is empty, taking the integer
        // key from column 0 and the text from column 1. Any failure is logged, and labels then
        // fall back to empty strings.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = database.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        int intkey = cursor.getInt(0);
                        String s = cursor.getString(1);
                        Appconstant.localLanguageList.put(intkey, s);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_create_portfolio_select_category_module);

        titleText = (TextView) findViewById(R.id.txtSelectModule);
        backText = (TextView) findViewById(R.id.txtBack);
        nextText = (TextView) findViewById(R.id.txtNext);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backImage = (ImageView) findViewById(R.id.imgBack);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorTitleText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        Bundle mExtras = getIntent().getExtras();
        if (mExtras != null) {

            enquiry = (DataPortfolioVerifiedList.PortfolioEnquiryList) mExtras.getSerializable("mPortfolioEnquiryList");
            portfolioName = mExtras.getString("stredtNameOfPortfolio");
            portfolioShortInfo = mExtras.getString("stredtPortfilioShortInfo");
        } else {
            finish();
        }


        titleText.setText(Appconstant.localLanguageList.get(573,""));
        backText.setText(Appconstant.localLanguageList.get(574,""));
        nextText.setText(Appconstant.localLanguageList.get(575,""));


        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // A missing user id or access token defaults to "x" and the language to "en"; all three go
        // into every request and into the header tokens.
        preferences = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = preferences.getString("extra_user_id", "x");
        accessToken = preferences.getString("extra_access_token", "x");
        languageCode = preferences.getString("extra_current_lngcode", "en");

        adapter = new AdapterCreatePortfolioSelectCatModules(this, subCategoryList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AdapterCreatePortfolioSelectCatModules.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int id) {


                // An id of -1 is ignored. Any other id is used as an index into subCategoryList,
                // and a guide dialog opens with that module's name, guide text and video URL.
                if (id != -1) {
                    SubCategoryModel.SubCategoryList obContent = subCategoryList.get(id);
                    Utils.DialogForGuide(ActivityCreatePortfolioSelectCatModule.this,
                            R.drawable.img_quasabex_logo_color_small,
                            obContent.getName(),
                            obContent.getGuide(),
                            obContent.getVideoUrl());

                }

            }
        });

        // The request is asynchronous, so attaching the listeners afterwards is fine: Retrofit
        // delivers its callback later on the main thread.
        refresh();
        nextText.setOnClickListener(this);
        backText.setOnClickListener(this);
        // A tap anywhere on the error panel retries through refresh.
        errorView.setOnClickListener(this);
        backImage.setOnClickListener(this);

    }

    /**
     * When offline, it shows the no-network panel without sending a request. Otherwise it hides
     * the error panel and shows the loader until the callback hides it.
     */
    private void refresh() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchSubCategories();
        } else {
            showError(1, "");
        }
    }

    /**
     * The type picks the panel content: 1 means no connection and 2 a generic failure, each with a
     * localized title and text. Type 3 shows the server's msg and hides the title. Any other type
     * only makes the panel visible with whatever text it last held.
     */
    private void showError(int type, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197,""));

        if (type == 1) {
            this.errorTitleText.setText(Appconstant.localLanguageList.get(191,"") );
            this.errorDescText.setText(Appconstant.localLanguageList.get(192,"") );


            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            this.errorTitleText.setText(Appconstant.localLanguageList.get(193,""));
            this.errorDescText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            this.errorTitleText.setVisibility(View.GONE);
            this.errorDescText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);

        }
        errorView.setVisibility(View.VISIBLE);

    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Returns false when nothing is selected or building throws. The caller then shows a localized
     * toast instead of submitting.
     */
    private boolean buildSelectedIds() {

        int breakDistance = 0;

        // The first pass only checks that at least one item has selected == 1.
        for (int i = 0; i < subCategoryList.size(); i++) {
            if (subCategoryList.get(i).getSelected() == 1) {
                breakDistance = 1;
                break;
            }
        }
        if (breakDistance > 0) {

            try {
                StringBuilder stringBuilder = new StringBuilder();
                selectedIds = "";
                if (subCategoryList.size() > 0) {
                    for (int i = 0; i < subCategoryList.size(); i++) {
                        if (subCategoryList.get(i).getSelected() == 1) {
                            // Example: if the items with ids 5 (isPublic 1) and 9 (isPublic 0) are
                            // selected, the builder holds "5:1,9:0,", and the substring below
                            // drops the trailing comma to give "5:1,9:0".
                            stringBuilder.append(subCategoryList.get(i).getSubCatId());
                            stringBuilder.append(":");
                            stringBuilder.append(subCategoryList.get(i).getIsPublic());
                            stringBuilder.append(",");
                        }
                    }
                    // The first pass guarantees that at least one pair was appended, so removing
                    // the last character always removes the trailing comma.
                    this.selectedIds = stringBuilder.substring(0, stringBuilder.length() - 1);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    private void fetchSubCategories() {

        // The header is computed from these values concatenated in this order, so changing the
        // order or the set of values changes the header. enquiry must have been set from the
        // intent extras.
        String token = userId + accessToken + enquiry.getMasterCatId() + languageCode;
        String tokenID = Utils.calculateHeader(token);
        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        // Kept in a field so that onDestroy can cancel it.
        subCategoryCall = quasabexAPI.GetSubCategory(tokenID, userId, accessToken, languageCode, enquiry.getMasterCatId());
        subCategoryCall.enqueue(new Callback<SubCategoryModel>() {
            @Override
            public void onResponse(Call<SubCategoryModel> call, Response<SubCategoryModel> response) {

                // The loader is hidden before any branch runs. An unrecognised msgcode therefore
                // leaves neither the loader nor the error panel showing.
                loaderView.setVisibility(View.GONE);
                try {

                    if (response.isSuccessful()) {


                        // msgcode 1 with items replaces the list; 1 with an empty list, and 0,
                        // show the server message. 99 logs the user out. 100 clears preferences
                        // and restarts at the splash screen. A null body throws and ends in the
                        // generic error panel.
                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getSubCategoryList().size() > 0) {
                                subCategoryList.clear();
                                subCategoryList.addAll(response.body().getSubCategoryList());
                                adapter.notifyDataSetChanged();
                            } else {
                                showError(3, response.body().getMessage());
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());


                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityCreatePortfolioSelectCatModule.this);
                            // Clears every stored preference, including the user id and access
                            // token, before restarting.
                            preferences.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityCreatePortfolioSelectCatModule.this, SplashScreenActivity.class);
                            // NEW_TASK with CLEAR_TASK removes all screens, so the splash screen
                            // is left alone in the task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    } else {
                        showError(2, "");
                    }

                } catch (Exception e) {
                    showError(2, "");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SubCategoryModel> call, Throwable t) {
                // A canceled call, such as one canceled in onDestroy, returns silently, so the
                // panels of a closing screen are left untouched.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_error:
                refresh();
                break;


            case R.id.txtNext:

                // Nothing is sent unless at least one module is selected; otherwise the localized
                // prompt with key 977 is shown as a toast.
                if (buildSelectedIds()) {
                    if (Utils.isNetworkAvailable(this)) {
                        Utils.hideKeyboard(this);
                        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950,""));
                        // This token covers the user id, access token, inquiry id, portfolio name,
                        // master category id and short info, concatenated in exactly that order.
                        String tokenId = Utils.calculateHeader(userId + accessToken + enquiry.getInquiryId() + portfolioName  + enquiry.getMasterCatId()+ portfolioShortInfo);

                        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
                        Call<DataCreatePortfolioId> call = quasabexAPI.CreatePortfolioFirst(
                                tokenId,
                                userId,
                                accessToken,
                                languageCode,
                                enquiry.getMasterCatId(),
                                selectedIds,
                                portfolioName,
                                portfolioShortInfo,
                                enquiry.getInquiryId());
                        // The progress dialog shown above is hidden first in both callbacks, so it
                        // closes on every outcome.
                        call.enqueue(new Callback<DataCreatePortfolioId>() {
                            @Override
                            public void onResponse(Call<DataCreatePortfolioId> call, Response<DataCreatePortfolioId> response) {
                                Utils.HideProgressDialog();
                                try {
                                    if (response.isSuccessful()) {

                                        // Only msgcode 1 counts as success. Any other code, an
                                        // HTTP error or an exception shows the same generic error
                                        // toast and leaves the user on this screen to try again.
                                        if (response.body().getMsgcode() == 1) {
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityCreatePortfolioSelectCatModule.this);

                                            Intent intent = new Intent(ActivityCreatePortfolioSelectCatModule.this, ActivityCreatePortfolioSeePortfolioUniqueID.class);
                                            // The new portfolio id and unique name from the
                                            // response, the name typed earlier and type "first"
                                            // are exactly the extras that
                                            // ActivityCreatePortfolioSeePortfolioUniqueID reads.
                                            intent.putExtra("portfolio_id", response.body().getCreated_portfolio_id());
                                            intent.putExtra("portfolio_name", portfolioName);
                                            intent.putExtra("portfolio_unique_name", response.body().getPortfolio_unique_name());
                                            intent.putExtra("type", "first");
                                            // Clearing the task removes this screen and the
                                            // earlier creation steps, so back from the next screen
                                            // cannot return here.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else {
                                            Utils.showToastShortForErrorOccured(ActivityCreatePortfolioSelectCatModule.this);
                                        }
                                    } else {
                                        Utils.showToastShortForErrorOccured(ActivityCreatePortfolioSelectCatModule.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityCreatePortfolioSelectCatModule.this);
                                }
                            }

                            @Override
                            public void onFailure(Call<DataCreatePortfolioId> call, Throwable t) {
                                Utils.HideProgressDialog();
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityCreatePortfolioSelectCatModule.this);
                                }
                            }
                        });

                    } else {
                        Utils.showToastShortForNoInternet(ActivityCreatePortfolioSelectCatModule.this);
                    }
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(977,""), this);
                }
                break;


            // Both back controls go through onBackPressed, which this class does not override, so
            // the default behaviour finishes the screen.
            case R.id.imgBack:
                onBackPressed();

                break;
            case R.id.txtBack:
                onBackPressed();

                break;


            default:
                break;


        }
    }

    @Override
    public void onDestroy() {
        // Cancelling makes Retrofit call onFailure with isCanceled true, and that callback ignores
        // it.
        if (subCategoryCall != null) {
            subCategoryCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button behaves the same as the back controls.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse animation pair as this screen is left.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    // Swallows index errors the RecyclerView can throw while the list is being replaced during layout.
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The exception is only logged, and this layout pass stops where it failed instead
                // of crashing the app.
                e.printStackTrace();
            }
        }
    }
}
