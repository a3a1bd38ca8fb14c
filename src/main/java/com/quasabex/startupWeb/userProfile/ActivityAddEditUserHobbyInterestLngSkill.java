/*
 * Lets the user edit one list of profile items, chosen by the "info_type" extra (hobby, skill,
 * interest or language), by moving chips between a "selected" and an "available" list and then
 * saving the selection to the server. onCreate fills the shared localized-string map if it is
 * empty, sets the screen labels, reads the stored credentials and calls loadData. loadData calls
 * fetchPrefs, whose callback splits the server list into selectedList and allList and wires both
 * adapters to those same list objects. The adapters' item clicks then move entries between the two
 * lists. The send button serializes selectedList as JSON and posts it, and a success returns
 * RESULT_OK to the caller.
 */
package com.quasabex.startupWeb.userProfile;

import adapter.userProfile.AdapterUserPrefAll;
import adapter.userProfile.AdapterUserPrefSelected;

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
import model.group.DataGetUserPrefForEdit;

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
 * One onClick handles the send, add-custom, close and error-overlay views, dispatching on the
 * clicked view's id.
 */
public class ActivityAddEditUserHobbyInterestLngSkill extends AppCompatActivity  implements View.OnClickListener {

    /**
     * Overlays that are shown and hidden: the loader while fetching, the error panel when loading
     * fails.
     */
    private View loaderView, errorView;
    /**
     * headerText, descText and retryText belong to the error panel and are filled by showError;
     * the other three are the screen's fixed labels. In onCreate a local int named headerText
     * hides the field.
     */
    private TextView headerText, descText, retryText,headerTextView,selectPrefText,selectedText;
    private ImageView errorImage,sendImage,addCustomImage,closeImage;
    SharedPreferences prefs;
    private SqliteDB db;
    /**
     * Both requests are kept in fields and run asynchronously; their onFailure handlers stay
     * silent when the call was cancelled.
     */
    private Call<DataGetUserPrefForEdit> prefCall;
    private Call<SaveHashModel> saveCall;
    private ChipsLayoutManager selectedLayoutManager,allLayoutManager;
    AdapterUserPrefSelected selectedAdapter;
    AdapterUserPrefAll allAdapter;

    /**
     * Rebuilt from scratch on every send, so no entries are left over from an earlier attempt.
     */
    private JSONObject infoJson;
    private JSONArray infoArray;


    private RecyclerView selectedRecycler,allRecycler;
    private EditText customEdit;
    /**
     * userId, accessToken and langCode come from shared preferences in onCreate. customText holds
     * the trimmed text of the custom-entry field while it is being checked.
     */
    private String userId = "",accessToken="",langCode="",customText="";


    /**
     * The adapters are built on these exact list objects, so adding or removing here followed by a
     * notify call is what updates the chips. selectedList holds server items with a non-zero user
     * info id plus any custom entries; allList holds the rest.
     */
    ArrayList<DataGetUserPrefForEdit.AllInfoList> selectedList = new ArrayList<>();
    ArrayList<DataGetUserPrefForEdit.AllInfoList> allList = new ArrayList<>();

    /**
     * Picks which label keys are used, and is sent to the server in both requests and included in
     * both header hash inputs.
     */
    private String infoType="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening animation; onPause sets the matching closing pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // The string map is shared app-wide and is only loaded from SQLite when it is still empty,
        // so later screens reuse it. Each row maps column 0 (int key) to column 1 (text).
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor2 = db.ShowTableLngStrList();
                if (cursor2.getCount() > 0) {
                    cursor2.moveToFirst();
                    while (!cursor2.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor2.getInt(0), cursor2.getString(1));
                        cursor2.moveToNext();
                    }
                }
            } catch (Exception e1) {
                // A database failure is only logged, and the screen goes on with whatever the map
                // holds.
                e1.printStackTrace();
            }
        }
        setContentView(R.layout.activity_user_profile_add_edit_hobby_skill_lng);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        customEdit = (EditText) findViewById(R.id.edtCustom);
        closeImage = (ImageView) findViewById(R.id.imgclose);
        headerTextView = (TextView) findViewById(R.id.txtHeader);
        selectPrefText = (TextView) findViewById(R.id.txtSelectPref);
        selectedText = (TextView) findViewById(R.id.txtSelected);
        selectedRecycler = (RecyclerView) findViewById(R.id.recyclerviewSelected);
        allRecycler = (RecyclerView) findViewById(R.id.recyclerviewAll);
        sendImage = (ImageView) findViewById(R.id.imgSend);
        addCustomImage = (ImageView) findViewById(R.id.imgAddCustomData);


        Bundle getBundle = this.getIntent().getExtras();
        // When there are no extras, finish() only schedules the close and onCreate keeps running
        // with infoType at its empty default. No branch below then matches and every label key
        // stays 0.
        if (getBundle != null) {
            infoType = getBundle.getString("info_type");
        } else {
            finish();
        }


        // keys into the localized string table
        int headerText = 0, selectedHeaderText = 0, selectPref = 0, customEditHint = 0;
        // Matching ignores case, so "Skill" takes the second branch. Each branch sets four keys:
        // the selected-list title, the available-list title, the custom-field hint and the header
        // suffix.
        if(infoType.equalsIgnoreCase("hobby")){
            selectedHeaderText = 369;
            selectPref = 370;
            customEditHint = 371;
            headerText = 446;
        }else if(infoType.equalsIgnoreCase("skill")){
            selectedHeaderText = 372;
            selectPref = 373;
            customEditHint = 374;
            headerText = 447;
        }else if(infoType.equalsIgnoreCase("interest")){
            selectedHeaderText = 375;
            selectPref = 376;
            customEditHint = 377;
            headerText = 448;
        }else if(infoType.equalsIgnoreCase("language")){
            selectedHeaderText = 378;
            selectPref = 378;
            customEditHint = 380;
            headerText = 449;
        }
        // The header is built from two table entries joined by " - ": a fixed key 399 entry
        // followed by the type-specific entry.
        headerTextView.setText(Appconstant.localLanguageList.get(399, "")+ " - " +Appconstant.localLanguageList.get(headerText, ""));
        selectedText.setText(Appconstant.localLanguageList.get(selectedHeaderText, ""));
        selectPrefText.setText(Appconstant.localLanguageList.get(selectPref, ""));
        customEdit.setHint(Appconstant.localLanguageList.get(customEditHint, ""));

        // Missing credentials fall back to "x" and a missing language code to "en". These values
        // go into every request and into both header hashes.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        sendImage.setOnClickListener(this);
        addCustomImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        // The error panel's listener is registered right after this call, in the same main-thread
        // pass. A panel shown synchronously for a missing network is therefore clickable before
        // the user can tap it.
        loadData();

        errorView.setOnClickListener(this);

    }

    /**
     * Also serves as the retry action for the error panel. Without a network it shows error type 1
     * and starts no request.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchPrefs();
        } else {
            showError(1, "");
        }
    }

    /**
     * Type 1 means no connection and type 2 a generic failure; both use fixed table keys. Type 3
     * hides the error header and shows the server's msg as the description. The retry label is set
     * on every call.
     */
    private void showError(int type, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if(type == 3){
            headerText.setVisibility(View.GONE);
            descText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // The view ids here must match the listeners set in onCreate; the error panel's id is
        // relative_error.
        switch (v.getId()) {
            case R.id.imgSend:
                if (Utils.isNetworkAvailable(ActivityAddEditUserHobbyInterestLngSkill.this)) {
                    // An empty selection stops the send with a toast, so the server is not asked
                    // to save an empty list.
                    if (selectedList.size() == 0) {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1006, ""), ActivityAddEditUserHobbyInterestLngSkill.this);
                        return;
                    }
                    try {
                        infoJson = new JSONObject();
                        infoArray = new JSONArray();

                        // Each selected item becomes an object with info_id, info_name,
                        // user_info_id and is_verify. Custom entries were built with zeros for
                        // their numeric constructor arguments, and those zeros go out as they are.
                        for (int i = 0; i < selectedList.size(); i++) {
                            JSONObject json = new JSONObject();
                            json.put("info_id", selectedList.get(i).getMainInfoId());
                            json.put("info_name", selectedList.get(i).getInfoName());
                            json.put("user_info_id", selectedList.get(i).getUserInfoId());
                            json.put("is_verify", selectedList.get(i).getIsVerify());
                            infoArray.put(json);
                        }

                        // Resulting body shape:
                        // {"infos":[{"info_id":…,"info_name":…,"user_info_id":…,"is_verify":…},
                        // …]}.
                        infoJson.put("infos", infoArray);
                        Utils.hideKeyboard(ActivityAddEditUserHobbyInterestLngSkill.this);
                        // The progress dialog opened here is closed at the start of both
                        // onResponse and onFailure.
                        Utils.ShowProgressDialog(ActivityAddEditUserHobbyInterestLngSkill.this, Appconstant.localLanguageList.get(950, ""));
                        RequestBody jsonPart = null;
                        if (infoJson != null && infoJson.length() > 0) {
                            try {
                                // The object is serialized and parsed back, and the copy becomes
                                // the JSON body. If that fails, jsonPart stays null and is still
                                // passed to the call.
                                JSONObject bodyJson = new JSONObject(String.valueOf(infoJson));
                                jsonPart = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Each scalar is sent as its own form-data part alongside the JSON part.
                        RequestBody RequestuserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                        RequestBody RequestaccessToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
                        RequestBody RequestlangId = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
                        RequestBody RequestinfoType = RequestBody.create(MediaType.parse("multipart/form-data"), infoType+"");
                        // The hash input here is userId+accessToken+langCode+infoType, a different
                        // order from fetchPrefs. With userId "7", token "ab", lang "en" and type
                        // "hobby", this call hashes "7abenhobby" while the fetch hashes
                        // "7abhobbyen".
                        saveCall = APIclient.getClient().create(QuasabexAPI.class).SendUserPref(
                                Utils.calculateHeader(userId + accessToken + langCode + infoType),
                                RequestuserId,
                                RequestaccessToken,
                                RequestlangId,
                                RequestinfoType,
                                jsonPart);

                        // Retrofit delivers these callbacks on the Android main thread, so they
                        // can update views and finish the activity directly.
                        saveCall.enqueue(new Callback<SaveHashModel>() {
                            @Override
                            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                                Utils.HideProgressDialog();
                                try {
                                    if (response.isSuccessful()) {
                                        // Code 1: toast the server message, return RESULT_OK with
                                        // an empty intent, and close. Code 0 only toasts and keeps
                                        // the screen open so the user can retry.
                                        if (response.body().getMsgcode() == 1) {
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditUserHobbyInterestLngSkill.this);
                                            Intent returnIntent = new Intent();
                                            setResult(RESULT_OK, returnIntent);
                                            finish();
                                        } else if (response.body().getMsgcode() == 0) {
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditUserHobbyInterestLngSkill.this);
                                        } else if (response.body().getMsgcode() == 99) {
                                            // Code 99 hands off to the shared logout helper; this
                                            // activity itself stays open.
                                            Utils.UserPrefLogout(getApplicationContext());
                                        } else if (response.body().getMsgcode() == 100) {
                                            Utils.showToastShort(response.body().getMessage(), ActivityAddEditUserHobbyInterestLngSkill.this);
                                            // Code 100 wipes every stored preference, closes this
                                            // screen and restarts at the splash screen.
                                            // NEW_TASK|CLEAR_TASK drops the whole back stack.
                                            prefs.edit().clear().apply();
                                            finish();
                                            Intent mIntent = new Intent(ActivityAddEditUserHobbyInterestLngSkill.this, SplashScreenActivity.class);
                                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(mIntent);
                                        }
                                    } else {
                                        Utils.showToastShortForErrorOccured(ActivityAddEditUserHobbyInterestLngSkill.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                                Utils.HideProgressDialog();
                                // A cancelled call gets no toast; other failures show the generic
                                // error toast.
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityAddEditUserHobbyInterestLngSkill.this);
                                }
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToastShortForNoInternet(ActivityAddEditUserHobbyInterestLngSkill.this);
                }
                break;
            case R.id.imgAddCustomData:
                // The text is trimmed first, so inner spaces are rejected and outer ones are not.
                // "  chess " becomes "chess" and is added, while "rock climbing" gets the key 952
                // toast. An empty field gets the key 951 toast.
                customText = customEdit.getText().toString().trim();
                if (!customText.contains(" ")) {
                    if (customText.isEmpty()) {
                        Utils.showToastShort(Appconstant.localLanguageList.get(951, ""), ActivityAddEditUserHobbyInterestLngSkill.this);
                        return;
                    } else {
                        //send to temp adapter
                        selectedList.add(new DataGetUserPrefForEdit.AllInfoList(0, 0, customText.trim(), 0));
                        // Before a successful fetch there is no adapter yet. The entry still stays
                        // in selectedList and appears once fetchPrefs builds the adapter on that
                        // list.
                        if (selectedAdapter != null) {
                            selectedAdapter.notifyDataSetChanged();
                        }
                        customEdit.setText("");
                        customText = "";
                    }

                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(952, ""), ActivityAddEditUserHobbyInterestLngSkill.this);
                }
                break;

            case R.id.imgclose:
                // Routes through onBackPressed so the keyboard is hidden before finishing.
                onBackPressed();
                break;

            case R.id.relative_error:
                // Tapping the error panel retries the full load, including the network check.
                loadData();
                break;
        }
    }


    private void fetchPrefs() {
        loaderView.setVisibility(View.VISIBLE);
        // The header hash input is userId+accessToken+infoType+langCode. Plain strings are passed
        // here, while the save call uses multipart bodies.
        prefCall = APIclient.getClient().create(QuasabexAPI.class).GetUserHobbyLngSkill(
                Utils.calculateHeader(userId + accessToken+ infoType+ langCode),
                userId,
                accessToken,
                langCode,
                infoType
        );

        prefCall.enqueue(new Callback<DataGetUserPrefForEdit>() {
            @Override
            public void onResponse(Call<DataGetUserPrefForEdit> call, Response<DataGetUserPrefForEdit> response) {
                // The loader is hidden first on every response, whatever its outcome.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // Only code 1 with a non-empty list builds the UI; an empty list with code
                        // 1 shows the server message as error type 3.
                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getAllInfoList().size() > 0) {

                                // A user info id of 0 marks an item the user does not have yet.
                                // With ids [0, 12, 0], items 1 and 3 go to allList and item 2 goes
                                // to selectedList, keeping server order within each list.
                                for (int j = 0; j < response.body().getAllInfoList().size(); j++) {
                                    DataGetUserPrefForEdit.AllInfoList model = response.body().getAllInfoList().get(j);
                                    if (model.getUserInfoId() == 0) {
                                        allList.add(model);
                                    } else {
                                        selectedList.add(model);
                                    }
                                }
                                selectedRecycler.setHasFixedSize(true);
                                allRecycler.setHasFixedSize(true);
                                // Both lists get the same item_space gap horizontally and
                                // vertically between chips.
                                selectedRecycler.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));
                                allRecycler.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));


                                // Chips flow left to right and wrap into new rows of at most four.
                                // The resolver aligns every chip to the row start, and
                                // withLastRow(true) includes the last row in layout.
                                selectedLayoutManager = ChipsLayoutManager.newBuilder(ActivityAddEditUserHobbyInterestLngSkill.this).setChildGravity(Gravity.CENTER_HORIZONTAL).setScrollingEnabled(true).setMaxViewsInRow(4).setGravityResolver(new IChildGravityResolver() {
                                    @Override
                                    public int getItemGravity(int i) {
                                        return Gravity.START;
                                    }
                                }).setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).withLastRow(true).build();

                                allLayoutManager = ChipsLayoutManager.newBuilder(ActivityAddEditUserHobbyInterestLngSkill.this).setChildGravity(Gravity.CENTER_HORIZONTAL).setScrollingEnabled(true).setMaxViewsInRow(4).setGravityResolver(new IChildGravityResolver() {
                                    @Override
                                    public int getItemGravity(int i) {
                                        return Gravity.START;
                                    }
                                }).setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).withLastRow(true).build();


                                selectedRecycler.setLayoutManager(selectedLayoutManager);
                                allRecycler.setLayoutManager(allLayoutManager);

                                // The adapters keep references to selectedList and allList, so the
                                // click handlers below change the lists directly and only need to
                                // notify.
                                selectedAdapter = new AdapterUserPrefSelected(ActivityAddEditUserHobbyInterestLngSkill.this, selectedList);
                                allAdapter = new AdapterUserPrefAll(ActivityAddEditUserHobbyInterestLngSkill.this, allList);

                                selectedRecycler.setAdapter(selectedAdapter);
                                allRecycler.setAdapter(allAdapter);

                                // Removing the item animator stops change animations when whole
                                // lists are refreshed after each move.
                                selectedRecycler.setItemAnimator(null);
                                allRecycler.setItemAnimator(null);

                                // Nested scrolling is turned off on both recyclers, through
                                // ViewCompat and directly, so they do not take scroll gestures for
                                // themselves.
                                ViewCompat.setNestedScrollingEnabled(selectedRecycler,false);
                                selectedRecycler.setNestedScrollingEnabled(false);

                                ViewCompat.setNestedScrollingEnabled(allRecycler,false);
                                allRecycler.setNestedScrollingEnabled(false);

                                // Tapping an available chip moves it to the end of the selected
                                // list. With allList [A, B, C], a tap on position 1 leaves allList
                                // [A, C] and appends B to selectedList.
                                allAdapter.setOnItemClickListener(new AdapterUserPrefAll.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position, int id) {
                                        boolean onItemClick = false;
                                        // The single & evaluates both sides, which has no side
                                        // effects here. The move runs only for a real view and a
                                        // valid adapter position.
                                        if ((view != null) & (position != RecyclerView.NO_POSITION)) {
                                            onItemClick = true;
                                        }
                                        if (onItemClick) {

                                            try {
                                                DataGetUserPrefForEdit.AllInfoList m ;
                                                m = allList.get(position);
                                                selectedList.add(m);
                                                allList.remove(m);
                                                selectedAdapter.notifyDataSetChanged();
                                                // The source list gets a precise removal at the
                                                // tapped position, while the target list is fully
                                                // refreshed because the item was appended.
                                                allAdapter.notifyItemRemoved(position);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });

                                // Mirror of the handler above: tapping a selected chip, custom
                                // ones included, sends it back to the end of allList.
                                selectedAdapter.setOnItemClickListener(new AdapterUserPrefSelected.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position, int id) {
                                        boolean onItemClick = false;
                                        if ((view != null) & (position != RecyclerView.NO_POSITION)) {
                                            onItemClick = true;
                                        }
                                        if (onItemClick) {

                                            try {
                                                DataGetUserPrefForEdit.AllInfoList m ;
                                                m = selectedList.get(position);
                                                allList.add(m);
                                                selectedList.remove(m);
                                                allAdapter.notifyDataSetChanged();
                                                // Any exception from a stale position is caught and
                                                // logged, so a bad tap leaves both lists unchanged.
                                                selectedAdapter.notifyItemRemoved(position);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                // A final full refresh after wiring makes both lists draw their
                                // initial contents.
                                selectedAdapter.notifyDataSetChanged();
                                allAdapter.notifyDataSetChanged();
                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 shows the server's message on the error panel; tapping it
                            // reloads.
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // Codes 99 and 100 are handled the same way as in the save callback:
                            // the logout helper, or a full preference wipe and restart at the
                            // splash screen.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddEditUserHobbyInterestLngSkill.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent mIntent = new Intent(ActivityAddEditUserHobbyInterestLngSkill.this, SplashScreenActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mIntent);
                        }
                    } else {
                        // A non-2xx HTTP status and any exception while handling the body both
                        // show the generic error type 2.
                        showError(2, "");
                    }
                } catch (Exception e) {
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGetUserPrefForEdit> call, Throwable t) {
                // A transport failure only hides the loader and toasts. The error panel, which is
                // the retry path, is not made visible here.
                loaderView.setVisibility(View.GONE);
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(ActivityAddEditUserHobbyInterestLngSkill.this);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(ActivityAddEditUserHobbyInterestLngSkill.this);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the closing animation pair whenever the screen pauses, which includes the pause
        // that comes with finishing.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
