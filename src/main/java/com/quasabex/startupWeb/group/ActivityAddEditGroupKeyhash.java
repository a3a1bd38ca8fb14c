/*
 * Lets the user pick the keyhash tags attached to one group. It loads the group's keyhashes from
 * the server, sorts them into a selected list and an available list shown as rows of chips, and
 * posts the selected list back. onCreate reads group_id and master_cat_id from the launching
 * intent and the user id, access token and language code from shared preferences, then loadData
 * starts the fetch. Tapping a chip moves that entry to the other list, typed custom entries are
 * appended to the selected list, and a success code from the send request returns RESULT_OK to the
 * caller. Both requests handle codes 99 and 100 the same way.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupKeyhashAll;
import adapter.group.AdapterGroupKeyhashSelected;

import android.app.Activity;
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
import model.group.DataGroupKeyhash;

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
 * Activity that edits a group's keyhashes through two chip lists. It handles its own clicks for
 * the close, add-custom, send and error-retry views in one onClick switch.
 */
public class ActivityAddEditGroupKeyhash extends AppCompatActivity implements View.OnClickListener {

    /**
     * The loader and the error panel are toggled by loadData, showError, hideError and the fetch
     * callbacks, so at most one of them is meant to be visible during a load.
     */
    private View loaderView, errorView;

    private TextView errorTitle, errorDesc, retryText, txtSelected, txtSelectPref;
    private ImageView errorImage, imgclose, imgSend, imgAddCustomData;
    private TextView txtHeader;
    private EditText edtCustom;

    /**
     * Both adapters are created only after a fetch returns at least one keyhash, so either can
     * still be null before that.
     */
    AdapterGroupKeyhashSelected adapterGroupKeyhashSelected;
    AdapterGroupKeyhashAll adapterGroupKeyhashAll;

    /**
     * Shared database helper, used here only to fill Appconstant.localLanguageList when it is
     * empty.
     */
    private SqliteDB db;
    SharedPreferences prefs;

    /**
     * Filled from preferences in onCreate, where a missing id or token falls back to "x" and a
     * missing language falls back to "en". All three go into every request and its header hash.
     */
    private String userID = "", accessToken = "", languageCode = "";
    /**
     * Read from the intent extras and left at 0 if the activity starts without extras.
     */
    private int group_id = 0, master_cat_id = 0;

    /**
     * Scratch holder for the trimmed custom text, reset to "" after each successful add.
     */
    private String strcustomkeyhash = "";
    /**
     * Entries that will be sent. It holds server entries with a nonzero group assignment id,
     * entries tapped in the available list and typed custom entries.
     */
    ArrayList<DataGroupKeyhash.AllGroupKeyhashList> selectedlist = new ArrayList<>();
    /**
     * Entries shown as available to add: server entries whose group assignment id is 0, plus any
     * entry tapped away from the selected list.
     */
    ArrayList<DataGroupKeyhash.AllGroupKeyhashList> alllist = new ArrayList<>();
    private ChipsLayoutManager layoutManagerSelected, layoutManagerAll;
    private RecyclerView SelectedRecyclerView, AllRecyclerView;
    /**
     * Request body parts, rebuilt from scratch on every send tap.
     */
    private JSONObject mainObject;
    private JSONArray countriesarray;

    /**
     * The pending fetch and send calls. Their onFailure callbacks stay silent when the call was
     * cancelled.
     */
    private Call<DataGroupKeyhash> groupKeyhashCall;
    private Call<SaveHashModel> SendGrouphashcall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the opening transition; onPause sets the matching closing pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        db = SqliteDB.getInstance(this);
        // Fills the shared label table from the local database only when it is empty, so later
        // screens reuse the same entries. Any database error is printed, and the labels below then
        // fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor mcursor = db.ShowTableLngStrList();
                if (mcursor.getCount() > 0) {
                    // Each cursor row maps column 0 (int key) to column 1 (label text).
                    for (mcursor.moveToFirst(); !mcursor.isAfterLast(); mcursor.moveToNext()) {
                        Appconstant.localLanguageList.put(mcursor.getInt(0), mcursor.getString(1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The layout has to be inflated before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.activity_group_profile_add_edit_keyhash);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorTitle = (TextView) findViewById(R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        edtCustom = (EditText) findViewById(R.id.edtCustom);
        imgclose = (ImageView) findViewById(R.id.imgclose);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtSelectPref = (TextView) findViewById(R.id.txtSelectPref);
        txtSelected = (TextView) findViewById(R.id.txtSelected);
        SelectedRecyclerView = (RecyclerView) findViewById(R.id.recyclerviewSelected);
        AllRecyclerView = (RecyclerView) findViewById(R.id.recyclerviewAll);

        imgSend = (ImageView) findViewById(R.id.imgSend);
        imgAddCustomData = (ImageView) findViewById(R.id.imgAddCustomData);

        Bundle bundle = getIntent().getExtras();
        // finish() only schedules the close. The rest of onCreate still runs, so without extras
        // both ids stay 0 and a fetch is still started.
        if (bundle != null) {
            group_id = bundle.getInt("group_id");
            master_cat_id = bundle.getInt("master_cat_id");
        } else {
            finish();
        }

        // Every label on this screen is looked up by numeric key in localLanguageList, with "" as
        // the fallback when a key is missing.
        txtHeader.setText(Appconstant.localLanguageList.get(848, ""));
        txtSelected.setText(Appconstant.localLanguageList.get(849, ""));
        txtSelectPref.setText(Appconstant.localLanguageList.get(850, ""));
        edtCustom.setHint(Appconstant.localLanguageList.get(851, ""));

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userID = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The click listeners are attached after loadData, but the fetch is asynchronous, so its
        // callbacks cannot run before onCreate finishes.
        loadData();

        imgSend.setOnClickListener(this);
        imgAddCustomData.setOnClickListener(this);
        imgclose.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    /**
     * Starts a fetch only when Utils reports a network. Otherwise it shows the no-network panel,
     * and tapping that panel calls loadData again.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            // makegrouphashAPICall also sets the loader visible, so showing it here is repeated
            // rather than required.
            loaderView.setVisibility(View.VISIBLE);
            makegrouphashAPICall();
        } else {
            showError(1, "");
        }
    }

    /**
     * type 1 is the no-network panel, type 2 the generic failure panel and type 3 shows msg,
     * usually the server message, with the title hidden. Any other type only updates the retry
     * text and shows the panel.
     */
    private void showError(int type, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            errorTitle.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (type == 2) {
            errorTitle.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (type == 3) {
            errorTitle.setVisibility(View.GONE);
            errorDesc.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_hasgtag);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id, so a view added to the listener also needs a case here to do
        // anything.
        switch (view.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgAddCustomData:
                // Trimming happens before the space check, so "  abc " becomes "abc" and is
                // accepted, while "ab c" still contains a space and is rejected.
                strcustomkeyhash = edtCustom.getText().toString().trim();
                // The space check runs first. Empty input contains no space, so it falls through
                // to the empty-text toast (key 1004), and text with an inner space gets toast
                // 1005.
                if (!strcustomkeyhash.contains(" ")) {
                    if (!strcustomkeyhash.isEmpty()) {
                        // A custom entry gets every id 0, like an unassigned server entry. There
                        // is no check against names already in the list, so the same text can be
                        // added twice. The chips refresh only once adapterGroupKeyhashSelected
                        // exists, which is created after a load that returned at least one keyhash.
                        selectedlist.add(new DataGroupKeyhash.AllGroupKeyhashList(0, 0, strcustomkeyhash.trim(), 0));
                        if (adapterGroupKeyhashSelected != null) {
                            adapterGroupKeyhashSelected.notifyDataSetChanged();
                        }
                        edtCustom.setText("");
                        strcustomkeyhash = "";
                    } else {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1004, ""), ActivityAddEditGroupKeyhash.this);
                    }
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1005, ""), ActivityAddEditGroupKeyhash.this);
                }
                break;
            case R.id.imgSend:

                if (Utils.isNetworkAvailable(this)) {
                    // An empty selection shows toast 1006 and nothing is sent.
                    if (selectedlist.size() == 0) {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1006, ""), ActivityAddEditGroupKeyhash.this);
                    } else {
                        try {
                            mainObject = new JSONObject();
                            countriesarray = new JSONArray();

                            // Each selected entry becomes one object with keyhash_id,
                            // keyhash_name, group_assign_keyhash_id and is_verify. For example,
                            // one custom entry "abc" becomes
                            // {"keyhash":[{"keyhash_id":0,"keyhash_name":"abc","group_assign_keyhash_id":0,"is_verify":0}]}.
                            for (int i = 0; i < selectedlist.size(); i++) {
                                JSONObject obj1 = new JSONObject();

                                obj1.put("keyhash_id", selectedlist.get(i).getMasterCatKeyhashId());
                                obj1.put("keyhash_name", selectedlist.get(i).getKeyhashName());
                                obj1.put("group_assign_keyhash_id", selectedlist.get(i).getGroupAssignKeyhashId());
                                obj1.put("is_verify", selectedlist.get(i).getIsVerify());
                                countriesarray.put(obj1);
                            }

                            mainObject.put("keyhash", countriesarray);

                            Utils.hideKeyboard(ActivityAddEditGroupKeyhash.this);
                            // This dialog is hidden first thing in both onResponse and onFailure,
                            // so every outcome of the call dismisses it.
                            Utils.ShowProgressDialog(ActivityAddEditGroupKeyhash.this, Appconstant.localLanguageList.get(950, ""));
                            RequestBody raw = null;

                            // mainObject always holds the "keyhash" key at this point, so its
                            // length is 1 and raw is built. The JSON is turned to a string, parsed
                            // again and turned back into the string sent as the body.
                            if (mainObject != null) {
                                if (mainObject.length() > 0) {
                                    try {
                                        raw = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(mainObject)).toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Each scalar field is sent as its own multipart/form-data part, and
                            // the ids are converted to strings first.
                            RequestBody Auser_id = RequestBody.create(MediaType.parse("multipart/form-data"), userID);
                            RequestBody Aaccesstoken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
                            RequestBody Alanguage_code = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
                            RequestBody Amaster_cat_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(master_cat_id));
                            RequestBody Agroup_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(group_id));

                            QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
                            // The header hash input concatenates userID, accessToken, group_id and
                            // master_cat_id in that order. With userID "7", token "abc", group 3
                            // and category 5, the input is "7abc35", while the fetch in
                            // makegrouphashAPICall orders the ids the other way and uses "7abc53".
                            SendGrouphashcall = apiService.SendGroupKeyhash(Utils.calculateHeader(userID + accessToken + group_id + master_cat_id), Auser_id, Aaccesstoken, Alanguage_code, Agroup_id, Amaster_cat_id, raw);
                            SendGrouphashcall.enqueue(new Callback<SaveHashModel>() {
                                @Override
                                public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                                    Utils.HideProgressDialog();
                                    try {
                                        // Only an HTTP success reads the body codes. A null body
                                        // throws inside the try, and the exception is printed with
                                        // no toast.
                                        if (response.isSuccessful()) {
                                            // Code 1 closes the screen with RESULT_OK so the
                                            // caller can refresh. Codes 0 and 100 show the server
                                            // message, code 99 hands off to Utils.UserPrefLogout,
                                            // and any other code does nothing.
                                            if (response.body().getMsgcode() == 1) {
                                                Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditGroupKeyhash.this);
                                                Intent returnIntent = new Intent();
                                                setResult(Activity.RESULT_OK, returnIntent);
                                                finish();
                                            } else if (response.body().getMsgcode() == 0) {
                                                Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditGroupKeyhash.this);
                                            } else if (response.body().getMsgcode() == 99) {
                                                Utils.UserPrefLogout(getApplicationContext());
                                            } else if (response.body().getMsgcode() == 100) {
                                                Utils.showToastShort(response.body().getMessage(), ActivityAddEditGroupKeyhash.this);
                                                // Code 100 wipes every stored preference, including
                                                // the id and token read in onCreate. The splash
                                                // screen is then started with CLEAR_TASK | NEW_TASK,
                                                // which removes this task's activities from the back
                                                // stack.
                                                prefs.edit().clear().apply();
                                                finish();
                                                Intent in = new Intent(ActivityAddEditGroupKeyhash.this, SplashScreenActivity.class);
                                                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(in);
                                            }
                                        } else {
                                            Utils.showToastShort("Something wrong. Try again", ActivityAddEditGroupKeyhash.this);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<SaveHashModel> call, Throwable t) {
                                    Utils.HideProgressDialog();
                                    // A cancelled call produces no toast. Any other failure prints
                                    // the throwable and asks the user to retry.
                                    if (!call.isCanceled()) {
                                        t.printStackTrace();
                                        Utils.showToastShort("Something wrong. Try again", ActivityAddEditGroupKeyhash.this);
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Without a network the send is not attempted and the current selection stays
                    // on screen.
                    Utils.showToastShortForNoInternet(ActivityAddEditGroupKeyhash.this);
                }
                break;
            case R.id.relative_error:
                // Tapping the error panel retries the fetch. Entries from the new response are
                // appended to alllist and selectedlist, which are not cleared first.
                loadData();
                break;
        }
    }

    /**
     * Fetches every keyhash for the category and group, splits them by group assignment id into
     * the two lists, and builds the chip layouts, adapters and tap handlers. All of this happens
     * only when the response has code 1 and a non-empty list.
     */
    private void makegrouphashAPICall() {
        loaderView.setVisibility(View.VISIBLE);
        // The hash input puts master_cat_id before group_id, the reverse of the send request's
        // order.
        String StrhashCalculate = Utils.calculateHeader(userID + accessToken + master_cat_id + group_id);
        final QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        groupKeyhashCall = apiService.GetGroupKeyhashlist(StrhashCalculate, userID, accessToken, languageCode, group_id, master_cat_id);
        groupKeyhashCall.enqueue(new Callback<DataGroupKeyhash>() {
            @Override
            public void onResponse(Call<DataGroupKeyhash> call, Response<DataGroupKeyhash> response) {
                // The loader is hidden on every response, before the body is checked.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getAllGroupKeyhashList().size() > 0) {

                                // Keyhashes not yet assigned to the group go to the "all" list
                                for (int i = 0; i < response.body().getAllGroupKeyhashList().size(); i++) {

                                    DataGroupKeyhash.AllGroupKeyhashList list = response.body().getAllGroupKeyhashList().get(i);
                                    // An id of 0 means not assigned, so the entry goes to the
                                    // available list. Any other value puts it in the selected
                                    // list.
                                    if (list.getGroupAssignKeyhashId() == 0) {
                                        alllist.add(list);
                                    } else {
                                        selectedlist.add(list);
                                    }
                                }

                                SelectedRecyclerView.setHasFixedSize(true);
                                AllRecyclerView.setHasFixedSize(true);
                                // Each successful fetch adds another spacing decoration to each
                                // list, using item_space both horizontally and vertically.
                                SelectedRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));
                                AllRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));

                                // Both chip layouts use the same settings: up to four chips per
                                // row, each chip resolved to START gravity inside its row, and the
                                // last row laid out as well.
                                layoutManagerSelected = ChipsLayoutManager.newBuilder(ActivityAddEditGroupKeyhash.this)
                                        .setChildGravity(Gravity.CENTER_HORIZONTAL)
                                        .setScrollingEnabled(true)
                                        .setMaxViewsInRow(4)
                                        .setGravityResolver(new IChildGravityResolver() {
                                            @Override
                                            public int getItemGravity(int position) {
                                                return Gravity.START;
                                            }
                                        })
                                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                                        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                                        .withLastRow(true)
                                        .build();


                                layoutManagerAll = ChipsLayoutManager.newBuilder(ActivityAddEditGroupKeyhash.this)
                                        .setChildGravity(Gravity.CENTER_HORIZONTAL)
                                        .setScrollingEnabled(true)
                                        .setMaxViewsInRow(4)
                                        .setGravityResolver(new IChildGravityResolver() {
                                            @Override
                                            public int getItemGravity(int position) {
                                                return Gravity.START;
                                            }
                                        })
                                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                                        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                                        .withLastRow(true)
                                        .build();

                                SelectedRecyclerView.setLayoutManager(layoutManagerSelected);
                                AllRecyclerView.setLayoutManager(layoutManagerAll);

                                adapterGroupKeyhashSelected = new AdapterGroupKeyhashSelected(ActivityAddEditGroupKeyhash.this, selectedlist);
                                adapterGroupKeyhashAll = new AdapterGroupKeyhashAll(ActivityAddEditGroupKeyhash.this, alllist);

                                SelectedRecyclerView.setAdapter(adapterGroupKeyhashSelected);
                                AllRecyclerView.setAdapter(adapterGroupKeyhashAll);

                                // Clearing the animators and nested scrolling makes moved chips
                                // redraw at once. The lists then scroll with their parent instead
                                // of on their own.
                                SelectedRecyclerView.setItemAnimator(null);
                                AllRecyclerView.setItemAnimator(null);
                                ViewCompat.setNestedScrollingEnabled(SelectedRecyclerView, false);
                                SelectedRecyclerView.setNestedScrollingEnabled(false);
                                ViewCompat.setNestedScrollingEnabled(AllRecyclerView, false);
                                AllRecyclerView.setNestedScrollingEnabled(false);

                                adapterGroupKeyhashAll.setOnItemClickListener(new AdapterGroupKeyhashAll.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View itemView, int position, int viewType) {
                                        // The single & evaluates both sides. The check skips taps
                                        // that have no view or an adapter position of NO_POSITION.
                                        if (itemView != null & position != RecyclerView.NO_POSITION) {
                                            try {
                                                // Moving an entry appends it to the end of the
                                                // selected list and removes it from the available
                                                // list by identity. The source list gets an
                                                // item-removed notice at the tapped position, and
                                                // the destination is fully refreshed.
                                                DataGroupKeyhash.AllGroupKeyhashList topIndexitem2 = alllist.get(position);
                                                selectedlist.add(topIndexitem2);
                                                alllist.remove(topIndexitem2);

                                                adapterGroupKeyhashSelected.notifyDataSetChanged();
                                                adapterGroupKeyhashAll.notifyItemRemoved(position);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });

                                adapterGroupKeyhashSelected.setOnItemClickListener(new AdapterGroupKeyhashSelected.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View itemView, int position, int viewType) {
                                        if (itemView != null & position != RecyclerView.NO_POSITION) {
                                            try {
                                                // The reverse move. A custom entry tapped here goes
                                                // into the available list and is no longer part of
                                                // what send posts.
                                                DataGroupKeyhash.AllGroupKeyhashList topitem = selectedlist.get(position);
                                                alllist.add(topitem);
                                                selectedlist.remove(topitem);

                                                adapterGroupKeyhashAll.notifyDataSetChanged();
                                                adapterGroupKeyhashSelected.notifyItemRemoved(position);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });

                                adapterGroupKeyhashSelected.notifyDataSetChanged();
                                adapterGroupKeyhashAll.notifyDataSetChanged();
                            } else {
                                // Code 1 with an empty list shows the server message in the type 3
                                // panel instead of empty chip rows.
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 leaves the screen open and defers to Utils.UserPrefLogout.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddEditGroupKeyhash.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent in = new Intent(ActivityAddEditGroupKeyhash.this, SplashScreenActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    // A thrown exception (for example from a null body) gets the same generic
                    // panel as an HTTP error.
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupKeyhash> call, Throwable t) {
                // On a cancelled call the loader is left as it was. The null check guards the
                // loader in the other path.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(ActivityAddEditGroupKeyhash.this);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reverse transition, applied whenever the activity pauses, including right after
        // finish().
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
