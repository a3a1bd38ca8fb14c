/*
 * Lets the user edit the keyhash tags attached to one portfolio entry. It reads portfolio_id and
 * master_cat_id from the launching intent, fetches every keyhash for that pair through Retrofit,
 * and splits them into an unassigned list and a selected list, each shown as rows of chips.
 * Tapping a chip moves its item between the two shared ArrayLists, and typed text can be added to
 * the selected list as a custom entry. On send, the selected list is turned into a JSON array and
 * posted with the stored user credentials as multipart parts, and a message code of 1 finishes
 * with RESULT_OK. Visible text comes from Appconstant.localLanguageList, which is filled from
 * SQLite when it is empty.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.portfolio.AdapterPortfolioKeyhashAll;
import adapter.portfolio.AdapterPortfolioKeyhashSelected;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.util.ArrayList;

import model.SaveHashModel;
import model.portfolio.DataPortfolioKeyhash;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Implements View.OnClickListener itself, so one onClick switch on view id handles send,
 * add-custom, close and the error panel's retry.
 */
public class ActivityAddEditPortfolioKeyhash extends AppCompatActivity implements View.OnClickListener {
    private View loaderView;
    private View errorView;
    private ImageView errorImage, closeButton, sendButton, addCustomButton;
    private TextView headerTitle, errorHeadline, errorDescription, selectPrefLabel, selectedLabel, retryText;
    private EditText customDataInput;
    private RecyclerView allRecycler, selectedRecycler;
    /**
     * Rebuilt from scratch on every send, so nothing from an earlier attempt is carried into the
     * next request.
     */
    private JSONObject requestJson;
    /**
     * Holds the latest save request; its onFailure stays silent when the call was canceled.
     */
    private Call<SaveHashModel> saveCall;
    AdapterPortfolioKeyhashSelected selectedAdapter;
    AdapterPortfolioKeyhashAll allAdapter;
    private ChipsLayoutManager selectedLayoutManager, allLayoutManager;
    /**
     * Both lists are created in the constructor and never reassigned, so the adapters built in the
     * fetch callback hold these same instances. Items move between the lists by reference.
     */
    ArrayList<DataPortfolioKeyhash.AllPortfolioKeyhashList> allList, selectedList;
    SharedPreferences prefs;
    private SqliteDB db;
    /**
     * Holds the latest list request; as with saveCall, a canceled call shows no error.
     */
    private Call<DataPortfolioKeyhash> portfolioCall;
    private JSONArray keyhashArray;
    /**
     * These defaults are replaced in onCreate from shared preferences, where a missing user id or
     * token becomes "x" and a missing language becomes "en". customText only holds the trimmed
     * input while an add-custom click is handled.
     */
    private String userId = "", accessToken = "", langCode = "", customText = "";
    /**
     * Stay 0 unless the intent extras carry them, because Bundle.getInt returns 0 for an absent
     * key.
     */
    private int portfolioId = 0, masterCatId = 0;

    /**
     * The lists are allocated before onCreate, so the click handlers and the fetch callback can
     * add to them without null checks.
     */
    public ActivityAddEditPortfolioKeyhash() {
        allList = new ArrayList<>();
        selectedList = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the enter animation pair; onPause plays the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // The shared string map is read from SQLite only when it is empty, so a map already filled
        // elsewhere is reused. Each cursor row gives column 0 as the integer key and column 1 as
        // the text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor lngString = db.ShowTableLngStrList();
                if (lngString.getCount() > 0) {
                    lngString.moveToFirst();
                    while (!lngString.isAfterLast()) {
                        Appconstant.localLanguageList.put(lngString.getInt(0), lngString.getString(1));
                        lngString.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_portfolio_add_edit_keyhash);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeadline = (TextView) findViewById(R.id.txtHeadetText);
        errorDescription = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        customDataInput = (EditText) findViewById(R.id.edtCustom);
        closeButton = (ImageView) findViewById(R.id.imgclose);
        headerTitle = (TextView) findViewById(R.id.txtHeader);
        selectPrefLabel = (TextView) findViewById(R.id.txtSelectPref);
        selectedLabel = (TextView) findViewById(R.id.txtSelected);
        selectedRecycler = (RecyclerView) findViewById(R.id.recyclerviewSelected);
        allRecycler = (RecyclerView) findViewById(R.id.recyclerviewAll);
        sendButton = (ImageView) findViewById(R.id.imgSend);
        addCustomButton = (ImageView) findViewById(R.id.imgAddCustomData);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.portfolioId = extras.getInt("portfolio_id");
            this.masterCatId = extras.getInt("master_cat_id");
        } else {
            finish();
        }
        // Each label is looked up by integer id with "" as the default, so an id missing from the
        // map shows blank text instead of failing.
        headerTitle.setText(Appconstant.localLanguageList.get(1171, ""));
        selectedLabel.setText(Appconstant.localLanguageList.get(849, ""));
        selectPrefLabel.setText(Appconstant.localLanguageList.get(850, ""));
        customDataInput.setHint(Appconstant.localLanguageList.get(851, ""));
        // Credentials and language are read from the same private preferences file that the
        // message-code-100 branches clear.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");
        sendButton.setOnClickListener(this);
        addCustomButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // Starts the first load; the retry tap on the error panel calls the same method again.
        loadContent();
    }
    /**
     * Used for both the first load and retry. With a network it hides the error panel, shows the
     * loader and starts the fetch; the fetch callbacks hide the loader again. Without a network it
     * shows error type 1.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchPortfolioKeyhashList();
        } else {
            showError(1, "");
        }
    }

    /**
     * requestId picks the panel content: 1 for no network, 2 for a failed or unreadable fetch, 3
     * for showing the server's message text with the headline hidden. msg is read only for type 3.
     */
    private void showError(int requestId, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (requestId == 1) {
            errorHeadline.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (requestId == 2) {
            errorHeadline.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (requestId == 3) {
            errorHeadline.setVisibility(View.GONE);
            errorDescription.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_hasgtag);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Dispatches on view id, and each case returns, so nothing falls through. index is the loop
     * counter for building the send payload, and zero is the boxed 0 passed for the numeric fields
     * of a custom entry.
     */
    @Override
    public void onClick(View view) {
        Integer zero = 0;
        int itemId = view.getId();
        int index = 0;
        switch (itemId) {
            case R.id.imgAddCustomData: {
                // The text is trimmed before the space check, so only inner spaces are rejected,
                // with toast 1005. For example "  fintech " becomes "fintech" and is added, while
                // "fin tech" is rejected. Empty input gets toast 1004.
                customText = customDataInput.getText().toString().trim();
                if (!customText.contains(" ")) {
                    if (customText.isEmpty()) {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1004, ""), this);
                    } else {
                        // A custom entry gets 0 for all three numeric constructor arguments and
                        // the trimmed text as its name.
                        selectedList.add(new DataPortfolioKeyhash.AllPortfolioKeyhashList(zero, zero, customText.trim(), zero));
                        // selectedAdapter stays null until a fetch returns a non-empty list. The
                        // entry still goes into selectedList and appears once that adapter is
                        // built around the same list.
                        if (selectedAdapter != null) {
                            selectedAdapter.notifyDataSetChanged();
                        }
                        // The input and customText are cleared only after a successful add, so
                        // rejected text stays in the box to be corrected.
                        customDataInput.setText("");
                        customText = "";
                    }
                    return;
                }
                Utils.showToastShort(Appconstant.localLanguageList.get(1005, ""), this);
                return;
            }
            case R.id.imgSend: {
                // The network is checked first and the selection second; an empty selection gets
                // toast 1006 and no request is made.
                if (Utils.isNetworkAvailable(this)) {
                    if (selectedList.size() != 0) {
                        try {
                            // The payload follows selectedList order. For example, two selected
                            // items give {"keyhash":[{...},{...}]}, where each object has
                            // keyhash_id, keyhash_name, portfolio_assign_keyhash_id and is_verify.
                            requestJson = new JSONObject();
                            keyhashArray = new JSONArray();
                            while (index < selectedList.size()) {
                                JSONObject hashObj = new JSONObject();
                                hashObj.put("keyhash_id", selectedList.get(index).getMasterCatKeyhashId());
                                hashObj.put("keyhash_name", selectedList.get(index).getKeyhashName());
                                hashObj.put("portfolio_assign_keyhash_id", selectedList.get(index).getPortfolioAssignKeyhashId());
                                hashObj.put("is_verify", selectedList.get(index).getIsVerify());
                                keyhashArray.put(hashObj);
                                index = index + 1;
                            }
                            requestJson.put("keyhash", keyhashArray);
                            // The progress dialog shown here is hidden first thing in both
                            // callbacks.
                            Utils.hideKeyboard(this);
                            Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
                            RequestBody serverBody = null;
                            // requestJson always has the "keyhash" key at this point, so the guard
                            // passes. The copy is made by parsing its string form again, and
                            // serverBody stays null only if that parse throws.
                            if (this.requestJson != null && this.requestJson.length() > 0) {
                                try {
                                    serverBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(this.requestJson)).toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Each scalar value goes out as its own multipart/form-data part.
                            RequestBody uId = RequestBody.create(MediaType.parse("multipart/form-data"), this.userId);
                            RequestBody tOken = RequestBody.create(MediaType.parse("multipart/form-data"), this.accessToken);
                            RequestBody langBody = RequestBody.create(MediaType.parse("multipart/form-data"), this.langCode);
                            RequestBody masterCatBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.masterCatId));
                            RequestBody portfolioBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.portfolioId));
                            // The header is computed by Utils.calculateHeader from userId,
                            // accessToken, langCode, masterCatId and portfolioId joined in that
                            // order. The fetch below joins the same values in a different order,
                            // with both ids before langCode.
                            saveCall = APIclient.getClient().create(QuasabexAPI.class).SendPortfolioKeyhash(Utils.calculateHeader(this.userId + this.accessToken + this.langCode + this.masterCatId + this.portfolioId), uId, tOken, langBody, portfolioBody, masterCatBody, serverBody);
                            // enqueue runs the request off the main thread, and Retrofit on
                            // Android delivers the callbacks on the main thread, so they can touch
                            // views and finish the activity.
                            saveCall.enqueue(new Callback<SaveHashModel>() {
                                @Override
                                public final void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                                    Utils.HideProgressDialog();
                                    try {
                                        // Message code 1 shows the server message, sets RESULT_OK
                                        // and finishes. Code 0 shows the message and stays open.
                                        // Code 99 calls Utils.UserPrefLogout. Code 100 clears
                                        // preferences and restarts at the splash screen. Any other
                                        // code does nothing visible.
                                        if (response.isSuccessful()) {
                                            if (response.body().getMsgcode() == 1) {
                                                Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditPortfolioKeyhash.this);
                                                Intent intent = new Intent();
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            } else if (response.body().getMsgcode() == 0) {
                                                Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditPortfolioKeyhash.this);
                                            } else {
                                                if (response.body().getMsgcode() == 99) {
                                                    Utils.UserPrefLogout(getApplicationContext());
                                                } else {
                                                    if (response.body().getMsgcode() == 100) {
                                                        Utils.showToastShort(response.body().getMessage(), ActivityAddEditPortfolioKeyhash.this);
                                                        // Preferences are cleared before the splash screen
                                                        // starts, so it finds no stored id or token.
                                                        prefs.edit().clear().apply();
                                                        finish();
                                                        Intent intent = new Intent(ActivityAddEditPortfolioKeyhash.this, SplashScreenActivity.class);
                                                        // NEW_TASK together with CLEAR_TASK removes every
                                                        // existing activity in the task, so back cannot
                                                        // return here.
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                        return;
                                                    }
                                                }
                                            }
                                        } else {
                                            // A non-2xx response shows a fixed English toast
                                            // instead of a localized string.
                                            Utils.showToastShort("Something wrong. Try again", ActivityAddEditPortfolioKeyhash.this);
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public final void onFailure(Call<SaveHashModel> call, Throwable t) {
                                    Utils.HideProgressDialog();
                                    // A canceled call gives no toast, but the dialog is still
                                    // hidden above.
                                    if (!call.isCanceled()) {
                                        t.printStackTrace();
                                        Utils.showToastShort("Something wrong. Try again", ActivityAddEditPortfolioKeyhash.this);
                                    }
                                }
                            });
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    Utils.showToastShort(Appconstant.localLanguageList.get(1006, ""), this);
                    return;
                }
                Utils.showToastShortForNoInternet(this);
                return;
            }
            case R.id.imgclose : {
                // Close goes through onBackPressed so the keyboard is hidden before finishing.
                onBackPressed();
                return;
            }
            case R.id.relative_error : {
                // Retry reruns the whole load, including the network check.
                loadContent();
                return;
            }
        }

    }

    /**
     * Loads every keyhash for the current portfolio and category, and on success builds both chip
     * lists, their layout managers, adapters and move-on-tap listeners.
     */
    private void fetchPortfolioKeyhashList() {
        portfolioCall = APIclient.getClient().create(QuasabexAPI.class).GetPortfolioKeyhashlist(Utils.calculateHeader(userId + accessToken + masterCatId + portfolioId + langCode), userId, accessToken, langCode, portfolioId, masterCatId);
        portfolioCall.enqueue(new Callback<DataPortfolioKeyhash>() {
            @Override
            public final void onResponse(Call<DataPortfolioKeyhash> call, Response<DataPortfolioKeyhash> response) {
                // The loader is hidden before the response is examined, so every outcome of a
                // completed call leaves it hidden.
                ActivityAddEditPortfolioKeyhash.this.loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // An empty list returns without building adapters, leaving both
                            // recyclers empty and selectedAdapter null.
                            if (response.body().getAllPortfolioKeyhashList().size() > 0) {
                                // Unassigned keyhashes go to the "all" list, assigned ones to the "selected" list
                                for (int i = 0; i < response.body().getAllPortfolioKeyhashList().size(); i++) {
                                    DataPortfolioKeyhash.AllPortfolioKeyhashList data = response.body().getAllPortfolioKeyhashList().get(i);
                                    // For example, items whose assign ids are 0, 12 and 0 put the
                                    // first and third into allList and the second into
                                    // selectedList.
                                    if (data.getPortfolioAssignKeyhashId() == 0) {
                                        allList.add(data);
                                    } else {
                                        selectedList.add(data);
                                    }
                                }
                                // Fixed size lets RecyclerView skip a full relayout of itself when
                                // only its items change.
                                selectedRecycler.setHasFixedSize(true);
                                allRecycler.setHasFixedSize(true);
                                // The same item_space dimension is used for both horizontal and
                                // vertical spacing between chips.
                                selectedRecycler.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));
                                allRecycler.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));
                                ActivityAddEditPortfolioKeyhash activity = ActivityAddEditPortfolioKeyhash.this;
                                // Chips flow horizontally with at most 4 per row, each item
                                // aligned to the start, and the last row is included in the
                                // layout.
                                selectedLayoutManager = ChipsLayoutManager.newBuilder(activity).setChildGravity(Gravity.CENTER_HORIZONTAL).setScrollingEnabled(true).setMaxViewsInRow(4).setGravityResolver(new IChildGravityResolver() {
                                    @Override
                                    public final int getItemGravity(int i) {
                                        return Gravity.START;
                                    }
                                }).setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).withLastRow(true).build();
                                ActivityAddEditPortfolioKeyhash activity2 = ActivityAddEditPortfolioKeyhash.this;
                                // A second manager is built because one layout manager can be
                                // attached to only one RecyclerView at a time.
                                allLayoutManager = ChipsLayoutManager.newBuilder(activity2).setChildGravity(Gravity.CENTER_HORIZONTAL).setScrollingEnabled(true).setMaxViewsInRow(4).setGravityResolver(new IChildGravityResolver() {
                                    @Override
                                    public final int getItemGravity(int i) {
                                        return Gravity.START;
                                    }
                                }).setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).withLastRow(true).build();
                                selectedRecycler.setLayoutManager(ActivityAddEditPortfolioKeyhash.this.selectedLayoutManager);
                                allRecycler.setLayoutManager(ActivityAddEditPortfolioKeyhash.this.allLayoutManager);
                                ActivityAddEditPortfolioKeyhash activity3 = ActivityAddEditPortfolioKeyhash.this;
                                // The adapters wrap the shared lists directly, so later add and
                                // remove calls on the lists show up after a notify.
                                selectedAdapter = new AdapterPortfolioKeyhashSelected(activity3, selectedList);
                                ActivityAddEditPortfolioKeyhash activity4 = ActivityAddEditPortfolioKeyhash.this;
                                allAdapter = new AdapterPortfolioKeyhashAll(activity4, allList);
                                selectedRecycler.setAdapter(ActivityAddEditPortfolioKeyhash.this.selectedAdapter);
                                allRecycler.setAdapter(ActivityAddEditPortfolioKeyhash.this.allAdapter);
                                // Removing the item animator makes moved chips appear and
                                // disappear without animation.
                                selectedRecycler.setItemAnimator(null);
                                allRecycler.setItemAnimator(null);
                                // Nested scrolling is turned off on both recyclers, through
                                // ViewCompat and directly, so they do not take part in nested
                                // scrolling with a parent.
                                ViewCompat.setNestedScrollingEnabled(selectedRecycler, false);
                                selectedRecycler.setNestedScrollingEnabled(false);
                                ViewCompat.setNestedScrollingEnabled(allRecycler, false);
                                allRecycler.setNestedScrollingEnabled(false);
                                // A tapped chip is found by position, appended to selectedList and
                                // removed from allList. The selected list gets a full refresh
                                // because the new item sits at its end, while the all list gets a
                                // targeted removal at the old position.
                                allAdapter.setOnItemClickListener(new AdapterPortfolioKeyhashAll.OnItemClickListener() {
                                    @Override
                                    public final void onItemClick(View view, int position, int viewId) {
                                        // The single & evaluates both sides, which is harmless for
                                        // two booleans.
                                        if ((view != null) & (position != RecyclerView.NO_POSITION)) {
                                            try {
                                                // A stale position, for example one out of range
                                                // after a fast double tap, throws inside the try and
                                                // is only logged.
                                                DataPortfolioKeyhash.AllPortfolioKeyhashList keyHash = allList.get(position);
                                                selectedList.add(keyHash);
                                                allList.remove(keyHash);
                                                selectedAdapter.notifyDataSetChanged();
                                                allAdapter.notifyItemRemoved(position);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                // Mirror of the listener above: a tapped selected chip is appended
                                // to allList and removed from selectedList.
                                selectedAdapter.setOnItemClickListener(new AdapterPortfolioKeyhashSelected.OnItemClickListener() {
                                    @Override
                                    public final void onItemClick(View view, int position, int viewId) {
                                        if ((view != null) & (position != RecyclerView.NO_POSITION)) {
                                            try {
                                                DataPortfolioKeyhash.AllPortfolioKeyhashList keyHash = selectedList.get(position);
                                                allList.add(keyHash);
                                                selectedList.remove(keyHash);
                                                allAdapter.notifyDataSetChanged();
                                                selectedAdapter.notifyItemRemoved(position);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                // The adapters already hold the filled lists; this refresh runs
                                // after both listeners are attached.
                                selectedAdapter.notifyDataSetChanged();
                                allAdapter.notifyDataSetChanged();
                            } else {
                                return;
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Codes 0 and 99 both show the server message through error type 3.
                            // Unlike the save callback, 99 here does not call UserPrefLogout.
                            ActivityAddEditPortfolioKeyhash.this.showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            ActivityAddEditPortfolioKeyhash.this.showError(3, response.body().getMessage());
                        } else {
                            // Code 100 is handled the same way as in the save callback: toast,
                            // clear preferences, finish, and restart the splash screen in a
                            // cleared task.
                            if (response.body().getMsgcode() == 100) {
                                Utils.showToastShort(response.body().getMessage(), ActivityAddEditPortfolioKeyhash.this);
                                ActivityAddEditPortfolioKeyhash.this.prefs.edit().clear().apply();
                                ActivityAddEditPortfolioKeyhash.this.finish();
                                Intent intent = new Intent(ActivityAddEditPortfolioKeyhash.this, SplashScreenActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ActivityAddEditPortfolioKeyhash.this.startActivity(intent);
                                return;
                            }
                        }
                    } else {
                        // A non-2xx response shows error type 2, whose panel tap retries the load.
                        ActivityAddEditPortfolioKeyhash.this.showError(2, "");
                        return;
                    }
                } catch (Exception e) {
                    // Any exception during handling, for example from a null body, also ends in
                    // error type 2.
                    ActivityAddEditPortfolioKeyhash.this.showError(2, "");
                }
            }

            @Override
            public final void onFailure(Call<DataPortfolioKeyhash> call, Throwable t) {
                // For a canceled call neither the error nor the loader change is applied, so the
                // loader keeps its state.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    ActivityAddEditPortfolioKeyhash.this.showError(2, "");
                    if (ActivityAddEditPortfolioKeyhash.this.loaderView != null) {
                        ActivityAddEditPortfolioKeyhash.this.loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Hides the keyboard, then finishes without setting a result, so the caller receives
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);
        finish();
    }

    /**
     * Runs on every pause, not only on finish, and applies the exit animation pair that mirrors
     * the one set in onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
