/*
 * Second step of group creation: it loads the sub-categories of the chosen master category from
 * the server, lets the user mark them, and sends the group to be created. onCreate reads the group
 * enquiry, name, purpose and type id from the intent, fills localized labels, wires the list and
 * calls refresh, which starts fetchSubCategories only when a network is available. The fetched
 * items live in subCategories, a list shared with the adapter, and their selected flags are read
 * back by collectSelectedIds when Next is tapped. That builds selectedIds for the create request,
 * and the reply opens either the group ID screen or the limit screen.
 */
package com.quasabex.startupWeb.createGroup;

import adapter.createGroup.AdapterCreateGroupSelectCatModules;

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
import model.createGroup.DataCreateGroupId;
import model.createGroup.DataVerifiedGroupUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityCreateGroupSelectCatModule extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private AdapterCreateGroupSelectCatModules adapter;


    private SqliteDB db;
    private SharedPreferences prefs;

    /**
     * Session values read from shared preferences in onCreate; the "x" and "en" defaults apply
     * when no entry is stored. selectedIds holds the last string built by collectSelectedIds.
     */
    private String userId = "", accessToken = "", langCode = "", selectedIds ="";

    private View loaderView;
    private TextView selectModuleText, backText, nextText;
    // List
    private ArrayList<SubCategoryModel.SubCategoryList> subCategories = new ArrayList<>();

    /**
     * Required intent extra; its master category id feeds both server requests and their hashes,
     * and its enquiry id is also part of the create request and its hash.
     */
    private DataVerifiedGroupUser.GroupEnquiryList groupEnquiry = null;
    String groupName = "";
    private String groupPurpose = "";
    private int groupTypeId = 0;

    private View errorView;
    private ImageView errorImage;
    private TextView errorHeadingText, errorDescText, retryText;
    private ImageView backImage;

    // Call
    private Call<SubCategoryModel> subCategoryCall;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        db = SqliteDB.getInstance(this);
        // The localized string map is shared and is loaded from the database only when it is
        // empty, so later screens reuse it. Each row gives an int key from column 0 and its text
        // from column 1.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_create_group_select_category_module);

        recyclerView = findViewById(R.id.recyclerView);

        backImage = findViewById(R.id.imgBack);


        selectModuleText = findViewById(R.id.txtSelectModule);
        backText = findViewById(R.id.txtBack);
        nextText = findViewById(R.id.txtNext);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeadingText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);


        // If the extras or the enquiry are missing the activity finishes, but finish() only
        // schedules the close, so the rest of onCreate still runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupEnquiry = (DataVerifiedGroupUser.GroupEnquiryList) extras.getSerializable("masterCategoryList");
            groupName = extras.getString("stredtNameOfGroup");
            groupPurpose = extras.getString("stredtGroupPurpose");
            groupTypeId = extras.getInt("GroupTypeId");

            if (groupEnquiry == null) finish();
        } else {
            finish();
        }

        // Labels are looked up in the shared map by key, and an empty string is used when a key is
        // absent.
        selectModuleText.setText(Appconstant.localLanguageList.get(547, ""));
        backText.setText(Appconstant.localLanguageList.get(548, ""));
        nextText.setText(Appconstant.localLanguageList.get(549, ""));

        final SafeLinearLayoutManager safeLayoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(safeLayoutManager);

        // The same preference file and keys supply the user id, access token and language code
        // that every request here sends and hashes.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // The adapter gets the same list instance, so filling subCategories and calling
        // notifyDataSetChanged is enough to show fetched items.
        adapter = new AdapterCreateGroupSelectCatModules(this, subCategories);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Tapping a row opens a guide dialog with that item's name, guide text and video URL.
        // NO_POSITION is skipped because the row may already be gone.
        adapter.setOnItemClickListener(new AdapterCreateGroupSelectCatModules.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (pos != RecyclerView.NO_POSITION) {
                    SubCategoryModel.SubCategoryList objects = subCategories.get(pos);
                    Utils.DialogForGuide(ActivityCreateGroupSelectCatModule.this, R.drawable.img_quasabex_logo_color_small, objects.getName(), objects.getGuide(), objects.getVideoUrl());
                }
            }
        });
        // The first fetch starts before the click listeners are set; tapping the error view later
        // calls refresh again.
        refresh();
        nextText.setOnClickListener(this);
        backText.setOnClickListener(this);
        errorView.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    /**
     * Shows the loader and fetches only when a network is available; otherwise it shows the
     * no-network error (code 1) and sends no request.
     */
    private void refresh() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchSubCategories();
        } else {
            showError(1, "");
        }
    }

    /**
     * Code 1 is no network, code 2 a failed or unreadable reply, and code 3 a server message shown
     * in place of the description with the heading hidden. Any other code just shows the view with
     * its current contents. The retry text is set in every case.
     */
    private void showError(int code, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (code == 1) {
            errorHeadingText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (code == 2) {
            errorHeadingText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (code == 3) {
            errorHeadingText.setVisibility(View.GONE);
            errorDescText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Returns false when no item has selected == 1, so Next shows a hint instead of calling the
     * server. Otherwise it joins each selected item as subCatId:isPublic, separated by commas, and
     * drops the trailing comma. For example, items 4 (public 1) and 9 (public 0) give "4:1,9:0".
     * The first loop guarantees at least one pair, so the substring end is never negative.
     */
    private boolean collectSelectedIds() {
        boolean flag = false;

        for (int i = 0; i < subCategories.size(); i++) {
            if (subCategories.get(i).getSelected() == 1) {
                flag = true;

                break;
            }
        }

        if (flag) {
            try {
                StringBuilder sb = new StringBuilder();
                selectedIds = "";
                if (subCategories.size() > 0) {
                    for (int i = 0; i < subCategories.size(); i++) {
                        if (subCategories.get(i).getSelected() == 1) {
                            sb.append(subCategories.get(i).getSubCatId());
                            sb.append(":");
                            sb.append(subCategories.get(i).getIsPublic());
                            sb.append(",");
                        }
                    }
                    selectedIds = sb.substring(0, sb.length() - 1);
                    adapter.notifyDataSetChanged();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The hash input joins userId, accessToken, the master category id and the language code in
     * that order, the same values sent with the request. Changing any of them or their order
     * changes the hash. The call is kept in subCategoryCall so onDestroy can cancel it.
     */
    private void fetchSubCategories() {
        String hashString = userId + accessToken + groupEnquiry.getMasterCatId() + langCode;
        String hash = Utils.calculateHeader(hashString);
        QuasabexAPI apiInterface = APIclient.getClient().create(QuasabexAPI.class);
        subCategoryCall = apiInterface.GetSubCategory(hash, userId, accessToken, langCode, groupEnquiry.getMasterCatId());
        subCategoryCall.enqueue(new Callback<SubCategoryModel>() {
            @Override
            public void onResponse(Call<SubCategoryModel> call, Response<SubCategoryModel> response) {
                // The loader is hidden first, so every branch below, the error ones included,
                // leaves it off.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // A success code with an empty list is shown like a server message,
                            // through code 3.
                            if (response.body().getSubCategoryList().size() > 0) {
                                subCategories.clear();
                                subCategories.addAll(response.body().getSubCategoryList());
                                adapter.notifyDataSetChanged();
                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 only calls the logout helper; this screen stays open.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // Code 100 shows the server message, clears every stored preference,
                            // closes this screen and restarts at the splash screen in a fresh
                            // task.
                            Utils.showToastShort(response.body().getMessage(), ActivityCreateGroupSelectCatModule.this);
                            prefs.edit().clear().apply();
                            finish();

                            Intent intent = new Intent(ActivityCreateGroupSelectCatModule.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as one thrown by a null body,
                    // falls back to the generic error.
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SubCategoryModel> call, Throwable t) {
                // Failures of a cancelled call are ignored, including the cancel sent from
                // onDestroy, so no views are touched after the screen is gone.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null) loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button acts like back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.txtBack:
                onBackPressed();
                break;
            case R.id.txtNext:
                // Next goes ahead only when collectSelectedIds found at least one selection and a
                // network is available. The progress dialog stays up until one of the callbacks
                // hides it.
                if (collectSelectedIds()) {
                    if (Utils.isNetworkAvailable(ActivityCreateGroupSelectCatModule.this)) {
                        Utils.hideKeyboard(ActivityCreateGroupSelectCatModule.this);
                        Utils.ShowProgressDialog(ActivityCreateGroupSelectCatModule.this, Appconstant.localLanguageList.get(950, ""));
                        // This hash covers userId, accessToken, the master category id, group
                        // name, enquiry id and purpose in that order. selectedIds, groupTypeId and
                        // langCode are sent with the request but are not part of the hash.
                        String hashString = userId + accessToken + groupEnquiry.getMasterCatId() + groupName + groupEnquiry.getInquiry_id() + groupPurpose;
                        String hash = Utils.calculateHeader(hashString);
                        QuasabexAPI apiInterface = APIclient.getClient().create(QuasabexAPI.class);
                        Call<DataCreateGroupId> call = apiInterface.CreateGroupFirst(hash, userId, accessToken, langCode, groupEnquiry.getMasterCatId(), groupTypeId, selectedIds, groupName, groupPurpose,groupEnquiry.getInquiry_id());
                        call.enqueue(new Callback<DataCreateGroupId>() {
                            @Override
                            public void onResponse(Call<DataCreateGroupId> call, Response<DataCreateGroupId> response) {
                                Utils.HideProgressDialog();
                                try {
                                    if (response.isSuccessful()) {
                                        // Code 1 opens the group ID screen with the new id, the
                                        // name, the unique name and type "first". The
                                        // task-clearing flags drop this flow from the back stack.
                                        if (response.body().getMsgcode() == 1) {
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityCreateGroupSelectCatModule.this);

                                            Intent intent = new Intent(ActivityCreateGroupSelectCatModule.this, ActivityCreateGroupSeeGroupUniqueID.class);
                                            intent.putExtra("group_id", response.body().getCreated_group_id());
                                            intent.putExtra("group_name", groupName);
                                            intent.putExtra("group_unique_name", response.body().getGroup_unique_name());
                                            intent.putExtra("type", "first");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        } else if (response.body().getMsgcode() == 2) {// group create limit completed
                                            // Code 2 passes the server message to the limit
                                            // screen, which requires it to be non-empty.
                                            Intent intent = new Intent(ActivityCreateGroupSelectCatModule.this, ActivityGoroupCreationLimitFinish.class);
                                            intent.putExtra("msg", response.body().getMessage());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            // Any other code, an unsuccessful HTTP status or a
                                            // read failure shows the same generic toast and leaves
                                            // the screen open for another try.
                                            Utils.showToastShortForErrorOccured(ActivityCreateGroupSelectCatModule.this);
                                        }
                                    } else {
                                        Utils.showToastShortForErrorOccured(ActivityCreateGroupSelectCatModule.this);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityCreateGroupSelectCatModule.this);
                                }
                            }

                            @Override
                            public void onFailure(Call<DataCreateGroupId> call, Throwable t) {
                                Utils.HideProgressDialog();
                                // The dialog is hidden even for a cancelled call, but the toast
                                // appears only for real failures.
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityCreateGroupSelectCatModule.this);
                                }
                            }
                        });
                    } else {
                        Utils.showToastShortForNoInternet(this);
                    }
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(977, ""), ActivityCreateGroupSelectCatModule.this);
                }
                break;
            // The error overlay itself is the retry target.
            case R.id.relative_error:
                refresh();
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending fetch makes its onFailure see a cancelled call and return without
        // touching views.
        if (subCategoryCall != null) {
            subCategoryCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Layout manager that catches IndexOutOfBoundsException during layout and only logs it, so a
     * layout pass that finds the list out of step with the adapter does not crash the activity.
     */
    class SafeLinearLayoutManager extends LinearLayoutManager {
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

    @Override
    public void onPause() {
        super.onPause();
        // Applies the closing transition pair that mirrors the opening pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
