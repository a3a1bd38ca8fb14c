/*
 * Lets the user edit up to five profile banner images and upload the resulting set to the server.
 * onCreate builds the banner list from the ids and image paths passed in the starting intent and
 * shows it in a two-column grid. While fewer than the maximum are held, the list ends with a null
 * entry that serves as the add slot. Tapping that slot runs a permission check and then the file
 * picker, and the chosen image is compressed by ImageCompressTask before it is appended. Save
 * sends every remaining banner in one multipart request, where server-held banners go by id and
 * new ones as files; a success code returns RESULT_OK and closes the screen, and onDestroy cancels
 * any upload still pending so its failure callback stays silent.
 */
package com.quasabex.startupWeb.userProfile;

import adapter.group.AdapterGroupBannerEdit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;

import customclass.Compressor;

import database.SqliteDB;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.SimpleMsgModel;
import model.localModelData.TempBannersModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.FilePickUtils;
import util.ImagePicker.LifeCycleCallBackManager;
import util.QuasabexAPI;
import util.Utils;

public class ActivityUserProfileBannerEdit extends AppCompatActivity {

    Toolbar toolbar;
    SqliteDB db;
    SharedPreferences prefs;
    /**
     * onCreate reads the user id, access token and language code from shared preferences.
     * uploadBanners sends them as form fields and also joins them to compute the request header.
     */
    private String userId = "", accessToken = "", langCode = "", extraValue = "";
    String spareText = "";
    private RecyclerView recyclerView;
    private AdapterGroupBannerEdit adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list for the adapter. It holds the current banners in display order, optionally
     * followed by one null entry that the adapter presents as the add slot.
     */
    private ArrayList<TempBannersModel> banners = new ArrayList<>();
    /**
     * Parallel lists taken from the intent extras "ids" and "imgs". Entry i of each describes the
     * same banner, and onCreate pairs them by index.
     */
    private ArrayList<Integer> bannerIds = new ArrayList<>();
    private ArrayList<String> bannerImagePaths = new ArrayList<>();

    private FilePickUtils filePickUtils;
    private LifeCycleCallBackManager callBackManager;

    private PermissionListener permissionListener;
    private File tempDir, postsDir, bannerDir;

    /**
     * bannerCount counts real banners only, not the null add slot. The slot is kept only while
     * bannerCount differs from maxBanners, so with 5 as the maximum, holding five banners drops
     * the slot and holding four keeps it.
     */
    private int maxBanners = 5;
    private int bannerCount = 0;

    /**
     * Kept so onDestroy can cancel an upload still in flight. The two dialog fields hold the
     * full-screen progress dialog that the response callbacks dismiss.
     */
    Call<SimpleMsgModel> uploadCall;
    AlertDialog.Builder uploadBuilder;
    AlertDialog uploadDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        db = SqliteDB.getInstance(this);

        // Fills the shared localized string table from the local database only when the table is
        // still empty, so the many localLanguageList.get(key, "") lookups below find their texts.
        // Each row gives an int key in column 0 and the text in column 1. A failed query is logged
        // and leaves the table as it was.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor LanguageCursor = db.ShowTableLngStrList();
                if (LanguageCursor.getCount() > 0) {
                    LanguageCursor.moveToFirst();
                    while (!LanguageCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(LanguageCursor.getInt(0), LanguageCursor.getString(1));
                        LanguageCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_user_profile_banner_edit);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.groupRecyclerView);
        // ImageCompressTask writes compressed banner images into this directory, and
        // onPermissionGranted creates it if it is missing.
        bannerDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Banners");

        getSupportActionBar().setTitle(Appconstant.localLanguageList.get(450, ""));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without extras there is nothing to edit, so the activity finishes at once and none of
        // the adapter, picker or permission objects are created. The result-forwarding overrides
        // below check for the resulting null callBackManager.
        Bundle intentData = getIntent().getExtras();
        if (intentData != null) {
            bannerIds = intentData.getIntegerArrayList("ids");
            bannerImagePaths = intentData.getStringArrayList("imgs");
            // bannerCount starts at the number of ids passed in, and the add-slot decision further
            // down depends on it.
            bannerCount = bannerIds.size();

            layoutManager = new BannerGridLayoutManager(this);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);

            // Missing preference keys fall back to "x" for the id and token and "en" for the
            // language, and these values are sent unchanged.
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            langCode = prefs.getString("extra_current_lngcode", "en");

            adapter = new AdapterGroupBannerEdit(this, banners);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The adapter reports one of three action codes: 0 removes the banner at that
            // position, 1 opens a zoomed view of its image, and 2 starts the permission check that
            // leads to the image picker. permissionListener is read only when a tile is tapped,
            // which happens after onCreate has assigned it further down.
            adapter.setOnItemClickListener(new AdapterGroupBannerEdit.OnItemClickListener() {
                @Override
                public void onItemClick(int adapterPosition, View v, int action) {
                    try {
                        if (adapterPosition != RecyclerView.NO_POSITION && v != null) {
                            TempBannersModel model = banners.get(adapterPosition);
                            if (action == 0) {
                                banners.remove(adapterPosition);
                                bannerCount--;
                                adapter.notifyItemRemoved(adapterPosition);
                                adapter.notifyDataSetChanged();

                                // After a removal, the add slot is restored only if the list now
                                // ends with a real banner. For example, removing one of five
                                // banners leaves four with no trailing null, so a null is
                                // appended; removing B from [A, B, null] leaves [A, null]
                                // unchanged.
                                if (banners.size() > 0) {
                                    TempBannersModel banTemp = banners.get(banners.size() - 1);
                                    if (banTemp != null) {
                                        banners.add(null);
                                    }
                                }
                            } else if (action == 1) {
                                // The zoom dialog receives the banner's stored URL or local path
                                // together with its id.
                                Utils.DialogForImageZoom(ActivityUserProfileBannerEdit.this, model.getUrlorPath(), model.getId());
                            } else if (action == 2) {
                                // Asks for the camera permission and both storage permissions,
                                // using rationale and denial texts from the localized table. The
                                // outcome is delivered to permissionListener.
                                TedPermission.with(ActivityUserProfileBannerEdit.this)
                                        .setPermissionListener(permissionListener)
                                        .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                                        .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                                        .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                                        .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                                        .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .check();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // fileChooseListener is already non-null here because field initializers run before
            // onCreate. The callback manager returned here must receive the activity's permission
            // and activity results, which the two overrides below forward to it.
            filePickUtils = new FilePickUtils(this, fileChooseListener);
            callBackManager = filePickUtils.getCallBackManager();

            permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // tempDir and postsDir are assigned at the end of onCreate, and this callback
                    // runs only after a user tap, by which time both are set. All three folders
                    // are created before the gallery opens so the compressor has a destination.
                    if (!postsDir.exists()) {
                        postsDir.mkdirs();
                    }
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    if (!bannerDir.exists()) {
                        bannerDir.mkdirs();
                    }

                    // Request code 111 is handed back with the chosen file to fileChooseListener,
                    // which does not use it.
                    filePickUtils.requestImageGallery(111, false, true);
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    // Shows the localized denial text, then the list of denied permission names on
                    // a new line.
                    Toast.makeText(ActivityUserProfileBannerEdit.this, Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                }
            };

            // Builds the initial list: one model per passed banner with its server id and image
            // path, then the add slot unless exactly maxBanners arrived. For example, three ids
            // give [b0, b1, b2, null], while five give five entries and no slot.
            banners.clear();
            if (bannerIds.size() > 0) {
                for (int i = 0; i < bannerIds.size(); i++) {
                    banners.add(new TempBannersModel(bannerIds.get(i), bannerImagePaths.get(i)));
                }
            }
            if (bannerCount != maxBanners) {
                banners.add(null);
            }

            adapter.notifyDataSetChanged();

            tempDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/.Temp");
            postsDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Posts");
        } else {
            finish();
        }
    }

    /**
     * Two-column grid for the banner tiles. If a layout pass throws IndexOutOfBoundsException, the
     * exception is logged and that pass is abandoned instead of ending the activity.
     */
    final class BannerGridLayoutManager extends GridLayoutManager {
        BannerGridLayoutManager(Context context) {
            super(context, 2);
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

    /**
     * Builds and shows a non-cancelable progress dialog with the localized text for key 968. It
     * has a transparent background and fills the display. The dialog is stored in uploadDialog so
     * the upload callbacks can dismiss it.
     */
    private void showProgressDialog() {
        // Dialog to show to user
        uploadBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View progressDialogView = inflater.inflate(R.layout.progress_dialog_layout, null);
        TextView txtDialod = progressDialogView.findViewById(R.id.textView9);
        txtDialod.setText(Appconstant.localLanguageList.get(968,""));
        uploadBuilder.setView(progressDialogView);
        uploadBuilder.setCancelable(false);
        uploadDialog = uploadBuilder.create();
        uploadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The window's current attributes are copied first so that only width and height change,
        // and both are set to the display's pixel size from getSize.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = uploadDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        lp.copyFrom(window.getAttributes());
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        lp.width = width;
        lp.height = height;

        window.setAttributes(lp);
        uploadDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_save:
                // An empty list shows a toast and uploads nothing.
                if (banners.size() > 0) {
                    // A single entry triggers a confirmation before uploading. In the normal flow
                    // that entry is the lone add slot, meaning every banner was removed. The
                    // positive button uploads, and the negative button only closes the dialog.
                    if (banners.size() == 1) {
                        new AlertDialog.Builder(ActivityUserProfileBannerEdit.this)
                                .setTitle(Appconstant.localLanguageList.get(813,""))
                                .setMessage(Appconstant.localLanguageList.get(814,""))
                                .setPositiveButton(Appconstant.localLanguageList.get(327,""), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        uploadBanners();
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton(Appconstant.localLanguageList.get(328,""), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .show();
                    } else {
                        uploadBanners();
                    }
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(969,""),ActivityUserProfileBannerEdit.this);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the progress dialog, then builds one multipart form holding the credentials plus a
     * banner_ids[] part and an images[] part per real banner. The call is enqueued, and Retrofit
     * delivers its callbacks later on the main thread.
     */
    final void uploadBanners() {
        showProgressDialog();
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        requestBody.addFormDataPart("userId", userId);
        requestBody.addFormDataPart("accessToken", accessToken);
        requestBody.addFormDataPart("lngcode", langCode);

        // The null add slot is skipped. Real banners are sent in display order, so the i-th
        // banner_ids[] part matches the i-th images[] part.
        for (int j = 0; j < banners.size(); j++) {
            if (banners.get(j) != null) {
                requestBody.addFormDataPart("banner_ids[]", String.valueOf(banners.get(j).getId()));
                // A non-zero id marks a banner that already exists on the server, so its image
                // part carries the literal text "already" instead of file bytes. Banners added on
                // this screen get id 0 from ImageCompressTask and are sent as the compressed file
                // at their local path.
                if (banners.get(j).getId() != 0) {
                    requestBody.addFormDataPart("images[]", "already", RequestBody.create(MediaType.parse("multipart/form-data"), "already"));
                } else {
                    File file = new File(banners.get(j).getUrlorPath());
                    requestBody.addFormDataPart("images[]", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }
        }

        MultipartBody requestBodyObj = requestBody.build();
        Retrofit retrofit = APIclient.getClient();
        QuasabexAPI api = retrofit.create(QuasabexAPI.class);
        // Utils.calculateHeader derives the header value from the user id, access token and
        // language code joined in that order, the same three values sent in the form.
        uploadCall = api.SetUserPorifleBanners(
                Utils.calculateHeader(userId + accessToken + langCode),
                requestBodyObj
        );

        uploadCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {

                // The progress dialog is dismissed first so it never stays up behind a result
                // toast or an error dialog.
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }

                try {
                    // On an HTTP success the server's message is always shown. Only msgcode 1
                    // counts as saved: RESULT_OK goes back to the caller and the screen closes.
                    // Any other code leaves the user on the editor with their list intact.
                    if (response.isSuccessful()) {
                        Utils.showToastShort(response.body().getMessage(), ActivityUserProfileBannerEdit.this);
                        if (response.body().getMsgcode() == 1) {
                            Intent returnIntent = new Intent();
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    } else {
                        // On a non-success HTTP status a server error dialog appears, and its
                        // cancel and retry buttons behave the same way. Each button first opens
                        // the no-internet dialog if the device is offline, then closes the error
                        // dialog.
                        try {
                            final Dialog confirmationForDialog = new Dialog(ActivityUserProfileBannerEdit.this);
                            confirmationForDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            confirmationForDialog.setContentView(R.layout.dialog_server_not_responce);
                            confirmationForDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            confirmationForDialog.setCanceledOnTouchOutside(true);
                            TextView textCancel = confirmationForDialog.findViewById(R.id.txtCancel);
                            TextView textRetry = confirmationForDialog.findViewById(R.id.txtAgain);

                            textCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!Utils.isNetworkAvailable(ActivityUserProfileBannerEdit.this)) {
                                        showNoInternetDialog(ActivityUserProfileBannerEdit.this);
                                    }
                                    confirmationForDialog.dismiss();
                                }
                            });
                            textRetry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!Utils.isNetworkAvailable(ActivityUserProfileBannerEdit.this)) {
                                        showNoInternetDialog(ActivityUserProfileBannerEdit.this);
                                    }
                                    confirmationForDialog.dismiss();
                                }
                            });
                            confirmationForDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // An exception while handling the response lands here and shows the same
                    // server error dialog. For example, a successful status with a null body fails
                    // on the message lookup.
                    e.printStackTrace();
                    try {
                        final Dialog confirmationForDialog = new Dialog(ActivityUserProfileBannerEdit.this);
                        confirmationForDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confirmationForDialog.setContentView(R.layout.dialog_server_not_responce);
                        confirmationForDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        confirmationForDialog.setCanceledOnTouchOutside(true);
                        TextView textCancel = confirmationForDialog.findViewById(R.id.txtCancel);
                        TextView textRetry = confirmationForDialog.findViewById(R.id.txtAgain);

                        textCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!Utils.isNetworkAvailable(ActivityUserProfileBannerEdit.this)) {
                                    showNoInternetDialog(ActivityUserProfileBannerEdit.this);
                                }
                                confirmationForDialog.dismiss();
                            }
                        });
                        textRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!Utils.isNetworkAvailable(ActivityUserProfileBannerEdit.this)) {
                                    showNoInternetDialog(ActivityUserProfileBannerEdit.this);
                                }
                                confirmationForDialog.dismiss();
                            }
                        });
                        confirmationForDialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                // A cancelled call, which is what onDestroy produces, is ignored so no dialog
                // appears on a closing activity. Any other failure dismisses the progress dialog
                // and shows the server error dialog.
                if (!call.isCanceled()) {
                    if (uploadDialog != null && uploadDialog.isShowing()) {
                        uploadDialog.dismiss();
                    }

                    try {
                        final Dialog confirmationForDialog = new Dialog(ActivityUserProfileBannerEdit.this);
                        confirmationForDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confirmationForDialog.setContentView(R.layout.dialog_server_not_responce);
                        confirmationForDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        confirmationForDialog.setCanceledOnTouchOutside(true);
                        TextView textCancel = confirmationForDialog.findViewById(R.id.txtCancel);
                        TextView textRetry = confirmationForDialog.findViewById(R.id.txtAgain);

                        textCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!Utils.isNetworkAvailable(ActivityUserProfileBannerEdit.this)) {
                                    showNoInternetDialog(ActivityUserProfileBannerEdit.this);
                                }
                                confirmationForDialog.dismiss();
                            }
                        });
                        textRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!Utils.isNetworkAvailable(ActivityUserProfileBannerEdit.this)) {
                                    showNoInternetDialog(ActivityUserProfileBannerEdit.this);
                                }
                                confirmationForDialog.dismiss();
                            }
                        });
                        confirmationForDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling here routes the pending request to onFailure with isCanceled true, which that
        // callback treats as a silent exit.
        if (uploadCall != null) {
            uploadCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // FilePickUtils learns about permission and picker results only through its callback
        // manager, so both kinds of result are forwarded. The manager is null when onCreate
        // finished early for lack of extras.
        if (callBackManager != null) {
            callBackManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callBackManager != null) {
            callBackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called with the picked file's path. Each pick starts a new compression task, which updates
     * the list when it finishes.
     */
    private FilePickUtils.OnFileChoose fileChooseListener = new FilePickUtils.OnFileChoose() {
        @Override
        public void onFileChoose(String chooseFilePath, int requestCode) {
            try {
                new ImageCompressTask(chooseFilePath).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Image Compressing
    final class ImageCompressTask extends AsyncTask<Void, Boolean, Boolean> {
        /**
         * Path of the picked image, set at construction and read on the background thread by
         * compressImage.
         */
        String sourcePath = "";

        ImageCompressTask(String path) {
            sourcePath = path;
        }

        /**
         * Shows a full-screen, non-cancelable progress dialog on the main thread before
         * compression starts. It is stored in compressDialog so onPostExecute can dismiss it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            compressBuilder = new AlertDialog.Builder(ActivityUserProfileBannerEdit.this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View progressDialogView = inflater.inflate(R.layout.progress_dialog_layout, null);
            compressBuilder.setView(progressDialogView);
            compressBuilder.setCancelable(false);
            compressDialog = compressBuilder.create();
            compressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = compressDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            lp.copyFrom(window.getAttributes());
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            lp.width = width;
            lp.height = height;

            window.setAttributes(lp);
            compressDialog.show();
        }

        /**
         * compressImage returns null in every case, and onPostExecute does not read the returned
         * value. The outcome reaches it through the imageSelected and compressedFile fields
         * instead.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            return compressImage();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if (compressDialog != null && compressDialog.isShowing()) {
                compressDialog.dismiss();
            }

            // imageSelected false means compression threw, so a localized error toast is shown.
            // True with a file continues to the size check.
            if (imageSelected) {
                if (compressedFile != null) {
                    compressedPath = "";
                    compressedPath = compressedFile.getPath();

                    try {
                        long filesize = compressedFile.length();
                        // Dividing by 1024 twice with integer division gives whole megabytes
                        // rounded down. For example, 5,767,168 bytes / 1024 = 5632, and 5632 /
                        // 1024 = 5, so a 5.5 MB file compares as 5.
                        filesize = (filesize / 1024) / 1024;

                        // compressedFile is cleared here so the next task starts from null.
                        // compressedPath still holds the path.
                        compressedFile = null;

                        // If the image is too large, the compressed path is discarded, a localized
                        // toast is shown and the list stays unchanged. The file already written to
                        // the banner folder is left in place.
                        if (filesize > Appconstant.MAX_IMAGE_SIZE) {
                            imageSelected = false;
                            compressedPath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(940,""), ActivityUserProfileBannerEdit.this);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This step relies on the last entry being the null add slot, which the new
                    // banner (id 0, later uploaded as a file) replaces. The slot is then appended
                    // again unless this banner brought the count to maxBanners; for example, four
                    // banners plus the slot become five banners with no slot.
                    banners.remove(banners.size() - 1);
                    banners.add(new TempBannersModel(0, compressedPath));

                    bannerCount++;
                    if (bannerCount != maxBanners) {
                        banners.add(null);
                    }

                    adapter.notifyDataSetChanged();
                    imageSelected = false;
                } else {
                    imageSelected = false;
                }
            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(967,""), ActivityUserProfileBannerEdit.this);
            }
        }

        /**
         * Runs on the background thread. It writes a JPEG at quality 70 into bannerDir, named from
         * the current millisecond time plus "-temp.jpg", and records success in imageSelected. An
         * IOException leaves imageSelected false and compressedFile unassigned by this call.
         */
        private Boolean compressImage() {

            long timestamp = System.currentTimeMillis();

            try {
                compressedFile = new Compressor(ActivityUserProfileBannerEdit.this)
                        .setQuality(70)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(bannerDir.getPath())
                        .compressToFile(new File(sourcePath), timestamp + "-temp.jpg");

                imageSelected = true;
            } catch (IOException e) {
                imageSelected = false;
                e.printStackTrace();
            }
            return null;
        }
    }

    // Dialog to show to user
    AlertDialog.Builder compressBuilder;
    /**
     * Holds the progress dialog shown during compression, created in onPreExecute and dismissed in
     * onPostExecute.
     */
    AlertDialog compressDialog;

    // Following variables references image compressing
    private Boolean imageSelected = false;
    /**
     * These fields carry results from compressImage on the background thread to onPostExecute on
     * the main thread; AsyncTask makes writes made in doInBackground visible to onPostExecute.
     * compressedPath keeps the path after compressedFile is cleared.
     */
    private File compressedFile = null;
    String compressedPath = "";

    /**
     * Shows a modal no-internet dialog that outside taps cannot close. Pressing OK while the
     * device is still offline opens a fresh copy before dismissing the current one, so the dialog
     * keeps coming back until a connection is available.
     */
    private static void showNoInternetDialog(final ActivityUserProfileBannerEdit context) {
        try {
            final Dialog confirmationForDialog = new Dialog(context);
            confirmationForDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmationForDialog.setContentView(R.layout.dialog_nointernet_connected);
            confirmationForDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confirmationForDialog.setCanceledOnTouchOutside(false);
            TextView textViewOk = confirmationForDialog.findViewById(R.id.txtDialogRetryOk);
            textViewOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isNetworkAvailable(context)) {
                        showNoInternetDialog(context);
                    }
                    confirmationForDialog.dismiss();
                }
            });
            confirmationForDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
