/*
 * Runs a screen for composing a new module post, or editing an existing one, made of text, an
 * optional image and a set of selectable tags called keyhashes. onCreate reads the user from
 * shared preferences and the module and group from intent extras, then calls loadModuleHint to
 * fetch hint texts and the module's tag list with Retrofit. In edit mode it pre-selects the tags
 * stored on the post. The image comes from Matisse after a TedPermission check and returns through
 * onActivityResult into imagePath and hasImage. Tag choices live in keyhashList, are edited in a
 * bottom sheet and are serialized by buildKeyhashJson. Submitting runs submitPost, then uploadPost
 * for validation, then doPost for the multipart upload, and on success the activity returns
 * RESULT_OK and finishes.
 */
package com.quasabex.startupWeb.module;

import adapter.module.ChipModulePostKeyhashAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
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
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import customclass.GlideApp;

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.SnakeBarActionListner;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.SaveHashModel;
import model.localModelData.DataLocalForImageShare;
import model.module.DataGroupModulePostDetails;
import model.module.ModuleHintModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.FilePickUtils;
import util.QuasabexAPI;
import util.Utils;

/**
 * One onClick switch handles every clickable view. The snackbar callback SnakeBarClickAction sends
 * retries back into submitPost.
 */
public class ActivityAddModulePostView11 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * These strings start empty. userId and accessToken become "x" when the preference is missing.
     * postType "edit" turns on edit mode.
     */
    private String userId = "", accessToken = "", langCode = "", moduleName = "",moduleDesignId="" ,postType = "";
    /**
     * A non-zero dataId marks edit mode for later branches. isGroupPortfolio 1 hides the
     * notification controls and swaps which multipart field carries groupId.
     */
    private int dataId = 0, moduleId = 0, groupId = 0,isGroupPortfolio = 0, moduleCatModuleId = 0, screenDesignViewId = 0;
    /**
     * Set only in edit mode, from the "post_detail_model" extra. Supplies the prefilled text, the
     * remote image URL and the stored tag string.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    /**
     * Passed to Matisse.forResult and checked in onActivityResult, so both places must use the
     * same value.
     */
    private int pickImageRequestCode = 1453;
    /**
     * 0 for public and 1 for private, driven by the privacy radio group. It is sent as a form
     * field and also goes into the request header hash.
     */
    private int isPrivate = 0;
    private String postText = "", imagePath = "";
    /**
     * True only after onActivityResult accepts a local file. doPost attaches a file part only when
     * this is true.
     */
    private Boolean hasImage = false;
    /**
     * Becomes 1 once the user removes the shown image, and nothing shown here sets it back to 0.
     * It is sent as a form field and also steers edit-mode validation.
     */
    private int imageCleared = 0;
    /**
     * Stays 0 in this code and is sent as the updatePostId part.
     */
    private int extraCode = 0;
    /**
     * 0 or 1 from the notification radio group. It stays 0 when those controls are hidden for
     * portfolio groups.
     */
    private int sendNotification = 0;

    /**
     * A new bottom sheet is built on every tap on the tag row. buildKeyhashJson dismisses it.
     */
    private Dialog keyhashDialog;
    /**
     * Rebuilt by buildKeyhashJson. doPost reads it and sends it as the JSON part only when it has
     * content.
     */
    private JSONObject keyhashJson;
    private JSONArray keyhashArray;
    /**
     * Holds the trimmed text of the custom tag field while a custom tag is being added.
     */
    String keyhashInput = "";

    /**
     * The hint request, kept so its callback can update this screen.
     */
    private Call<ModuleHintModel> moduleHintCall;
    private Call<SaveHashModel> saveCall;

    private SnakeBarActionListner snackBarListener;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorTitle, errorDesc, retryText;
    private RadioGroup privacyGroup, notifyGroup;
    private RadioButton notifyYesButton, notifyNoButton;
    private TextView headerText,imageSelectedText;
    private Button previewButton;
    private ImageView closeImage, cancelImageButton,mainImage,infoImage;
    private NestedScrollView mainScroll;
    private RelativeLayout imageLayout,keyhashLayout;
    private View keyhashLine;
    private SharedPreferences prefs;
    private SqliteDB db;
    private EditText postEdit;
    EditText customKeyhashEdit;
    private TextView keyhashModuleName, keyhashValueText,notifyText;
    private ChipsLayoutManager chipsLayoutManager;
    ChipModulePostKeyhashAdapter keyhashAdapter;
    /**
     * Shared tag state. The hint response fills it, custom tags are appended to it, chip taps
     * toggle its selection flags and buildKeyhashJson reads it. The adapter is recreated on each
     * sheet opening but this list is not, so selections and custom tags carry over.
     */
    ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // Loads the localized string cache from SQLite only when it is empty. Column 0 is the
        // integer key and column 1 the text. Any exception is printed and ignored, so later
        // lookups fall back to their "" default.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cur = db.ShowTableLngStrList();
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        // getting data from cursor
                        Appconstant.localLanguageList.put(cur.getInt(0), cur.getString(1));
                        cur.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        snackBarListener = this;
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_add_module_post_view_11);
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);

        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");
        // Reads the screen configuration. When there are no extras, finish() is called but
        // onCreate still runs to the end.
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
            // Edit mode needs post_type to equal "edit", ignoring case. Only then are dataId and
            // feedDetail read.
            if (postType.equalsIgnoreCase("edit")){
                dataId = extras.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) extras.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }

        notifyGroup =findViewById(R.id.radioGroupSendNotification);
        notifyText =findViewById(R.id.txtSendNotification);
        notifyYesButton =findViewById(R.id.radioYes);
        notifyNoButton = findViewById(R.id.radioNo);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorTitle = (TextView) findViewById(R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        privacyGroup = findViewById(R.id.radioGroup);
        closeImage = findViewById(R.id.imgclose);
        headerText = findViewById(R.id.txtHeader);
        previewButton = findViewById(R.id.btnPreview);
        mainScroll = findViewById(R.id.nestedMainScroll);
        imageLayout =findViewById(R.id.relativeImageView);
        cancelImageButton = findViewById(R.id.imgCancelSelectedImage);
        mainImage = findViewById(R.id.imgMainImage);
        infoImage = findViewById(R.id.imgInfo);

        keyhashLayout =findViewById(R.id.relativeKeyHash);
        keyhashLine =findViewById(R.id.viewLineKeyhash);

        postEdit = findViewById(R.id.edt1);
        imageSelectedText =findViewById(R.id.txtImageSelected);


        keyhashModuleName =findViewById(R.id.txtKeyHashModuleName);
        keyhashValueText =findViewById(R.id.txtKeyhash);

        // While a finger is down on the multi-line edit text, the parent is asked not to
        // intercept, so the text scrolls instead of the outer NestedScrollView. On ACTION_UP
        // control goes back to the parent. Returning false lets the EditText still handle the
        // event normally.
        postEdit.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() ==R.id.edt1) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK drops the pointer-index bits, so multi-touch action
                    // codes compare correctly.
                    switch (event.getAction()&MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        // Portfolio groups get no notification choice, so sendNotification stays at 0 for them.
        if (isGroupPortfolio == 1) {
            notifyText.setVisibility(View.GONE);
            notifyGroup.setVisibility(View.GONE);
        }


        // Labels come from the localized cache and are empty when a key is missing.
        previewButton.setText(Appconstant.localLanguageList.get(1026,""));
        notifyText.setText(Appconstant.localLanguageList.get(1027,""));
        notifyYesButton.setText(Appconstant.localLanguageList.get(1028,""));
        notifyNoButton.setText(Appconstant.localLanguageList.get(1029,""));
        headerText.setText(moduleName);
        // The tag row shows the module name with a leading '#'.
        keyhashModuleName.setText("#"+moduleName);
        // Runs the network request now. Its callback arrives later, after the listeners below are
        // attached.
        loadModuleHint();

        // Maps the two privacy buttons to isPrivate 1 or 0. Any other id leaves the value
        // unchanged.
        privacyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radioPrivate:
                        isPrivate = 1;
                        break;

                    case R.id.radioPublic:
                        isPrivate = 0;
                        break;
                }
            }
        });
        // Maps the yes and no buttons to sendNotification 1 or 0.
        notifyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radioYes:
                        sendNotification = 1;
                        break;

                    case R.id.radioNo:
                        sendNotification = 0;
                        break;
                }
            }
        });


        // Every one of these views goes to onClick, which switches on the view id.
        closeImage.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        imageSelectedText.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        infoImage.setOnClickListener(this);
        errorView.setOnClickListener(this);
        cancelImageButton.setOnClickListener(this);
        keyhashLayout.setOnClickListener(this);
        keyhashValueText.setOnClickListener(this);

        // Edit mode: prefill the text and show the remote image. hasImage stays false, so doPost
        // does not upload the remote image again.
        if (dataId!=0){
            postEdit.setText(feedDetail.getText_one().trim());
            if (!feedDetail.getImg_url().isEmpty()){
                imageLayout.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(feedDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            }
        }
        // Puts the cursor after any prefilled text.
        postEdit.setSelection(postEdit.getText().length());


        // Used by the TedPermission check in onClick. On grant, a Handler created on the main
        // thread waits 300 ms and then opens the picker. On denial nothing happens.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This method will be executed once the timer is over
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openImagePicker();
                            }
                        });
                    }
                }, 300);

            }
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };
    }

    /**
     * Called at start-up and again when the error view is tapped. With a network it hides the
     * error view, shows the loader and starts the request; without one it shows the offline state.
     */
    private void loadModuleHint() {
        if (Utils.isNetworkAvailable(ActivityAddModulePostView11.this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHint();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * Shows the error state in UI.
     */
    private void showErrorState(int type, String msg) {


        // The retry label is set for every type, because tapping the error view calls
        // loadModuleHint.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        // No internet connection available.
        if (type == 1) {
            errorTitle.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }
        //in case of Some thing went wrong
        else if (type == 2) {
            errorTitle.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            errorTitle.setVisibility(View.GONE);
            errorDesc.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the error state in UI.
     */
    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Declared here and assigned in onCreate before any click can use it.
     */
    private PermissionListener permissionListener;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnPreview:
                // The preview button submits the post; there is no separate preview step in this
                // code.
                submitPost();
                break;
            case R.id.txtImageSelected:
                // Runtime permissions exist from API 23 (M). Below that they are granted at
                // install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    TedPermission.with(this)
                            .setPermissionListener(permissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                } else {
                    openImagePicker();
                }
                break;
            // Removes the selected or prefilled image. imageCleared is set to 1 so the server is
            // told, and uploadPost's edit-mode check treats the image as gone.
            case R.id.imgCancelSelectedImage:
                hasImage = false;
                imagePath = "";
                imageCleared = 1;
                imageLayout.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            case R.id.imgInfo:
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(320, ""), Appconstant.localLanguageList.get(321, ""),Appconstant.localLanguageList.get(322, ""));
                break;
            case R.id.relative_error:
                loadModuleHint();
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
            // A local path takes priority and opens the local viewer. Otherwise, in edit mode, the
            // remote image opens in ActivityImgViewer. For a new post with no image the tap does
            // nothing.
            case R.id.relativeImageView:
                if (!imagePath.equalsIgnoreCase("")){
                    Utils.OpenLocalImageIndeafutVieer(this, imagePath);
                }else if (feedDetail!=null){
                    DataLocalForImageShare dataModel = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());

                    Intent intnt = new Intent(this, ActivityImgViewer.class);
                    intnt.putExtra("model", dataModel);
                    startActivity(intnt);
                }
                break;
            // The sheet, its views, layout manager and adapter are built fresh on each opening,
            // all over the same keyhashList.
            case R.id.txtKeyhash:
            case R.id.relativeKeyHash:
                keyhashDialog = new BottomSheetDialog(this);
                keyhashDialog.setContentView(R.layout.bottom_keyhash_select_dialog);

                RelativeLayout rlPreviewBottomSheetContent = (RelativeLayout) keyhashDialog.findViewById(R.id.relbottomsheet);
                ImageView save = (ImageView) keyhashDialog.findViewById(R.id.imgSave);
                RecyclerView recyclerViewHashTags = (RecyclerView) keyhashDialog.findViewById(R.id.recyclerviewkeyhash);
                TextView headingText = (TextView) keyhashDialog.findViewById(R.id.txtSelectKeyHash);
                customKeyhashEdit = (EditText) keyhashDialog.findViewById(R.id.edtCustom);
                ImageView send = (ImageView) keyhashDialog.findViewById(R.id.imgSend);

                headingText.setText(Appconstant.localLanguageList.get(1142, ""));
                customKeyhashEdit.setHint(Appconstant.localLanguageList.get(1144, ""));

                // The save icon serializes the current selection, updates the tag label and
                // dismisses the sheet through buildKeyhashJson.
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View w) {
                        buildKeyhashJson();
                    }
                });
                // Adds a custom tag. Input containing a space is rejected with a toast, and empty
                // input shows a different toast. Otherwise the tag is appended with id "-1" at the
                // end of the list, and the field is cleared.
                send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View x) {
                        keyhashInput = customKeyhashEdit.getText().toString().trim();

                        if (!keyhashInput.contains(" ")){
                            if (keyhashInput.isEmpty()){
                                Utils.showToastShort(Appconstant.localLanguageList.get(1004,""),ActivityAddModulePostView11.this);
                            }else {
                                // The old size is the index of the new item, which
                                // notifyItemInserted needs. For example, 7 items means the new tag
                                // is inserted at position 7.
                                int poss = keyhashList.size();
                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", keyhashInput.trim(),0,1));
                                keyhashAdapter.notifyItemInserted(poss);
                                customKeyhashEdit.setText("");
                                keyhashInput="";
                            }
                        }else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1005,""),ActivityAddModulePostView11.this);
                        }

                        // Forces the chip grid to measure again after an insert.
                        recyclerViewHashTags.requestLayout();
                    }
                });


                // Each opening has its own RecyclerView, so this decoration is added once per view
                // and does not stack.
                recyclerViewHashTags.setHasFixedSize(true);
                final int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.item_space);
                final int spacingInPixelstop = getResources().getDimensionPixelOffset(R.dimen.item_space);

                recyclerViewHashTags.addItemDecoration(new SpacingItemDecoration(spacingInPixelstop, spacingInPixels));

                // Lays out the chips in horizontal rows of at most 4 chips, each chip aligned to
                // START, with scrolling enabled.
                chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                        .setChildGravity(Gravity.CENTER_HORIZONTAL)
                        .setScrollingEnabled(true)
                        //set maximum views count in a particular row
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

                // assign layout to recyclerView
                recyclerViewHashTags.setLayoutManager(chipsLayoutManager);
                keyhashAdapter = new ChipModulePostKeyhashAdapter(ActivityAddModulePostView11.this,keyhashList);


                // assign adapters to recyclerView
                recyclerViewHashTags.setAdapter(keyhashAdapter);
                recyclerViewHashTags.setItemAnimator(new DefaultItemAnimator());

                // Toggles a chip. A selected chip is always deselected. An unselected chip is
                // selected only while fewer than 10 are selected; otherwise a toast is shown. For
                // example, with 10 selected, the count is 10, 10 > 9 is true, and the tap is
                // refused.
                keyhashAdapter.setOnItemClickListener(new ChipModulePostKeyhashAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion, int type) {
                        if (view != null) {
                            if (postion != RecyclerView.NO_POSITION) {
                                // The count is taken before the change, so it holds the number
                                // selected right now.
                                int selectedCount =0;
                                for (int i = 0; i < keyhashList.size(); i++) {
                                    if (keyhashList.get(i).getIsSelected() ==1){
                                        selectedCount += 1;
                                    }
                                }
                                if (keyhashList.get(postion).getIsSelected() ==1){
                                    keyhashList.get(postion).setIsSelected(0);
                                }else if (selectedCount > 9){
                                    Utils.showToastShort(Appconstant.localLanguageList.get(1143, ""),ActivityAddModulePostView11.this);
                                }else {
                                    keyhashList.get(postion).setIsSelected(1);
                                }
                                keyhashAdapter.notifyItemChanged(postion);
                                recyclerViewHashTags.scrollToPosition(postion);
                            }
                        }
                    }
                });

                // Back dismisses the sheet but an outside tap does not. Dismissing with back skips
                // buildKeyhashJson, so the label is not updated, but doPost rebuilds the JSON
                // anyway.
                keyhashDialog.setCancelable(true);
                keyhashDialog.setCanceledOnTouchOutside(false);

                // Once the sheet is shown, forces layout and a redraw so the sheet sizes itself to
                // the filled chip grid.
                keyhashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        rlPreviewBottomSheetContent.requestLayout();
                        recyclerViewHashTags.requestLayout();
                        rlPreviewBottomSheetContent.invalidate();
                    }
                });
                keyhashDialog.show();

                break;
        }
    }

    /**
     * Shared by the preview button and snackbar retries. Without a network it shows an endless
     * snackbar with segment 0, whose action calls back into here.
     */
    private void submitPost() {
        if (Utils.isNetworkAvailable(ActivityAddModulePostView11.this)) {
            uploadPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddModulePostView11.this, 0, snackBarListener);
        }
    }

    /**
     * The header value is computed from userId + accessToken + moduleCatModuleId + langCode joined
     * as strings, for example "u1" + "tok" + 7 + "en" gives "u1tok7en". The same values are sent
     * as parameters.
     */
    private void fetchModuleHint() {
        moduleHintCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleHint(Utils.calculateHeader(userId + accessToken + moduleCatModuleId + langCode),
                userId, accessToken, langCode, moduleCatModuleId);

        moduleHintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden first, whatever the outcome.
                loaderView.setVisibility(View.GONE);

                // Any exception while reading the body lands in the catch and shows the generic
                // error state.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Hint 0 becomes the text field's hint and hint 1 the image-picker
                            // label. With no hints a type-3 error is shown, but the tag list below
                            // is still processed.
                            if (response.body().getModuleHintList().size() > 0) {
                                postEdit.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                imageSelectedText.setText(response.body().getModuleHintList().get(1).getHintText().trim());
                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                            // With no tags for the module, the tag row and its divider line are
                            // hidden.
                            if (response.body().getModuleKeyhashList().size() > 0) {

                                // Edit mode parses the stored tag string as "id:text" entries
                                // joined by ",". The first pass selects server tags whose id
                                // matches. The second pass adds a custom "-1" entry for each text
                                // not yet recorded. lstSelected holds the texts already added, so
                                // none is added twice, even though the loops append to the list
                                // they walk.
                                if (dataId!=0){
                                    List<ModuleHintModel.ModuleKeyhashList> lsthash = response.body().getModuleKeyhashList();
                                    if (null == feedDetail.getKeyhash() || feedDetail.getKeyhash().isEmpty()) {
                                        keyhashList.addAll(lsthash);
                                    }else {
                                        keyhashList.addAll(lsthash);
                                        StringBuilder sHash = new StringBuilder();
                                        ArrayList<String> lstSelected = new ArrayList<>();
                                        // A single entry without a comma runs the same two passes
                                        // without splitting on ",".
                                        if (!feedDetail.getKeyhash().contains(",")){
                                            String[] singlePair = feedDetail.getKeyhash().split(":");
                                            for (int i = 0; i < keyhashList.size(); i++) {
                                                if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(singlePair[0])) {
                                                    if (!lstSelected.contains(keyhashList.get(i).getKeyHash())) {
                                                        lstSelected.add(keyhashList.get(i).getKeyHash());
                                                        keyhashList.get(i).setIsSelected(1);
                                                        sHash.append("#").append(keyhashList.get(i).getKeyHash());
                                                    }
                                                }
                                            }
                                            // Example: "-1:mytag" matches no server id in the
                                            // first pass. Here the first entry with a different id
                                            // adds ("-1", "mytag") and "#mytag", and lstSelected
                                            // then blocks any repeat.
                                            for (int i = 0; i < keyhashList.size(); i++) {
                                                if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(singlePair[0])) {
                                                    if (!lstSelected.contains(singlePair[1])) {
                                                        lstSelected.add(singlePair[1]);
                                                        keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", singlePair[1],0,1));
                                                        sHash.append("#").append(singlePair[1]);
                                                    }
                                                }
                                            }
                                        }else {
                                            // Example: "12:design,-1:mytag". The first pass
                                            // selects server tag 12 "design" and records it. The
                                            // second pass skips "design" as already recorded and
                                            // adds "mytag" as a custom entry, giving
                                            // "#design#mytag".
                                            String[] findFirstSplit = feedDetail.getKeyhash().split(",");

                                            for (String s : findFirstSplit) {
                                                String[] singlePair = s.split(":");
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(singlePair[0])) {
                                                        if (!lstSelected.contains(keyhashList.get(i).getKeyHash())) {
                                                            lstSelected.add(keyhashList.get(i).getKeyHash());
                                                            keyhashList.get(i).setIsSelected(1);
                                                            sHash.append("#").append(keyhashList.get(i).getKeyHash());
                                                        }
                                                    }
                                                }
                                            }
                                            for (String s : findFirstSplit) {
                                                String[] singlePair = s.split(":");
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(singlePair[0])) {
                                                        if (!lstSelected.contains(singlePair[1])) {
                                                            lstSelected.add(singlePair[1]);
                                                            keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", singlePair[1],0,1));
                                                            sHash.append("#").append(singlePair[1]);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Shows the collected tags, or the fallback label when
                                        // none were matched.
                                        if (!sHash.toString().equalsIgnoreCase("")) {
                                            keyhashValueText.setText(sHash.toString());
                                        } else {
                                            keyhashValueText.setText(Appconstant.localLanguageList.get(1001, ""));
                                        }
                                    }
                                }else {
                                    // A new post takes the server tags as they are.
                                    keyhashList.addAll(response.body().getModuleKeyhashList());
                                }
                            } else {
                                keyhashLayout.setVisibility(View.GONE);
                                keyhashLine.setVisibility(View.GONE);
                            }


                        } else if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView11.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityAddModulePostView11.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } else {
                        // A non-2xx HTTP status shows the generic error state.
                        showErrorState(2, "");
                    }
                } catch (Exception e) {
                    showErrorState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                // Calls cancelled on purpose are ignored and leave the screen as it is.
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
     * Requires text or an image. In edit mode, empty text with no new image is allowed only while
     * the post keeps a remote image, meaning the image was not cleared and its URL is not empty.
     * For example, with only the text erased, imageCleared is 0 and the URL is set, so doPost
     * runs.
     */
    private void uploadPost() {
        postText = postEdit.getText().toString().trim();

        if (feedDetail!=null){
            if (postText.isEmpty() && !hasImage) {
                if (imageCleared == 1) {
                    Utils.showToastShort("enter text or Select Image", ActivityAddModulePostView11.this);
                } else if (postText.isEmpty() && feedDetail.getImg_url().equalsIgnoreCase("")) {
                    Utils.showToastShort("enter text or Select Image", ActivityAddModulePostView11.this);
                } else {
                    doPost();
                }
            } else {
                doPost();
            }
        }else {
            // A new post needs trimmed text or a picked local image.
            if (postText.isEmpty() && !hasImage) {
                Utils.showToastShort("enter text or Select Image", ActivityAddModulePostView11.this);
            } else {
                doPost();
            }
        }

    }

    /**
     * Builds and sends the multipart request. The progress dialog shown here is hidden in both
     * callbacks.
     */
    private void doPost() {
        Utils.hideKeyboard(ActivityAddModulePostView11.this);
        Utils.ShowProgressDialog(ActivityAddModulePostView11.this, Appconstant.localLanguageList.get(950, ""));
        MultipartBody.Part filePart_1 = null;

        // The file part is named "img_url" and is only added for a newly picked local image.
        if (hasImage) {
            File file = new File(imagePath);
            filePart_1 = MultipartBody.Part.createFormData("img_url", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

        }
        RequestBody keyhashPost = null;
        // Rebuilds the JSON from keyhashList, so chip selections count even if the sheet's save
        // icon was never pressed. With nothing selected the object is empty and keyhashPost stays
        // null.
        buildKeyhashJson();
        if (keyhashJson != null && keyhashJson.length() > 0) {
            try {
                // Sends the object's JSON text, for example
                // {"key_hash":[{"keyhashId":"12","keyhash":"design","is_verify":...}]}, as
                // application/json.
                keyhashPost = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(String.valueOf(keyhashJson)).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestBody user = null;
        RequestBody token = null;
        RequestBody languageCode = null;
        RequestBody groupID = null;
        RequestBody moduleID = null;
        RequestBody designViewID = null;
        RequestBody designID = null;
        RequestBody moduleCatModuleID = null;
        RequestBody socialID = null;
        RequestBody moduleText = null;
        RequestBody readMoreText = null;
        RequestBody startupCode = null;
        RequestBody dataContainer = null;
        RequestBody privacy = null;
        RequestBody notification = null;
        RequestBody cleared = null;
        RequestBody updatePostId = null;
        RequestBody postDataId = null;
        RequestBody portfolioGroupId = null;


        // Each scalar becomes a text part, with ints turned into strings by String.valueOf.
        user = RequestBody.create(
                MediaType.parse("multipart/form-data"), userId);
        token = RequestBody.create(
                MediaType.parse("multipart/form-data"), accessToken);
        languageCode = RequestBody.create(
                MediaType.parse("multipart/form-data"), langCode);
        moduleID = RequestBody.create(
                MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        designViewID = RequestBody.create(
                MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
        designID = RequestBody.create(
                MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
        moduleCatModuleID = RequestBody.create(
                MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
        // These fields are always sent as empty strings from this screen.
        socialID = RequestBody.create(
                MediaType.parse("multipart/form-data"), "");
        moduleText = RequestBody.create(
                MediaType.parse("multipart/form-data"), String.valueOf(postText));
        readMoreText = RequestBody.create(
                MediaType.parse("multipart/form-data"), "");
        startupCode = RequestBody.create(
                MediaType.parse("multipart/form-data"), "");
        dataContainer = RequestBody.create(
                MediaType.parse("multipart/form-data"), "");
        privacy = RequestBody.create(
                MediaType.parse("multipart/form-data"), String.valueOf(isPrivate));
        notification = RequestBody.create(
                MediaType.parse("multipart/form-data"), String.valueOf(sendNotification));
        cleared = RequestBody.create(
                MediaType.parse("multipart/form-data"), String.valueOf(imageCleared));
        updatePostId = RequestBody.create(
                MediaType.parse("multipart/form-data"), String.valueOf(extraCode));

        // 0 for a new post, or the edited post's id.
        postDataId = RequestBody.create(
                MediaType.parse("multipart/form-data"), String.valueOf(dataId));

        // Only one of the two group fields carries the real id. For example, groupId 42 with
        // portfolio 1 sends group "0" and portfolio "42", and with portfolio 0 the values swap.
        if (isGroupPortfolio == 0) {
            groupID = RequestBody.create(
                    MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            portfolioGroupId = RequestBody.create(
                    MediaType.parse("multipart/form-data"), "0");
        }
        else {
            portfolioGroupId = RequestBody.create(
                    MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            groupID = RequestBody.create(
                    MediaType.parse("multipart/form-data"), "0");
        }


        // The header is computed from userId + accessToken + dataId + langCode + moduleDesignId +
        // isPrivate. The arguments are positional and must follow the API method's parameter
        // order; the null fills the slot after the file part.
        saveCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignThree(Utils.calculateHeader(userId + accessToken + dataId + langCode + moduleDesignId + isPrivate),
                user,
                token,
                languageCode,
                groupID,
                moduleID,
                designViewID,
                designID,
                moduleCatModuleID,
                socialID,
                moduleText,
                readMoreText,
                startupCode,
                dataContainer,
                keyhashPost,
                privacy,
                notification,
                cleared,
                updatePostId,
                filePart_1,
                null,
                postDataId,
                portfolioGroupId
                );
        saveCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, final Response<SaveHashModel> response) {
                Utils.HideProgressDialog();

                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 shows the message, hands RESULT_OK back to the caller and
                        // closes. msgcode 0 only shows the message, so the user can correct the
                        // post and resubmit.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView11.this);

                            Intent dtReturn = new Intent();
                            setResult(Activity.RESULT_OK, dtReturn);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView11.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // Same session reset as in the hint callback: clear preferences and
                            // restart at the splash screen.
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView11.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityAddModulePostView11.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } else {
                        // A non-2xx status shows a snackbar with segment 1, whose action
                        // resubmits.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView11.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call hides the progress dialog without showing an error.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView11.this, 1, snackBarListener);
                }
            }
        });

    }

    /**
     * Hides the keyboard and finishes without asking for confirmation, so any draft is discarded.
     */
    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(ActivityAddModulePostView11.this);
        finish();
    }

    /**
     * Click listener of the snack bar action.
     *
     * @param segmentId
     */
    @Override
    public void SnakeBarClickAction(int segmentId) {
        // Segment 0 (no network) and segment 1 (server error) both go back through submitPost,
        // which rechecks the network and validates again. Other values are ignored.
        switch (segmentId) {
            case 0:
            case 1:
                submitPost();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled. Only the first
        // returned path is used, since the picker allows one selection.
        if (resultCode == RESULT_OK && requestCode == pickImageRequestCode) {
            ArrayList<String> mSelectedPaths = Matisse.obtainPathResult(data);
            if (mSelectedPaths.size() > 0) {
                // The chosen image is compressed first. An empty path means there is nothing
                // usable, and the state is left unchanged.
                String compressedPath = FilePickUtils.compressMultipleSelectedImage(mSelectedPaths.get(0), ActivityAddModulePostView11.this);
                if (!compressedPath.equalsIgnoreCase("")) {
                    File fileInSdcard = new File(compressedPath);
                    if (fileInSdcard.exists()) {
                        hasImage = true;
                        imagePath = fileInSdcard.getPath();
                        try {
                            // The size is truncated to whole MiB before the check. For example,
                            // 5,767,168 bytes (5.5 MiB) gives 5, so if MAX_IMAGE_SIZE were 5 it
                            // would pass, while 6 MiB would be rejected.
                            long mb = fileInSdcard.length() / 1024L / 1024L;
                            if (mb > Appconstant.MAX_IMAGE_SIZE) {
                                hasImage = false;
                                imagePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddModulePostView11.this);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Glide loads the preview through a Uri built from the compressed file.
                        // imageCleared keeps any earlier 1.
                        String imageUri = Utils.getUriFromFile(ActivityAddModulePostView11.this, fileInSdcard).toString();
                        imageLayout.setVisibility(View.VISIBLE);
                        GlideApp.with(this)
                                .load(imageUri)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(mainImage);
                    } else {
                        imagePath = "";
                        hasImage = false;
                    }
                }
            }
        }
    }

    /**
     * Called when the current Activity is being paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing transition to match the opening one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Serializes the selected tags, in list order, into {"key_hash":[...]} and sets the tag label
     * to "#a#b". With nothing selected it resets the label and leaves an empty object, which
     * doPost then skips. When a sheet exists it is dismissed in every case.
     */
    final void buildKeyhashJson() {

        // A first pass finds out whether anything is selected before any JSON is built.
        int isSelectedExist = 0;
        for (int i = 0; i < keyhashList.size(); i++) {
            if (keyhashList.get(i).getIsSelected() == 1) {
                isSelectedExist =1;
                break;
            }
        }
        if (isSelectedExist ==0){
            keyhashValueText.setText(Appconstant.localLanguageList.get(1001, ""));
            keyhashJson = new JSONObject();
            keyhashArray = new JSONArray();
        }else {
            try {
                keyhashJson = new JSONObject();
                keyhashArray = new JSONArray();
                StringBuilder sHash = new StringBuilder();
                for (int i = 0; i < keyhashList.size(); i++) {
                    if (keyhashList.get(i).getIsSelected() == 1) {
                        JSONObject jsonobject = new JSONObject();
                        jsonobject.put("keyhashId", keyhashList.get(i).getKeyHashId());
                        jsonobject.put("keyhash", keyhashList.get(i).getKeyHash());
                        jsonobject.put("is_verify", keyhashList.get(i).getIsVerify());
                        sHash.append("#").append(keyhashList.get(i).getKeyHash());
                        keyhashArray.put(jsonobject);
                    }
                }
                keyhashJson.put("key_hash", keyhashArray);
                if (!sHash.toString().equalsIgnoreCase("")) {
                    keyhashValueText.setText(sHash.toString());
                } else {
                    keyhashValueText.setText(Appconstant.localLanguageList.get(1001, ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON error the sheet is dismissed, and keyhashJson keeps whatever was built
                // before the failure.
                if (keyhashDialog != null) {
                    keyhashDialog.dismiss();
                }
            }
        }
        if (keyhashDialog != null) {
            keyhashDialog.dismiss();
        }
    }
    /**
     * Opens the image picker.
     */
    private void openImagePicker() {

        Matisse.from(ActivityAddModulePostView11.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(pickImageRequestCode);
    }
}
