/*
 * Lets a user build a module post by choosing a group member, filling in a title and description,
 * and submitting them to the server as multipart form fields. onCreate fills the shared
 * localized-string cache if it is empty, reads the user's credentials from shared preferences and
 * the post settings from the launch extras, binds the views, and starts loadContent to fetch the
 * input hints. A member comes back from the selection screen through onActivityResult into
 * selectedMember, which must be set before sendPost will submit. Both server calls treat msgcode
 * the same way: 1 is success, 0 shows the server's message, 99 logs out, and 100 wipes preferences
 * and restarts at the splash screen.
 */
package com.quasabex.startupWeb.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import database.SqliteDB;

import listener.SnakeBarActionListner;

import model.SaveHashModel;
import model.group.DataMemberForPostSelection;
import model.module.DataGroupModulePostDetails;
import model.module.ModuleHintModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;

import static util.Utils.HideProgressDialog;
import static util.Utils.ShowInfiniteSnakeBarForNoInternet;
import static util.Utils.ShowLongSnakeBarForServerError;
import static util.Utils.ShowProgressDialog;
import static util.Utils.UserPrefLogout;
import static util.Utils.calculateHeader;
import static util.Utils.hideKeyboard;
import static util.Utils.isNetworkAvailable;
import static util.Utils.parseIdentity;
import static util.Utils.showToastShort;

/**
 * The activity is its own click listener and its own snackbar action target, so view taps go to
 * onClick and snackbar retries go to SnakeBarClickAction.
 */
public class ActivityAddModulePostView7 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    //rest Call
    private Call<ModuleHintModel> moduleHintCall;
    /**
     * Handle for the submit request, kept so its callback can check for cancellation.
     */
    private Call<SaveHashModel> savePostCall;
    //view
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descriptionText, tapToRetryText, userNameText, groupRelationText, titleTextView;
    private EditText titleEditText, urlEditText, thirdEditText;
    private ImageView closeImage, userImage, deleteUserImage;
    private RelativeLayout relativeImage;
    private Button previewButton;
    private View editLineView;
    //control
    private SnakeBarActionListner snakeBarListener;

    /**
     * Holds the user id, access token and language code; a msgcode of 100 clears all of it.
     */
    private SharedPreferences localPrefs = null;
    private SqliteDB database;
    /**
     * In edit mode this becomes 1 when the loaded post's flag is 1 and 0 otherwise; it stays 0 for
     * a new post.
     */
    private int isOnlyMe = 0;
    //data
    private String userId = "", accessToken = "",
            languageCode = "", moduleName = "", moduleDesignId = "", postType = "";
    /**
     * dataId stays 0 for a new post and is only read from the extras when post_type is "edit", so
     * a nonzero value marks edit mode. isGroupPortfolio decides which form field carries groupId
     * in sendPost.
     */
    private int dataId = 0, moduleId = 0, groupId = 0, isGroupPortfolio = 0, moduleCatModuleId = 0, screenDesignViewId = 0;
    /**
     * Non-null only in edit mode; onCreate reads the title, url and only-me flag from it.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    /**
     * Shared by both member-picker launches and checked again in onActivityResult, so results from
     * any other request are ignored.
     */
    private final int requestCode = 1431;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onPause plays the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);
        // The localized-string cache is shared and loaded from SQLite only when empty, with column
        // 0 as the int key and column 1 as the text. If loading throws, the error is only printed
        // and later lookups fall back to their "" defaults.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor resStr = database.ShowTableLngStrList();
                if (resStr.getCount() > 0) {
                    resStr.moveToFirst();
                    while (!resStr.isAfterLast()) {
                        Appconstant.localLanguageList.put(resStr.getInt(0), resStr.getString(1));
                        resStr.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Passed to the snackbar helpers so that their action buttons call back into
        // SnakeBarClickAction.
        snakeBarListener = this;
        setContentView(R.layout.activity_add_module_post_view_7);
        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // A missing id or token falls back to "x", not to an empty string.
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");
        languageCode = localPrefs.getString("extra_current_lngcode", "en");

        // finish() only schedules the close, so without extras the rest of onCreate still runs
        // with the default field values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            moduleName = extras.getString("module_name");
            moduleId = extras.getInt("module_id");
            groupId = extras.getInt("group_id");
            moduleCatModuleId = extras.getInt("module_cat_module_id");
            screenDesignViewId = extras.getInt("screen_design_view_id");
            moduleDesignId = extras.getString("module_design_id");
            postType = extras.getString("post_type");
            if (postType.equalsIgnoreCase("edit")) {
                dataId = extras.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) extras.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descriptionText = findViewById(R.id.txtDesc);
        tapToRetryText = findViewById(R.id.txtTapToRetry);

        closeImage = findViewById(R.id.imgclose);
        titleTextView = findViewById(R.id.txtHeader);
        previewButton = findViewById(R.id.btnPreview);
        titleEditText = findViewById(R.id.edt1);
        urlEditText = findViewById(R.id.edt2);
        thirdEditText = findViewById(R.id.edt3);
        // While a finger is on the title field, the parent is asked not to intercept touches, so
        // the field can scroll its own text inside a scrolling container. ACTION_MASK strips the
        // pointer-index bits, and ACTION_UP hands control back. Returning false lets the normal
        // focus and click handling go on.
        titleEditText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt1) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        // Same touch handling as the title field, applied to the second field.
        urlEditText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt2) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        editLineView = findViewById(R.id.ViewLineedt1);
        userImage = findViewById(R.id.imgUser);
        deleteUserImage = findViewById(R.id.imgDeleteUser);
        userNameText = findViewById(R.id.txtUserName);
        groupRelationText = findViewById(R.id.txtGroupRelation);
        relativeImage = findViewById(R.id.relativeImage);
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        titleTextView.setText(moduleName);
        closeImage.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        // Tapping the title field opens the member picker rather than only focusing it.
        titleEditText.setOnClickListener(this);
        deleteUserImage.setOnClickListener(this);
        userImage.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // The hint fetch starts before the edit-mode fields are filled; hints only show once the
        // fields are empty.
        loadContent();
        // Edit mode: the first field gets the post's title and the second field gets its url. Each
        // cursor is then moved to the end of its text.
        if (dataId != 0) {
            titleEditText.setText(feedDetail.getTitle().trim());
            urlEditText.setText(feedDetail.getUrl().trim());

            if (feedDetail.getIsOnlyMe() == 1) {
                isOnlyMe = 1;
            } else {
                isOnlyMe = 0;
            }
            titleEditText.setSelection(titleEditText.getText().length());
            urlEditText.setSelection(urlEditText.getText().length());
        }
    }

    /**
     * Also used as the retry when the error view is tapped. With no network it shows the
     * no-internet state and never starts the request.
     */
    private void loadContent() {
        if (isNetworkAvailable(ActivityAddModulePostView7.this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHints();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * which selects the layout: 1 is no internet, 2 is a server or parsing failure, and 3 shows
     * msg from the server with the header hidden. Any other value only sets the retry text and
     * shows the view.
     */
    private void showErrorState(int which, String msg) {
        tapToRetryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (which == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descriptionText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (which == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descriptionText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (which == 3) {
            headerText.setVisibility(View.GONE);
            descriptionText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    private void fetchModuleHints() {
        // The header input is the plain concatenation of these values. For example, user "12",
        // token "ab", category module 5 and language "en" give "12ab5en", which is passed to
        // calculateHeader.
        String key = userId + accessToken + moduleCatModuleId + languageCode;
        moduleHintCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleHint(calculateHeader(key), userId, accessToken, languageCode, moduleCatModuleId);
        moduleHintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden before any branch, so it disappears even when the body
                // fails to parse.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Hints are read from positions 0, 1 and 2. A list of size 1 passes
                            // the size check, but get(1) throws, and the catch below turns that
                            // into error state 2.
                            if (response.body().getModuleHintList().size() > 0) {
                                titleEditText.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                urlEditText.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                thirdEditText.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {

                            showToastShort(response.body().getMessage(), ActivityAddModulePostView7.this);
                            // Clears every stored preference, including the id and token, before
                            // sending the user back to the splash screen.
                            localPrefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView7.this, SplashScreenActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so the
                            // splash screen is the only activity left.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showErrorState(2, "");
                    }
                } catch (Exception e) {
                    showErrorState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                // A cancelled call shows no error; the null check guards against the loader view
                // being gone.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPreview:
                attemptSubmit();
                break;

            // Tapping the title field and tapping the delete icon open the same picker with the
            // same request code, so picking again replaces the current member.
            case R.id.edt1:
                Intent membIntent = new Intent(ActivityAddModulePostView7.this, ActivityMemeberSelectionForModuleUSerID.class);
                membIntent.putExtra("group_id", groupId);
                startActivityForResult(membIntent, requestCode);
                break;

            case R.id.imgDeleteUser:
                Intent intent = new Intent(ActivityAddModulePostView7.this, ActivityMemeberSelectionForModuleUSerID.class);
                intent.putExtra("group_id", groupId);
                startActivityForResult(intent, requestCode);
                break;

            // Opening a profile from the avatar or the name only works after a member has been
            // picked.
            case R.id.imgUser:
                if (selectedMember != null) {
                    Intent pIntent = new Intent(this, ActivityUserFullProfileDetailView.class);
                    pIntent.putExtra("other_userID", selectedMember.getUserId());
                    startActivity(pIntent);
                }
                break;

            case R.id.txtUserName:
                if (selectedMember != null) {
                    Intent pIntent = new Intent(this, ActivityUserFullProfileDetailView.class);
                    pIntent.putExtra("other_userID", selectedMember.getUserId());
                    startActivity(pIntent);
                }
                break;

            // Tapping anywhere on the error view reruns the hint fetch.
            case R.id.relative_error:
                loadContent();
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
        }
    }

    /**
     * With no network, an indefinite snackbar appears with code 0, and its action comes back
     * through SnakeBarClickAction to try again.
     */
    private void attemptSubmit() {
        if (isNetworkAvailable(ActivityAddModulePostView7.this)) {
            sendPost();
        } else {
            ShowInfiniteSnakeBarForNoInternet(this, 0, snakeBarListener);
        }
    }

    /**
     * Kept as fields and overwritten on every submit attempt.
     */
    private String title = "", description = "";
    /**
     * Nothing in this class assigns these, so both are always 0 when sent.
     */
    private int extraFlagOne = 0, extraFlagTwo = 0;

    private void sendPost() {

        // The title sent to the server comes from the second field and the description from the
        // third; the first field only triggers member selection.
        title = urlEditText.getText().toString().trim();
        description = thirdEditText.getText().toString().trim();

        // A missing member and an empty title both show the same message, 1000, and nothing is
        // sent.
        if (selectedMember == null) {
            showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView7.this);
        } else if (title.isEmpty()) {
            showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView7.this);
        } else {
            hideKeyboard(ActivityAddModulePostView7.this);
            ShowProgressDialog(ActivityAddModulePostView7.this, Appconstant.localLanguageList.get(950, ""));

            // Each value goes as a separate text part with the multipart/form-data media type.
            RequestBody rb_user_id = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
            RequestBody rb_access_token = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
            RequestBody rb_currant_lang_code = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
            RequestBody rb_module_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
            RequestBody rb_screen_design_view_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
            RequestBody rb_module_design_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
            RequestBody rb_module_cat_module_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
            RequestBody rb_hint_user_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(selectedMember.getUserId()));
            RequestBody rb_title = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(title));
            RequestBody rb_description = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(description));
            RequestBody rb_description_one = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(isOnlyMe));
            RequestBody rb_description_Extra_one = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(extraFlagOne));
            RequestBody rb_description_Extra_two = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(extraFlagTwo));
            RequestBody rb_portfolio_add_ids = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));
            RequestBody rb_is_group_portfolio, rb_group_id;

            // The group id goes in one of two fields and the other gets "0". For example, groupId
            // 42 with isGroupPortfolio 0 sends group_id "42" and is_group_portfolio "0"; with
            // isGroupPortfolio 1 it sends is_group_portfolio "42" and group_id "0".
            if (isGroupPortfolio == 0) {
                rb_group_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                rb_is_group_portfolio = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            } else {
                rb_is_group_portfolio = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                rb_group_id = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            }
            // dataId is appended as a decimal number. For example, user "12", token "ab", design
            // id "7", dataId 0 and member 33 give "12ab7033"; this must be built after the null
            // check on selectedMember.
            String key = userId + accessToken + moduleDesignId + dataId+selectedMember.getUserId();
            // dataId travels as the portfolio-add-ids part, so a new post sends "0".
            savePostCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignTwo(calculateHeader(key), rb_user_id, rb_access_token, rb_currant_lang_code, rb_group_id, rb_module_id, rb_screen_design_view_id, rb_module_design_id, rb_module_cat_module_id, rb_hint_user_id, rb_title, rb_description, rb_portfolio_add_ids, rb_is_group_portfolio);
            savePostCall.enqueue(new Callback<SaveHashModel>() {
                @Override
                public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                    // The progress dialog is dismissed first on both the response path and the
                    // failure path.
                    HideProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            // Success returns RESULT_OK to the caller and closes the screen. On
                            // msgcode 0 the screen stays open so the user can correct the input.
                            if (response.body().getMsgcode() == 1) {
                                showToastShort("" + response.body().getMessage(), ActivityAddModulePostView7.this);
                                Intent returnIntent = new Intent();
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            } else if (response.body().getMsgcode() == 0) {
                                showToastShort("" + response.body().getMessage(), ActivityAddModulePostView7.this);
                            } else if (response.body().getMsgcode() == 99) {
                                UserPrefLogout(getApplicationContext());
                            } else if (response.body().getMsgcode() == 100) {
                                showToastShort(response.body().getMessage(), ActivityAddModulePostView7.this);
                                localPrefs.edit().clear().apply();
                                finish();
                                Intent intent = new Intent(ActivityAddModulePostView7.this, SplashScreenActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        } else {
                            // A non-2xx response shows a server-error snackbar with code 1; its
                            // action resubmits.
                            ShowLongSnakeBarForServerError(ActivityAddModulePostView7.this, 1, snakeBarListener);
                        }
                    } catch (Exception e) {
                        // Any exception here, such as a null body, is only logged, so the screen
                        // stays as it is with the dialog already hidden.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SaveHashModel> call, Throwable t) {
                    HideProgressDialog();
                    // A cancelled submit closes the dialog but shows no snackbar.
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        ShowLongSnakeBarForServerError(ActivityAddModulePostView7.this, 1, snakeBarListener);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing. No result is set here, so the caller receives
        // RESULT_CANCELED.
        hideKeyboard(ActivityAddModulePostView7.this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int which) {
        switch (which) {
            case 0:
                attemptSubmit();
                break;
            case 1:
                attemptSubmit();
                break;
        }
    }

    /**
     * Stays null until the picker returns a member; it gates submission and the profile taps.
     */
    DataMemberForPostSelection.AllMembersList selectedMember = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match. data is assumed non-null when the
        // result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            selectedMember = (DataMemberForPostSelection.AllMembersList) data.getSerializableExtra("model");
            // A picked member replaces the first field and its underline with an avatar block.
            // Glide uses the default user icon while loading, on error and for a null image url.
            if (selectedMember != null) {
                titleEditText.setVisibility(View.GONE);
                editLineView.setVisibility(View.GONE);
                relativeImage.setVisibility(View.VISIBLE);
                GlideApp.with(ActivityAddModulePostView7.this).load(selectedMember.getUserProfileImg()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(userImage);
                userNameText.setText(selectedMember.getUserName());
                String identity = "";
                identity = selectedMember.getIdentity();
                // The relation label is whatever parseIdentity returns for the member's identity
                // value.
                groupRelationText.setText(parseIdentity(this, identity));
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The exit animation pair mirrors the entry animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
