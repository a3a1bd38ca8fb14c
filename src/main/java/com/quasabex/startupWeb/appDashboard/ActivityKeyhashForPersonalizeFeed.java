/*
 * An activity that fetches the user's keyhash list from the server, shows it as wrapping chips,
 * and posts the selected ones back. onCreate fills the shared language table if it is empty, reads
 * the user id, access token and language code from preferences, then calls checkNetworkThenLoad.
 * loadKeyhashPreferences fills keyhashItems and builds the chip list. The send button reads the
 * getIsClicked flag of each item, so the flags the list starts with and any later changes decide
 * what is posted. Each snackbar shown on a failed load routes back through SnakeBarClickAction,
 * which retries the load.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.AdapterKeyhashForPersonazeFeed;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.util.ArrayList;

import listener.SnakeBarActionListner;

import model.SaveHashModel;
import model.appDashboard.DataPrefKeyhashPersonalize;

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

public class ActivityKeyhashForPersonalizeFeed extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    private SqliteDB db;
    private ImageView closeButton, sendButton;
    private TextView headerText;
    private SharedPreferences prefs;
    private String userId = "", accessToken = "", langCode = "";
    private RecyclerView recyclerView;
    private View loaderView;
    private ChipsLayoutManager layoutManager;
    private SnakeBarActionListner snackListener;
    /**
     * Shared by the load callback, which appends to it; the adapter, which receives it; and the
     * send handler, which reads the getIsClicked flag of each entry. The list is never cleared, so
     * a second successful load would append the same entries again.
     */
    private ArrayList<DataPrefKeyhashPersonalize.PrefKeyhashList> keyhashItems;
    AdapterKeyhashForPersonazeFeed adapter;
    /**
     * Only the last save request is kept here. onFailure checks isCanceled before showing any
     * message.
     */
    private Call<SaveHashModel> saveCall;
    /**
     * requestJson and keyhashArray are rebuilt from scratch on every send click, so no selection
     * carries over from an earlier attempt.
     */
    private JSONObject requestJson;
    private JSONArray keyhashArray;

    /**
     * The list is created here so it is non-empty only after a successful load. Pressing send
     * before that posts an empty keyhash array.
     */
    public ActivityKeyhashForPersonalizeFeed() {
        keyhashItems = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // The language table is filled from SQLite only when it is empty, so later activities
        // reuse the same in-memory entries. Column 0 of each row is the integer key and column 1
        // is the text.
        if(Appconstant.localLanguageList.size() <= 0){
            Appconstant.localLanguageList.clear();
            try {
                Cursor cc = db.ShowTableLngStrList();
                if (cc.getCount() > 0){
                    cc.moveToFirst();
                    while (!cc.isAfterLast()) {
                        Appconstant.localLanguageList.put(cc.getInt(0), cc.getString(1));
                        cc.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Keeping this as a listener reference lets the anonymous callbacks pass it to the Utils
        // snackbar helpers, whose action later calls SnakeBarClickAction.
        snackListener = this;
        setContentView(R.layout.activity_keyhash_personalize_feed);
        loaderView = findViewById(R.id.relative_loader);
        closeButton = (ImageView) findViewById(R.id.imgclose);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewAll);
        headerText = (TextView) findViewById(R.id.txtHeader);
        sendButton = (ImageView) findViewById(R.id.imgSend);
        headerText.setText(Appconstant.localLanguageList.get(1071, ""));
        // Missing preference values become "x" for the user id and token and "en" for the
        // language. The request is still sent with these values, and the header is computed from
        // them.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The list is loaded only after the views and credentials are set up, because the
        // callbacks touch loaderView and recyclerView.
        checkNetworkThenLoad();
    }

    private void checkNetworkThenLoad(){
        // With no connection, an indefinite snackbar with callType 0 is shown. Its action retries
        // through SnakeBarClickAction.
        if(Utils.isNetworkAvailable(this)){
            loadKeyhashPreferences();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackListener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgSend:
                if(Utils.isNetworkAvailable(this)){
                    try {
                        requestJson = new JSONObject();
                        keyhashArray = new JSONArray();
                        // Only items whose flag equals 1 are sent. For example, one selected item
                        // with user id 5 and keyhash id 12 gives
                        // {"keyhash":[{"user_keyhash_id":5,"keyhash_id":12}]}. With nothing
                        // selected, {"keyhash":[]} is still posted.
                        for (int i = 0; i < keyhashItems.size(); i++) {
                            if (keyhashItems.get(i).getIsClicked() == 1) {
                                JSONObject items = new JSONObject();
                                items.put("user_keyhash_id", keyhashItems.get(i).getUserKeyhashId());
                                items.put("keyhash_id", keyhashItems.get(i).getMainKeyhashId());
                                keyhashArray.put(items);
                            }
                        }
                        requestJson.put("keyhash", keyhashArray);
                        Utils.hideKeyboard(this);
                        // The progress dialog opened here is closed in both onResponse and
                        // onFailure, so every finished request dismisses it.
                        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
                        RequestBody data = null;
                        if (requestJson != null && requestJson.length() > 0) {
                            try {
                                // The JSON is serialised to a string and sent as the
                                // application/json part. The three credentials go as separate
                                // form-data parts.
                                data = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),(new JSONObject(String.valueOf(requestJson))).toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        RequestBody uId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                        RequestBody atToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
                        RequestBody lngcd = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
                        QuasabexAPI apiCall = APIclient.getClient().create(QuasabexAPI.class);
                        // The header is derived from userId, accessToken and langCode joined with
                        // no separator, in that order. For example, "42", "abc" and "en" give the
                        // input "42abcen".
                        String headr = Utils.calculateHeader(userId + accessToken + langCode);
                        saveCall = apiCall.SaveKeyhashPersonlizeFeed(headr, uId, atToken, lngcd, data);
                        saveCall.enqueue(new Callback<SaveHashModel>() {
                            @Override
                            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                                Utils.HideProgressDialog();
                                try {
                                    if (response.isSuccessful()) {
                                        // Code 1 finishes with RESULT_OK so the calling screen can
                                        // react. Code 0 shows the server message and keeps the
                                        // screen open so the user can retry.
                                        if (response.body().getMsgcode() == 1) {
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityKeyhashForPersonalizeFeed.this);
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else if (response.body().getMsgcode() == 0) {
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityKeyhashForPersonalizeFeed.this);
                                        } else if (response.body().getMsgcode() == 99) {
                                            Utils.UserPrefLogout(getApplicationContext());
                                        } else if (response.body().getMsgcode() == 100) {
                                            Utils.showToastShort(response.body().getMessage(), ActivityKeyhashForPersonalizeFeed.this);
                                            // Code 100 wipes the preferences, closes this screen
                                            // and starts the splash screen. The NEW_TASK and
                                            // CLEAR_TASK flags drop the rest of the back stack.
                                            prefs.edit().clear().apply();
                                            finish();
                                            Intent intent = new Intent(ActivityKeyhashForPersonalizeFeed.this, SplashScreenActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    } else {
                                        // An HTTP error shows a toast instead of a retry snackbar,
                                        // so the user resends by tapping send again.
                                        Utils.showToastShort("Something wrong. Try again", ActivityKeyhashForPersonalizeFeed.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                                Utils.HideProgressDialog();
                                if(!call.isCanceled()){
                                    t.printStackTrace();
                                    Utils.showToastShort("Something wrong. Try again", ActivityKeyhashForPersonalizeFeed.this);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a connection, nothing is built or sent. Only a toast is shown.
                    Utils.showToastShortForNoInternet(this);
                }
                break;
        }
    }

    private void loadKeyhashPreferences(){
        // The loader stays visible until a callback hides it. Both onResponse and onFailure hide
        // it first.
        loaderView.setVisibility(View.VISIBLE);
        QuasabexAPI apiCall = APIclient.getClient().create(QuasabexAPI.class);
        // The trailing "0" matches the 0 passed as the last argument of GetKeyhashForPersonalize.
        // For "42", "abc" and "en", the header input is "42abcen0".
        String headr = Utils.calculateHeader(userId + accessToken + langCode + "0");
        Call<DataPrefKeyhashPersonalize> cll = apiCall.GetKeyhashForPersonalize(headr, userId, accessToken, langCode, 0);
        cll.enqueue(new Callback<DataPrefKeyhashPersonalize>() {
            @Override
            public void onResponse(Call<DataPrefKeyhashPersonalize> call, Response<DataPrefKeyhashPersonalize> response) {
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // An empty list from a code-1 response leaves the RecyclerView with no
                            // adapter and shows no message.
                            if(response.body().getPrefKeyhashList().size() > 0){
                                for(int kh = 0; kh < response.body().getPrefKeyhashList().size(); kh++){
                                    // keyhashes the user already follows start out selected
                                    int uK = 0;
                                    // A user keyhash id of 0 gives a flag of 0. Any other value,
                                    // such as 17, gives 1, which the send handler treats as
                                    // selected.
                                    if(response.body().getPrefKeyhashList().get(kh).getUserKeyhashId() == 0){
                                        uK = 0;
                                    } else {
                                        uK = 1;
                                    }
                                    // Fresh items are built from the response fields plus the
                                    // computed flag, rather than adding the response objects
                                    // directly.
                                    DataPrefKeyhashPersonalize.PrefKeyhashList prefKeyhash = new DataPrefKeyhashPersonalize.PrefKeyhashList(
                                            response.body().getPrefKeyhashList().get(kh).getUserKeyhashId(),
                                            response.body().getPrefKeyhashList().get(kh).getMainKeyhashId(),
                                            response.body().getPrefKeyhashList().get(kh).getKeyhashName(),
                                            response.body().getPrefKeyhashList().get(kh).getIsDisplayDashboard(),
                                            uK
                                    );
                                    keyhashItems.add(prefKeyhash);
                                }
                                recyclerView.setHasFixedSize(true);
                                // The same item_space dimension is used for horizontal and
                                // vertical spacing between chips.
                                recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));
                                // Chips flow in horizontal rows with at most four per row, centred
                                // as a group. The resolver returns START for every position.
                                layoutManager = ChipsLayoutManager.newBuilder(ActivityKeyhashForPersonalizeFeed.this)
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
                                recyclerView.setLayoutManager(layoutManager);
                                adapter = new AdapterKeyhashForPersonazeFeed(ActivityKeyhashForPersonalizeFeed.this, keyhashItems);
                                recyclerView.setAdapter(adapter);
                                // Removing the item animator makes notifyItemChanged redraw a chip
                                // directly, without the default change animation.
                                recyclerView.setItemAnimator(null);
                                // Nested scrolling is turned off through both ViewCompat and the
                                // view itself.
                                ViewCompat.setNestedScrollingEnabled(recyclerView, false);
                                recyclerView.setNestedScrollingEnabled(false);
                                // This listener does not change the item flags itself. It only
                                // redraws the clicked row, so any selection change must already be
                                // in keyhashItems.
                                adapter.setOnItemClickListener(new AdapterKeyhashForPersonazeFeed.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position, int type) {
                                        // A click with no position is ignored, so no out-of-range
                                        // item is refreshed.
                                        if (view != null & position != RecyclerView.NO_POSITION) {
                                            try {
                                                adapter.notifyItemChanged(position);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                adapter.notifyDataSetChanged();
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityKeyhashForPersonalizeFeed.this);
                        } else if (response.body().getMsgcode() == 99) {
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityKeyhashForPersonalizeFeed.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityKeyhashForPersonalizeFeed.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // Server errors and network failures both use callType 1, so the snackbar
                        // action reloads the list.
                        Utils.ShowLongSnakeBarForServerError(ActivityKeyhashForPersonalizeFeed.this, 1, snackListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataPrefKeyhashPersonalize> call, Throwable t) {
                loaderView.setVisibility(View.GONE);
                // A cancelled call hides the loader but shows no snackbar. Only real failures
                // offer a retry.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityKeyhashForPersonalizeFeed.this, 1, snackListener);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int callType) {
        // Both callTypes lead to checkNetworkThenLoad, which checks the connection again and shows
        // a new snackbar if it is still down.
        switch (callType){
            case 0:
                checkNetworkThenLoad();
                break;
            case 1:
                checkNetworkThenLoad();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // These are the reverse of the transition set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
