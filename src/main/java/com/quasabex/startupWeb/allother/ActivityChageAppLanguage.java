/*
 * Lets a signed-in user pick the app's display language from a list supplied by the server, then
 * reloads every UI string in that language. On create it reads the user id, access token and saved
 * language code from shared preferences, attaches an adapter over languageNames, and fetches the
 * names. The saved language is marked checked and moved to the top of the list. Tapping a row
 * rewrites the checked flags and saves the new code at once. The next arrow downloads the strings
 * for languageCode, replaces both the in-memory table Appconstant.localLanguageList and the SQLite
 * language table, and restarts the dashboard on a fresh task. Failures show either an error panel
 * or a snackbar, and the snackbar's action retries.
 */
package com.quasabex.startupWeb.allother;

import adapter.AllOther.AdapterChangeLanguage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import listener.SnakeBarActionListner;

import model.LanguageModel;
import model.group.DataLanguageList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * class for change app language
 */

public class ActivityChageAppLanguage extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    private ImageView backImage, nextImage;
    private RecyclerView recyclerView;
    private TextView selectLanguageText;
    private AdapterChangeLanguage adapter;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headingText, descriptionText, retryText;
    /**
     * Holds the last downloaded string set; it is cleared before each refill, so a retried
     * download does not append to the old strings.
     */
    private ArrayList<LanguageModel.LanguageString> languageStrings = new ArrayList<>();
    /**
     * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged
     * rather than being replaced.
     */
    private ArrayList<DataLanguageList.LanguageName> languageNames = new ArrayList<>();
    private SharedPreferences prefs;
    private SqliteDB db;
    /**
     * These empty defaults are overwritten in onCreate from preferences, which fall back to "x"
     * for the id and token and to "en" for the language.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Points at this activity and is passed to the snackbar helpers, so a tap on a snackbar action
     * comes back through SnakeBarClickAction.
     */
    private SnakeBarActionListner snackBarListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_change_app_language);

        snackBarListener = this;
        // The same preference file is written in fetchLanguageStrings and wiped completely when
        // the server answers with msgcode 100.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        db = SqliteDB.getInstance(this);

        // view initialization

        backImage = findViewById(R.id.imgBack);
        recyclerView = findViewById(R.id.LngrecyclerView);
        nextImage = findViewById(R.id.imgNext);
        selectLanguageText = findViewById(R.id.txtSlectLanguage);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headingText = findViewById(R.id.txtHeadetText);
        descriptionText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        // Label text is looked up by numeric id in the in-memory string table, with an empty
        // string when the id is absent.
        selectLanguageText.setText(Appconstant.localLanguageList.get(686, ""));

        adapter = new AdapterChangeLanguage(this, languageNames);
        // This layout manager logs an IndexOutOfBoundsException thrown during layout instead of
        // letting it crash the screen.
        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The list is still empty at this point; rows appear only after fetchLanguageNames fills
        // languageNames.
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AdapterChangeLanguage.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // RecyclerView reports NO_POSITION (-1) for a row that is no longer bound, and
                // passing it to get would throw.
                if (position != RecyclerView.NO_POSITION) {
                    DataLanguageList.LanguageName languageName = languageNames.get(position);

                    // Every row whose code matches the tapped row gets flag 1 and all others get
                    // 0; for example, tapping fr in [en, de, fr] yields the flags 0, 0, 1.
                    for (int i = 0; i < languageNames.size(); i++) {
                        if (languageNames.get(i).getLngCode().equals(languageName.getLngCode())) {
                            languageNames.get(i).setIsChecked(1);
                        } else {
                            languageNames.get(i).setIsChecked(0);
                        }
                    }

                    languageCode = languageNames.get(position).getLngCode();

                    // The choice is saved before any strings are downloaded, so it is preselected
                    // the next time this screen opens, even if the user backs out now.
                    prefs.edit().putString("extra_current_lngcode", languageCode).apply();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // ##### click listeners ####

        nextImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        errorView.setOnClickListener(this);

        loadLanguages();
    }

    /**
     * method for loading language names, if network is available, fetch names from online ,
     * otherwise show error state
     */

    private void loadLanguages() {
        // When online, the error panel is hidden and the loader shown before the request starts;
        // when offline, the no-internet panel (type 1) is shown straight away.
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchLanguageNames();
        } else {
            // show no internet error
            showErrorState(1);
        }
    }

    /**
     * show error with specified type
     *
     * @param type : type of error
     */
    private void showErrorState(int type) {
        // The retry label is set for every type, but a type other than 1, 2 or 3 leaves the
        // heading, description and image as they were while still showing the panel.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headingText.setText(Appconstant.localLanguageList.get(191, ""));
            descriptionText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headingText.setText(Appconstant.localLanguageList.get(193, ""));
            descriptionText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            headingText.setText(Appconstant.localLanguageList.get(195, ""));
            descriptionText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }

        // The whole panel is registered as a click target in onCreate, so tapping anywhere on it
        // calls loadLanguages again.
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * hide error message
     */

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:

                onBackPressed();
                break;

            case R.id.imgNext:

                continueWithSelectedLanguage();
                break;

            case R.id.relative_error:

                loadLanguages();
                break;
        }
    }

    /**
     * if internet is available fetch language strings of selected language from server,
     * otherwise show no internet message
     */
    private void continueWithSelectedLanguage() {
        // When offline, the snackbar is shown with source 0, and its action re-enters this method
        // through SnakeBarClickAction.
        if (Utils.isNetworkAvailable(this)) {
            fetchLanguageStrings();
        } else {
            // show no internet message
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    /**
     * fetch language list of names from server
     */
    private void fetchLanguageNames() {
        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        // The header value is computed by Utils.calculateHeader from userId concatenated with
        // accessToken, and both values are also sent as separate parameters.
        Call<DataLanguageList> callLanguageList = quasabexAPI.GetSimpleLanguageTitle(Utils.calculateHeader(userId + accessToken), userId, accessToken);
        callLanguageList.enqueue(new Callback<DataLanguageList>() {
            @Override
            public void onResponse(Call<DataLanguageList> call, Response<DataLanguageList> response) {
                // The loader is hidden before any branch runs, so every outcome, including an
                // exception, leaves it off.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {

                        // Dispatch on msgcode: 1 fills the list, 0 shows the server message and
                        // goes back, 99 shows the no-data panel, 100 ends the session; any other
                        // code does nothing more.
                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getLanguageNames().size() > 0) {

                                // add language name in adapter list

                                languageNames.addAll(response.body().getLanguageNames());

                                DataLanguageList.LanguageName languageName = null;

                                // get current saved language and make it's checked status  1 and others 0

                                for (int i = 0; i < languageNames.size(); i++) {

                                    // The row to move up is matched ignoring case, while the
                                    // checked flag below needs an exact match; for example, a
                                    // saved code EN with a row code en moves that row to the top
                                    // but leaves its flag at 0.
                                    if (languageNames.get(i).getLngCode().equalsIgnoreCase(languageCode))
                                        languageName = languageNames.get(i);

                                    if (languageNames.get(i).getLngCode().equals(languageCode)) {
                                        languageNames.get(i).setIsChecked(1);
                                    } else {
                                        languageNames.get(i).setIsChecked(0);
                                    }
                                }

                                // move current selected item at first position

                                if (languageName != null) {
                                    // Removing the row and inserting it at index 0 moves it to the
                                    // top; for example, [en, de, fr] with fr saved becomes [fr,
                                    // en, de]. If several rows match, the last one found is the
                                    // one moved.
                                    languageNames.remove(languageName);
                                    languageNames.add(0, languageName);
                                }

                                adapter.notifyDataSetChanged();

                            } else {

                                // An empty list closes the screen instead of showing an error
                                // panel.
                                if (ActivityChageAppLanguage.this != null) {
                                    // remove current activity
                                    onBackPressed();
                                }
                            }

                        }

                        // show server message and go back

                        else if (response.body().getMsgcode() == 0) {
                            // The "" + prefix turns a null message into the text "null" instead of
                            // throwing.
                            Utils.showToastShort("" + response.body().getMessage(), ActivityChageAppLanguage.this);
                            onBackPressed();
                        }

                        // no data found

                        else if (response.body().getMsgcode() == 99) {
                            showErrorState(3);
                        }

                        // clear saved preferences and restart from splash screen

                        else if (response.body().getMsgcode() == 100) {
                            if (ActivityChageAppLanguage.this == null)
                                return;
                            // Clearing the preferences removes the user id, token and saved
                            // language, and the task flags drop every activity so the splash
                            // screen starts from scratch.
                            Utils.showToastShort(response.body().getMessage(), ActivityChageAppLanguage.this);

                            prefs.edit().clear().apply();
                            finish();

                            Intent intent = new Intent(ActivityChageAppLanguage.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // server error message
                        showErrorState(2);
                    }
                } catch (Exception e) {
                    // on exception error message
                    showErrorState(2);
                    // A null body is dereferenced without a check above, so it ends here as an
                    // exception and shows error type 2.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataLanguageList> call, Throwable t) {
                // A cancelled call is ignored; any other failure hides the loader and shows error
                // type 2.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    showErrorState(2);
                }
            }
        });
    }

    /**
     * fetch language string of selected language from server (Running on background thread)
     */

    private void fetchLanguageStrings() {
        // The progress dialog's text comes from the string table of the language currently shown.
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        // languageCode holds either the last tapped row or the code read from preferences.
        Call<LanguageModel> call = quasabexAPI.LanguageStringsAPI(languageCode, userId);
        call.enqueue(new Callback<LanguageModel>() {
            @Override
            public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                // The dialog is hidden on every response, before the body is examined.
                Utils.HideProgressDialog();
                try {
                    // An HTTP error shows a snackbar with source 1, whose action retries through
                    // SnakeBarClickAction.
                    if (response.isSuccessful()) {

                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getLanguageStrings().size() > 0) {


                                // The sync value from the response is stored as an int under its
                                // own key, separate from the string language code.
                                getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE).edit().
                                        putInt("extra_user_lng_code", response.body().getSync_app_lang()).apply();

                                languageStrings.clear();
                                languageStrings.addAll(response.body().getLanguageStrings());

                                // The in-memory table and the database table are both emptied
                                // before refilling, so no string id from the previous language
                                // survives if the new set lacks it.
                                Appconstant.localLanguageList.clear();

                                if (db != null)
                                    db.DeleteLanguageTable();

                                for (int i = 0; i < languageStrings.size(); i++) {
                                    Appconstant.localLanguageList.put(languageStrings.get(i).getServerId(), languageStrings.get(i).getLngString());
                                }

                                // The full table is written to the database in one call after it
                                // has been rebuilt, so the stored copy matches memory.
                                db.InsertBulkLngStr(Appconstant.localLanguageList);

                                // The progress dialog was hidden when the response arrived; it is
                                // hidden again here before leaving this screen.
                                Utils.HideProgressDialog();

                                // The dashboard is opened as if coming from the splash screen, and
                                // the task-clearing flags drop every screen already built with the
                                // old strings.
                                Intent intent = new Intent(ActivityChageAppLanguage.this, MainActivity.class);
                                intent.putExtra("_from", "splash");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                // msgcode 1 with no strings only shows a toast, and the screen
                                // stays open.
                                Utils.showToastShort("" + response.body().getMessage(), ActivityChageAppLanguage.this);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityChageAppLanguage.this);
                        }
                    } else {
                        // server error message
                        Utils.ShowLongSnakeBarForServerError(ActivityChageAppLanguage.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    // on exception error message
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LanguageModel> call, Throwable t) {
                // The dialog is hidden even when the call was cancelled, but only a call that was
                // not cancelled shows the snackbar.
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityChageAppLanguage.this, 1, snackBarListener);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // This exit animation pair reverses the one applied in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * class to catch array exception
     */

    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Only IndexOutOfBoundsException is caught, which logs and skips that layout pass; any
            // other exception still propagates.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void SnakeBarClickAction(int _from) {
        // Snackbar sources 0 (no internet) and 1 (server error) both retry
        // continueWithSelectedLanguage; any other value is ignored.
        switch (_from) {
            case 0:
            case 1:
                continueWithSelectedLanguage();
                break;
        }
    }
}
