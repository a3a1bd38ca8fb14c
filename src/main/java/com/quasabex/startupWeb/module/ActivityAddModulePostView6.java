/*
 * Screen for creating or editing a post made of a title, a YouTube URL, free text, keyhash tags, a
 * privacy choice and, outside group portfolios, a notification choice. onCreate reads the session
 * from shared preferences and the module and group context from intent extras, and prefills the
 * form when the extras describe an edited post. fetchModuleHint then loads field hints and the
 * pool of selectable keyhashes into keyhashList. The bottom-sheet picker toggles flags on that
 * shared list, and buildKeyhashSelection turns the selected entries into JSON. submitPost
 * validates the input, sends every value as a multipart part and finishes with RESULT_OK when the
 * server accepts the post.
 */
package com.quasabex.startupWeb.module;

import adapter.module.ChipModulePostKeyhashAdapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.List;

import listener.SnakeBarActionListner;

import model.SaveHashModel;
import model.module.DataGroupModulePostDetails;
import model.module.ModuleHintModel;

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
 * Acts as its own click listener for the close, keyhash, preview, info and error views, and as the
 * snackbar action listener, so retry taps on snackbars come back to SnakeBarClickAction.
 */
public class ActivityAddModulePostView6 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    private ImageView closeImage, errorImage, infoImage;
    private EditText editTitle, editUrl, editText;
    private View loaderView, errorView;
    private TextView errorTitleText, errorDescText, errorRetryText, headerText, moduleNameText,
            keyhashText, shareWithText, notificationText;
    private RadioGroup privacyGroup, notificationGroup;
    private NestedScrollView mainScroll;
    private Button previewButton;
    private RadioButton radioPrivate, radioPublic, radioYes, radioNo;
    private RelativeLayout keyhashLayout;
    private View keyhashLine;
    private SharedPreferences prefs;
    private SqliteDB sqliteDb;
    /**
     * Always this activity; it is handed to the Utils snackbar helpers so their action buttons
     * call SnakeBarClickAction.
     */
    private SnakeBarActionListner snakeBarListener;
    /**
     * Session values fall back to "x" when missing from preferences and the language code to "en";
     * the module strings come from intent extras.
     */
    private String userId = "", accessToken = "", langCode = "", moduleName = "", moduleDesignId = "", postType = "";
    /**
     * privacyFlag is 1 for an only-me post and 0 for public; notifyFlag is 1 when notification is
     * chosen. dataId stays 0 for a new post and holds the edited post's id otherwise, and the
     * prefill and the request both tell the two cases apart by it. sendFlagA and sendFlagB are not
     * assigned anywhere in this class, so they are always sent as 0.
     */
    private int privacyFlag = 0, notifyFlag = 0, dataId = 0, moduleId = 0, groupId = 0, isGroupPortfolio = 0,
            moduleCatModuleId = 0, screenDesignViewId = 0, sendFlagA = 0, sendFlagB = 0;
    /**
     * Read only when dataId is non-zero, so edit extras must carry it together with the data id.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;
    private Call<ModuleHintModel> hintCall;
    private Call<SaveHashModel> saveCall;
    /**
     * Rebuilt on every opening of the picker; buildKeyhashSelection dismisses whichever instance
     * this field holds.
     */
    private Dialog keyhashDialog;

    private ChipsLayoutManager chipsLayoutManager;
    /**
     * Single store of keyhash state: server entries and user-added ones (id "-1") sit here with
     * their selected flag. The hint response fills it, every picker dialog edits it, and
     * buildKeyhashSelection reads it, so selections survive closing and reopening the sheet.
     */
    ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();
    ChipModulePostKeyhashAdapter keyhashAdapter;
    /**
     * Built by buildKeyhashSelection; an empty object means nothing is selected, and then no
     * keyhash part is sent.
     */
    private JSONObject keyhashJson;
    private JSONArray keyhashArray;
    EditText customKeyhashEdit;
    String customKeyhashInput = "";
    /**
     * Trimmed snapshots of the three inputs taken when submitPost starts.
     */
    private String submitTitle = "", submitUrl = "", submitText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation pair; onPause applies the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        sqliteDb = SqliteDB.getInstance(this);

        // Localized UI strings live in a static map keyed by string id. It is filled from the
        // SQLite table only while it is empty, so later screens reuse it. A failing query is only
        // logged, which leaves the map empty and every label below falling back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor crs = sqliteDb.ShowTableLngStrList();
                if (crs.getCount() > 0) {
                    for (crs.moveToFirst(); !crs.isAfterLast(); crs.moveToNext()) {
                        // Column 0 holds the numeric string id and column 1 the text.
                        Appconstant.localLanguageList.put(crs.getInt(0), crs.getString(1));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        snakeBarListener = this;
        setContentView(R.layout.activity_add_module_post_view_6);
        // The same preferences file is cleared when either request returns msgcode 100.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        Bundle getBundle = getIntent().getExtras();
        if (getBundle != null) {
            isGroupPortfolio = getBundle.getInt("is_group_portfolio");
            moduleName = getBundle.getString("module_name");
            moduleId = getBundle.getInt("module_id");
            groupId = getBundle.getInt("group_id");
            moduleCatModuleId = getBundle.getInt("module_cat_module_id");
            screenDesignViewId = getBundle.getInt("screen_design_view_id");
            moduleDesignId = getBundle.getString("module_design_id");
            postType = getBundle.getString("post_type");

            // Only the edit post type reads the data id and the serialized post detail; any other
            // type keeps dataId at 0 and the form starts empty.
            if (postType.equalsIgnoreCase("edit")) {
                dataId = getBundle.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) getBundle.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorTitleText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        errorRetryText = (TextView) findViewById(R.id.txtTapToRetry);

        closeImage = (ImageView) findViewById(R.id.imgclose);
        headerText = (TextView) findViewById(R.id.txtHeader);
        previewButton = (Button) findViewById(R.id.btnPreview);
        mainScroll = (NestedScrollView) findViewById(R.id.nestedMainScroll);

        moduleNameText = (TextView) findViewById(R.id.txtKeyHashModuleName);
        keyhashText = (TextView) findViewById(R.id.txtKeyhash);
        shareWithText = (TextView) findViewById(R.id.txtShareWith);
        notificationText = (TextView) findViewById(R.id.txtSendNotification);

        privacyGroup = (RadioGroup) findViewById(R.id.radioGroup);
        notificationGroup = (RadioGroup) findViewById(R.id.radioGroupSendNotification);
        keyhashLayout = (RelativeLayout) findViewById(R.id.relativeKeyHash);
        keyhashLine = findViewById(R.id.viewLineKeyhash);


        radioPrivate = (RadioButton) findViewById(R.id.radioPrivate);
        radioPublic = (RadioButton) findViewById(R.id.radioPublic);

        radioYes = (RadioButton) findViewById(R.id.radioYes);
        radioNo = (RadioButton) findViewById(R.id.radioNo);

        editTitle = (EditText) findViewById(R.id.edt1);
        editUrl = (EditText) findViewById(R.id.edt2);
        editText = (EditText) findViewById(R.id.edt3);
        infoImage = (ImageView) findViewById(R.id.imgInfo);


        // Group portfolio posts hide the notification question, so notifyFlag keeps its initial 0
        // there.
        if (isGroupPortfolio == 1) {
            notificationText.setVisibility(View.GONE);
            notificationGroup.setVisibility(View.GONE);
        }

        shareWithText.setText(Appconstant.localLanguageList.get(1023, ""));
        radioPrivate.setText(Appconstant.localLanguageList.get(1024, ""));
        radioPublic.setText(Appconstant.localLanguageList.get(1025, ""));
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        notificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        radioYes.setText(Appconstant.localLanguageList.get(1028, ""));
        radioNo.setText(Appconstant.localLanguageList.get(1029, ""));

        headerText.setText(moduleName);
        // The module name is shown as a fixed "#" tag next to the selectable keyhashes.
        moduleNameText.setText("#" + moduleName);
        // Maps the checked radio to privacyFlag: private gives 1, public gives 0.
        privacyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioPrivate:
                        privacyFlag = 1;
                        break;
                    case R.id.radioPublic:
                        privacyFlag = 0;
                        break;
                }
            }
        });

        // Maps the checked radio to notifyFlag: yes gives 1, no gives 0.
        notificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioYes:
                        notifyFlag = 1;
                        break;
                    case R.id.radioNo:
                        notifyFlag = 0;
                        break;
                }
            }
        });

        // The hint request runs asynchronously, so the prefill below happens before its response
        // can arrive.
        loadContent();
        closeImage.setOnClickListener(this);
        keyhashLayout.setOnClickListener(this);
        keyhashText.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        infoImage.setOnClickListener(this);
        // Tapping the error view retries the hint request through loadContent.
        errorView.setOnClickListener(this);

        // Edit-mode prefill. It needs feedDetail and its title, URL and first text to be non-null.
        // Privacy is mirrored from getIsOnlyMe: 1 checks private, any other value checks public.
        // The notification choice is not restored.
        if (dataId != 0) {
            editTitle.setText(feedDetail.getTitle().trim());
            editUrl.setText(feedDetail.getUrl().trim());
            editText.setText(feedDetail.getText_one().trim());

            if (feedDetail.getIsOnlyMe() == 1) {
                privacyFlag = 1;
                radioPrivate.setChecked(true);
            } else {
                privacyFlag = 0;
                radioPublic.setChecked(true);
            }

            // Places each cursor after the prefilled text.
            editTitle.setSelection(editTitle.getText().length());
            editUrl.setSelection(editUrl.getText().length());
            editText.setSelection(editText.getText().length());

        }

    }

    /**
     * Shows the loader and requests hints only when a network is available; otherwise it shows
     * error state 1, whose view calls this method again when tapped.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHint();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * input selects the error variant: 1 is no internet, 2 is a generic failure, 3 shows the given
     * server message with the title hidden. Any other value only updates the retry label and shows
     * the view.
     */
    private void showErrorState(int input, String message) {
        errorRetryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (input == 1) {
            errorTitleText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (input == 2) {
            errorTitleText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (input == 3) {
            // The title is hidden here and none of the other cases makes it visible again, so
            // errors shown after a state 3 appear without a title.
            errorTitleText.setVisibility(View.GONE);
            errorDescText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.relative_error:
                loadContent();
                break;
            // The preview button goes straight to submission through previewPost.
            case R.id.btnPreview:
                previewPost();
                break;
            // The row and its text both open the picker. Each opening inflates a new dialog,
            // layout manager and adapter, all working over the same keyhashList.
            case R.id.relativeKeyHash:
            case R.id.txtKeyhash:
                keyhashDialog = new BottomSheetDialog(this);
                keyhashDialog.setContentView(R.layout.bottom_keyhash_select_dialog);
                final RelativeLayout bottomSheetLayout = (RelativeLayout) keyhashDialog.findViewById(R.id.relbottomsheet);

                ImageView saveImage = (ImageView) keyhashDialog.findViewById(R.id.imgSave);
                final RecyclerView keyhashRecycler = (RecyclerView) keyhashDialog.findViewById(R.id.recyclerviewkeyhash);
                TextView selectKeyhashText = (TextView) keyhashDialog.findViewById(R.id.txtSelectKeyHash);
                customKeyhashEdit = (EditText) keyhashDialog.findViewById(R.id.edtCustom);
                ImageView sendImage = (ImageView) keyhashDialog.findViewById(R.id.imgSend);

                selectKeyhashText.setText(Appconstant.localLanguageList.get(1142, ""));
                customKeyhashEdit.setHint(Appconstant.localLanguageList.get(1144, ""));

                // Save applies the current selection to the label and JSON, and
                // buildKeyhashSelection also closes the sheet.
                saveImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildKeyhashSelection();
                    }
                });

                sendImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimmed input is checked for spaces first, then for emptiness. For
                        // example, " food " becomes "food" and is accepted; "street food" is
                        // rejected with string 1005; spaces only trim to "" and are rejected with
                        // string 1004.
                        customKeyhashInput = customKeyhashEdit.getText().toString().trim();
                        if (!customKeyhashInput.contains(" ")) {
                            if (!customKeyhashInput.isEmpty()) {
                                // The new chip is appended, so the insert position is the old
                                // size; with six entries it is inserted at index 6.
                                int startPosition = keyhashList.size();
                                // Id "-1" marks entries not taken from the server pool, the same
                                // marker used for stored tags missing from the pool.
                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", customKeyhashInput.trim(), 0, 1));
                                keyhashAdapter.notifyItemInserted(startPosition);
                                customKeyhashEdit.setText("");
                                customKeyhashInput = "";
                                keyhashRecycler.requestLayout();
                            } else {
                                Utils.showToastShort(Appconstant.localLanguageList.get(1004, ""), ActivityAddModulePostView6.this);
                                keyhashRecycler.requestLayout();
                            }
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1005, ""), ActivityAddModulePostView6.this);
                            keyhashRecycler.requestLayout();
                        }


                    }
                });

                // The same pixel spacing is applied horizontally and vertically between chips.
                keyhashRecycler.setHasFixedSize(true);
                int spacing = getResources().getDimensionPixelOffset(R.dimen.item_space);
                keyhashRecycler.addItemDecoration(new SpacingItemDecoration(spacing, spacing));
                // Lays chips out horizontally with at most four per row, each aligned to the
                // start.
                chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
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

                keyhashRecycler.setLayoutManager(chipsLayoutManager);
                keyhashAdapter = new ChipModulePostKeyhashAdapter(this, keyhashList);
                keyhashRecycler.setAdapter(keyhashAdapter);
                keyhashRecycler.setItemAnimator(new DefaultItemAnimator());
                // Toggles the tapped chip. Selected entries are counted first so the limit can be
                // checked before a new selection is made.
                keyhashAdapter.setOnItemClickListener(new ChipModulePostKeyhashAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int id) {
                        // Ignores callbacks without a view or with no adapter position.
                        if (view != null && position != RecyclerView.NO_POSITION) {
                            int selectedCount = 0;
                            for (int i = 0; i < keyhashList.size(); i++) {
                                if (keyhashList.get(i).getIsSelected() == 1) {
                                    selectedCount++;
                                }
                            }

                            // Deselecting is always allowed, whatever the count.
                            if (keyhashList.get(position).getIsSelected() == 1) {
                                keyhashList.get(position).setIsSelected(0);
                            } else {
                                // selectedCount > 9 caps the selection at ten. With nine selected
                                // the tapped chip becomes the tenth; with ten selected, tapping an
                                // eleventh shows string 1143 and leaves it unselected.
                                if (selectedCount > 9) {
                                    Utils.showToastShort(Appconstant.localLanguageList.get(1143, ""), ActivityAddModulePostView6.this);
                                } else {
                                    keyhashList.get(position).setIsSelected(1);
                                }

                            }

                            // Redraws only the tapped chip and keeps it in view.
                            keyhashAdapter.notifyItemChanged(position);
                            keyhashRecycler.scrollToPosition(position);
                        }
                    }
                });

                // Back cancels the sheet but an outside tap does not. Cancelling skips
                // buildKeyhashSelection, so the toggled flags stay on the list items while the
                // label and JSON keep their older value until the next save or submit.
                keyhashDialog.setCancelable(true);
                keyhashDialog.setCanceledOnTouchOutside(false);

                // Forces a new layout once the sheet is on screen, so the sheet and the chip list
                // are measured after being shown.
                keyhashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        bottomSheetLayout.requestLayout();
                        keyhashRecycler.requestLayout();
                        bottomSheetLayout.invalidate();
                    }
                });
                keyhashDialog.show();
                break;
            case R.id.imgInfo:
                // Info icon opens a guide dialog with the logo and strings 320, 321 and 322.
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""), Appconstant.localLanguageList.get(322, ""));
                break;
        }
    }

    /**
     * Submits at once when online. Offline, it shows an indefinite no-internet snackbar with
     * action id 0, whose action calls this method again.
     */
    private void previewPost() {
        if (Utils.isNetworkAvailable(this)) {
            submitPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddModulePostView6.this, 0, snakeBarListener);
        }
    }

    /**
     * Requests field hints and the keyhash pool for the module category. The header is derived
     * from the concatenated request values; for example, userId "12", token "ab", category 7 and
     * "en" give "12ab7en", which Utils.calculateHeader turns into the header.
     */
    private void fetchModuleHint() {
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        String requestToken = userId + accessToken + moduleCatModuleId + langCode;
        hintCall = apiService.GetModuleHint(
                Utils.calculateHeader(requestToken),
                userId,
                accessToken,
                langCode,
                moduleCatModuleId
        );
        hintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden first, whatever the outcome.
                loaderView.setVisibility(View.GONE);
                // Any exception below, such as a null body or a short list, falls through to error
                // state 2.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Hints are positional: index 0 for the title, 1 for the URL, 2 for
                            // the text. A list with fewer than three entries throws into the
                            // catch. An empty list shows state 3, but keyhash processing below
                            // still runs.
                            if (response.body().getModuleHintList().size() > 0) {

                                editTitle.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                editUrl.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                editText.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                            } else {
                                showErrorState(3, response.body().getMessage());
                            }

                            if (response.body().getModuleKeyhashList().size() > 0) {
                                // In edit mode, the pool is merged with the tags stored on the
                                // post so that these start out selected.
                                if (dataId != 0) {

                                    List<ModuleHintModel.ModuleKeyhashList> tempList = response.body().getModuleKeyhashList();
                                    ArrayList<String> currentKeyhashList = new ArrayList<>();
                                    // A null or empty stored keyhash just copies the pool without
                                    // selecting anything.
                                    if (feedDetail.getKeyhash() != null) {
                                        if (!feedDetail.getKeyhash().isEmpty()) {
                                            keyhashList.addAll(tempList);
                                            String[] currentKeyHash = null;
                                            StringBuilder keyhasChecker = new StringBuilder();

                                            // Stored tags are "id:name" pairs separated by commas;
                                            // a single pair has no comma and is split directly.
                                            // Each pair must contain a colon, otherwise reading
                                            // index 1 throws into the catch.
                                            if (!feedDetail.getKeyhash().contains(",")) {
                                                currentKeyHash = feedDetail.getKeyhash().split(":");
                                                // First pass: selects pool entries whose id matches
                                                // the stored id and records their names, so the same
                                                // name is never added twice.
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(currentKeyHash[0])) {
                                                        if (!currentKeyhashList.contains(keyhashList.get(i).getKeyHash())) {
                                                            currentKeyhashList.add(keyhashList.get(i).getKeyHash());
                                                            keyhashList.get(i).setIsSelected(1);
                                                            keyhasChecker.append("#");
                                                            keyhasChecker.append(keyhashList.get(i).getKeyHash());
                                                        }
                                                    }
                                                }
                                                // Second pass: if the stored name is not yet
                                                // recorded, it is appended once as a selected "-1"
                                                // entry. This happens when the pool has no entry
                                                // with that id, or when the pool's name for that id
                                                // differs.
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(currentKeyHash[0])) {
                                                        if (!currentKeyhashList.contains(currentKeyHash[1])) {
                                                            currentKeyhashList.add(currentKeyHash[1]);
                                                            keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", currentKeyHash[1], 0, 1));
                                                            keyhasChecker.append("#");
                                                            keyhasChecker.append(currentKeyHash[1]);
                                                        }
                                                    }
                                                }
                                            } else {

                                                // For example, stored "5:food,9:travel" with a pool
                                                // of id 5 "food" and id 3 "art": the first pass
                                                // selects food, and the second appends "travel". The
                                                // label then reads "#food#travel".
                                                currentKeyHash = feedDetail.getKeyhash().split(",");
                                                for (String singleKeyhash : currentKeyHash) {
                                                    String[] currentKeyhash = singleKeyhash.split(":");
                                                    for (int i = 0; i < keyhashList.size(); i++) {
                                                        if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(currentKeyhash[0])) {
                                                            if (!currentKeyhashList.contains(keyhashList.get(i).getKeyHash())) {
                                                                currentKeyhashList.add(keyhashList.get(i).getKeyHash());
                                                                keyhashList.get(i).setIsSelected(1);
                                                                keyhasChecker.append("#");
                                                                keyhasChecker.append(keyhashList.get(i).getKeyHash());
                                                            }
                                                        }
                                                    }
                                                }

                                                // The inner loop runs over a list that may grow
                                                // while it iterates; the recorded-name check keeps
                                                // each stored name to a single append.
                                                for (String singleKeyhash : currentKeyHash) {
                                                    String[] checkerKeyhash = singleKeyhash.split(":");
                                                    for (int i = 0; i < keyhashList.size(); i++) {
                                                        if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(checkerKeyhash[0])) {
                                                            if (!currentKeyhashList.contains(checkerKeyhash[1])) {
                                                                currentKeyhashList.add(checkerKeyhash[1]);
                                                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", checkerKeyhash[1], 0, 1));
                                                                keyhasChecker.append("#");
                                                                keyhasChecker.append(checkerKeyhash[1]);
                                                            }
                                                        }
                                                    }

                                                }

                                            }
                                            // Shows the collected "#name" tags, or placeholder
                                            // string 1001 when no stored tag produced one.
                                            if (!keyhasChecker.toString().equalsIgnoreCase("")) {
                                                keyhashText.setText(keyhasChecker.toString());
                                            } else {
                                                keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                                            }
                                        } else {
                                            keyhashList.addAll(tempList);
                                        }

                                    } else {
                                        keyhashList.addAll(tempList);
                                    }
                                    return;
                                } else {
                                    // New post: the whole pool is added, with the flags the server
                                    // sent.
                                    keyhashList.addAll(response.body().getModuleKeyhashList());
                                }
                            } else {
                                // No pool: the keyhash row and its divider are hidden.
                                keyhashLayout.setVisibility(View.GONE);
                                keyhashLine.setVisibility(View.GONE);
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 shows the server message as error state 3.
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView6.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView6.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx response shows generic error state 2.
                        showErrorState(2, "");
                    }
                } catch (Exception e) {
                    showErrorState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                // Cancelled calls end silently; the null check guards the loader before it is
                // hidden.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Validates, then posts the form. Title and URL are required and share message 1000. The text
     * may be empty. The URL must yield a non-empty YouTube id from Utils.extractYTId.
     */
    private void submitPost() {
        submitTitle = editTitle.getText().toString().trim();
        submitUrl = editUrl.getText().toString().trim();
        submitText = editText.getText().toString().trim();

        String youtubeId = Utils.extractYTId(submitUrl);
        if (submitTitle.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView6.this);
            return;
        } else {

            if (submitUrl.isEmpty()) {
                Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView6.this);
                return;
            } else {

                if (!youtubeId.equalsIgnoreCase("")) {

                    // The progress dialog opened here is closed in both request callbacks.
                    Utils.hideKeyboard(this);
                    Utils.ShowProgressDialog(ActivityAddModulePostView6.this, Appconstant.localLanguageList.get(950, ""));

                    // Rebuilds keyhashJson from the current list, so tags preselected in edit mode
                    // or toggled in a cancelled sheet are sent. It also dismisses any picker
                    // dialog still held.
                    buildKeyhashSelection();

                    RequestBody reqBodykeyhashJson = null;

                    // No selection leaves an empty object of length 0, so the part stays null. A
                    // selection gives the single key "key_hash" and a length of 1. The re-parse
                    // serializes the object into the JSON body; a JSONException leaves the part
                    // null.
                    if (keyhashJson != null && keyhashJson.length() > 0) {
                        try {
                            reqBodykeyhashJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(keyhashJson)).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Every scalar value is sent as its own text part; numbers go through
                    // String.valueOf.
                    RequestBody reqBodyUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                    RequestBody reqBodyAccessToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
                    RequestBody reqBodyLangCode = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
                    RequestBody reqBodyModuleId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
                    RequestBody reqBodyScreenId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
                    RequestBody reqBodyDesignId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
                    RequestBody reqBodyModuleCategoryId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
                    RequestBody reqBodyTitle = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(submitTitle));
                    RequestBody reqBodyUrl = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(submitUrl));
                    RequestBody reqBodyText = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(submitText));
                    // The second and third text parts are sent empty with this form.
                    RequestBody reqBodyTextTwo = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                    RequestBody reqBodyTextThree = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                    RequestBody reqBodyIsOnlyMe = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(privacyFlag));
                    RequestBody reqBodySendNotify = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notifyFlag));
                    RequestBody reqBodySendFlagA = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(sendFlagA));
                    RequestBody reqBodySendFlagB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(sendFlagB));
                    RequestBody reqBodyDataId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));
                    RequestBody reqBodyPrivateGroupId = null;
                    RequestBody reqBodyPublicGroupId = null;


                    // groupId is routed by portfolio type. For example, with groupId 42,
                    // isGroupPortfolio 0 sends public "42" and private "0"; any other value swaps
                    // them.
                    if (isGroupPortfolio == 0) {
                        reqBodyPublicGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                        reqBodyPrivateGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
                    } else {
                        reqBodyPrivateGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                        reqBodyPublicGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
                    }

                    QuasabexAPI apiInterface = APIclient.getClient().create(QuasabexAPI.class);
                    // The save header is derived from a different concatenation than the hint
                    // request: userId, token, dataId, language, design id and privacy flag. A new
                    // post contributes dataId 0.
                    String requestToken = userId + accessToken + dataId + langCode + moduleDesignId + privacyFlag;

                    // Parts are matched by position to the QuasabexAPI method, so the order must
                    // follow its declaration; the URL goes after the three text parts, and two
                    // null arguments precede the data id.
                    saveCall = apiInterface.SendModulePostDesignThree(
                            Utils.calculateHeader(requestToken),
                            reqBodyUserId,
                            reqBodyAccessToken,
                            reqBodyLangCode,
                            reqBodyPublicGroupId,
                            reqBodyModuleId,
                            reqBodyScreenId,
                            reqBodyDesignId,
                            reqBodyModuleCategoryId,
                            reqBodyTitle,
                            reqBodyText,
                            reqBodyTextTwo,
                            reqBodyTextThree,
                            reqBodyUrl,
                            reqBodykeyhashJson,
                            reqBodyIsOnlyMe,
                            reqBodySendNotify,
                            reqBodySendFlagA,
                            reqBodySendFlagB,
                            null,
                            null,
                            reqBodyDataId,
                            reqBodyPrivateGroupId
                    );
                    saveCall.enqueue(new Callback<SaveHashModel>() {
                        @Override
                        public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                            Utils.HideProgressDialog();
                            try {
                                if (response.isSuccessful()) {
                                    // On success, the caller receives RESULT_OK with an empty
                                    // intent and this screen closes.
                                    if (response.body().getMsgcode() == 1) {
                                        Utils.showToastShort(response.body().getMessage() + "", ActivityAddModulePostView6.this);
                                        Intent i = new Intent();
                                        setResult(RESULT_OK, i);
                                        finish();
                                    } else if (response.body().getMsgcode() == 0) {
                                        // msgcode 0 only shows the server message, leaving the
                                        // form open for correction.
                                        Utils.showToastShort(response.body().getMessage() + "", ActivityAddModulePostView6.this);
                                    } else if (response.body().getMsgcode() == 99) {
                                        Utils.UserPrefLogout(getApplicationContext());
                                    } else if (response.body().getMsgcode() == 100) {
                                        Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView6.this);
                                        prefs.edit().clear().apply();
                                        finish();
                                        Intent intent = new Intent(ActivityAddModulePostView6.this, SplashScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                } else {
                                    // A non-2xx response offers a snackbar with action id 1, which
                                    // retries the submission.
                                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView6.this, 1, snakeBarListener);
                                }
                            } catch (Exception e) {
                                // Parsing failures are only logged; the progress dialog is already
                                // hidden and the form stays open.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<SaveHashModel> call, Throwable t) {
                            Utils.HideProgressDialog();
                            // Cancelled calls close the progress dialog without any message.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView6.this, 1, snakeBarListener);
                            }
                        }
                    });
                } else {
                    // This message is a fixed English string, not taken from the localized map.
                    Utils.showToastShort("Please enter valid Youtube URL !", ActivityAddModulePostView6.this);
                }
            }
        }
    }

    /**
     * Turns the selected list entries, in list order, into
     * {"key_hash":[{"keyhashId","keyhash","is_verify"},...]} and updates the label. For example,
     * selected "food" (id "5") and a custom "travel" (id "-1") give two array items and the label
     * "#food#travel". Called from the sheet's save button and from submitPost.
     */
    final void buildKeyhashSelection() {
        int checkerValue = 0;
        for (int i = 0; i < keyhashList.size(); i++) {
            if (keyhashList.get(i).getIsSelected() == 1) {
                checkerValue = 1;
                break;
            }
        }
        // Nothing selected: the label shows string 1001 and empty JSON is kept, so submitPost
        // sends no keyhash part.
        if (checkerValue == 0) {
            keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
            keyhashJson = new JSONObject();
            keyhashArray = new JSONArray();
        } else {

            try {
                keyhashJson = new JSONObject();
                keyhashArray = new JSONArray();
                StringBuilder keyhasChecker = new StringBuilder();
                for (int i = 0; i < keyhashList.size(); i++) {
                    if (keyhashList.get(i).getIsSelected() == 1) {
                        JSONObject subCategoriesJSON = new JSONObject();
                        subCategoriesJSON.put("keyhashId", keyhashList.get(i).getKeyHashId());
                        subCategoriesJSON.put("keyhash", keyhashList.get(i).getKeyHash());
                        subCategoriesJSON.put("is_verify", keyhashList.get(i).getIsVerify());
                        keyhasChecker.append("#");
                        keyhasChecker.append(keyhashList.get(i).getKeyHash());
                        keyhashArray.put(subCategoriesJSON);
                    }
                }
                keyhashJson.put("key_hash", keyhashArray);

                if (!keyhasChecker.toString().equalsIgnoreCase("")) {
                    keyhashText.setText(keyhasChecker.toString());
                } else {
                    keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON failure, keyhashJson may hold a partial array; the sheet is closed
                // either way.
                if (keyhashDialog != null) {
                    keyhashDialog.dismiss();
                }
            }
        }


        // submitPost also reaches this line, closing the sheet if it is still open.
        if (keyhashDialog != null) {
            keyhashDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int actionId) {
        switch (actionId) {
            case 0:
                previewPost();
                break;
            case 1:
                previewPost();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit animation pair matching the entry pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
