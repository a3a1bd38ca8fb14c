/*
 * Edits up to five banner images of one portfolio and sends the whole set to the server in one
 * multipart request. onCreate reads banner ids, image paths and the portfolio id from the
 * launching intent and shows them in a two-column grid, with a trailing null entry while fewer
 * than five banners exist. A type 2 item click asks for camera and storage permissions and opens
 * the gallery through FilePickUtils. An ImageCompressTask then compresses the picked image into
 * the Banners folder and puts it in place of that trailing null as a new entry with id 0. Saving
 * posts existing ids and new files together and, on message code 1, returns RESULT_OK to the
 * caller.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.portfolio.AdapterPortfolioBannerEdit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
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

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.FilePickUtils;
import util.ImagePicker.LifeCycleCallBackManager;
import util.QuasabexAPI;
import util.Utils;

public class PortfolioBannerEditActivity extends AppCompatActivity {

    private SharedPreferences prefs;
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    private String extraString = "";
    String lastImagePath = "";

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Backing list shared with the adapter: non-null entries are banners, and a trailing null is
     * kept while bannerCount is below maxBanners. The delete path and onPostExecute both depend on
     * this layout.
     */
    private ArrayList<TempBannersModel> banners = new ArrayList<TempBannersModel>();
    /**
     * Filled from the intent's "ids" extra and read by index together with bannerImagePaths, so
     * both lists must have the same length and order.
     */
    private ArrayList<Integer> bannerIds = new ArrayList<Integer>();
    private ArrayList<String> bannerImagePaths = new ArrayList<String>();
    /**
     * Zero means no valid portfolio; onCreate finishes the activity in that case.
     */
    private int portfolioId = 0;
    private int maxBanners = 5;
    /**
     * Counts real banners only, never the null slot. It is compared with maxBanners to decide
     * whether the trailing null is present.
     */
    private int bannerCount = 0;

    private AdapterPortfolioBannerEdit adapter;

    // Database
    private SqliteDB db;

    // Dialogs
    private AlertDialog progressDialog;
    private AlertDialog.Builder progressDialogBuilder;

    // Retrofit
    private Call<SimpleMsgModel> uploadCall;

    // Image Picker
    private FilePickUtils filePickUtils;
    private PermissionListener permissionListener;
    private LifeCycleCallBackManager callBackManager;
    /**
     * These three folders are assigned in onCreate but created on disk only after permission is
     * granted. bannersDir is where compressed images are written.
     */
    private File tempDir;
    private File postsDir;
    private File bannersDir;

    // Compressor
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    /**
     * These three fields carry results from the background compression to onPostExecute, which
     * reads the fields rather than the task's return value.
     */
    private Boolean compressionSucceeded = false;
    private File compressedFile = null;
    private String compressedPath = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        db = SqliteDB.getInstance(PortfolioBannerEditActivity.this);
        // Fills the shared localized string table from the local database only when it is empty.
        // Each cursor row maps an int key in column 0 to a string in column 1. Failures are only
        // logged, and lookups then fall back to their defaults.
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
        setContentView(R.layout.activity_portfolio_banner_edit);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.groupRecyclerView);
        bannersDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Banners");

        // The title is looked up in the string table, so the loading step above must run before
        // this line.
        getSupportActionBar().setTitle(Appconstant.localLanguageList.get(863, ""));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle b = getIntent().getExtras();

        // A missing extras bundle or a portfolio id of 0 ends the activity before any list or
        // listener is set up. The return stops the rest of onCreate from running on a finishing
        // activity.
        if (b != null) {

            bannerIds = b.getIntegerArrayList("ids");
            bannerImagePaths = b.getStringArrayList("imgs");
            portfolioId = b.getInt("portfolio_id");
            bannerCount = bannerIds.size();

            if (portfolioId == 0) {
                finish();
                return;
            }

        } else {
            finish();
            return;
        }

        // GridLayoutManager extends LinearLayoutManager, so the two-column SafeGridLayoutManager
        // fits this field's type.
        layoutManager = new SafeGridLayoutManager(PortfolioBannerEditActivity.this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // Session values go into every upload. A missing user id or token falls back to "x", and a
        // missing language code falls back to "en".
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        adapter = new AdapterPortfolioBannerEdit(PortfolioBannerEditActivity.this, banners);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new AdapterPortfolioBannerEdit.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                // Ignores clicks with no view and clicks from holders no longer bound to a
                // position, such as during a removal animation.
                if (view == null) return;

                if (position == RecyclerView.NO_POSITION) return;

                try {

                    TempBannersModel model = banners.get(position);

                    // Type 0 deletes, type 1 opens a zoom view, and type 2 starts the add flow.
                    // Any other value is ignored.
                    if (type == 0) {

                        //Delete button click
                        banners.remove(position);
                        bannerCount -= 1;
                        adapter.notifyItemRemoved(position);
                        adapter.notifyDataSetChanged();

                        // Puts the add slot back after a delete from a full list. For example,
                        // five banners with no null lose one and become four with their last entry
                        // non-null, so a null is appended. With [banner, null], deleting the
                        // banner leaves [null], and nothing is added.
                        if (banners.size() > 0 && banners.get(banners.size() - 1) != null) {
                            banners.add(null);
                        }

                    } else if (type == 1) {

                        //zoom image click
                        Utils.DialogForImageZoom(PortfolioBannerEditActivity.this, model.getUrlorPath(), model.getId());

                    } else if (type == 2) {

                        // The permissionListener field is read at click time, and by then the
                        // assignment further down in onCreate has run. The grant or denial outcome
                        // is handled by that listener.
                        TedPermission.Builder builder = TedPermission.with(PortfolioBannerEditActivity.this).setPermissionListener(permissionListener).
                                setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                                .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                                .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                                .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                                .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                                .setPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);

                        builder.check();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // onFileChooseListener is a field initializer, so it is already set when onCreate runs.
        // The callback manager is kept so the forwarded permission and activity results reach the
        // picker.
        filePickUtils = new FilePickUtils(PortfolioBannerEditActivity.this, onFileChooseListener);
        callBackManager = filePickUtils.getCallBackManager();

        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                // tempDir and postsDir are assigned at the end of onCreate, which runs before any
                // grant can arrive, so they are not null here.
                if (!postsDir.exists()) {
                    postsDir.mkdirs();
                }

                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }

                if (!bannersDir.exists()) {
                    bannersDir.mkdirs();
                }

                // The picked file comes back through onFileChooseListener, which starts
                // compression.
                filePickUtils.requestImageGallery(111, false, true);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Shows the localized denial text followed by the list of denied permissions.
                Toast.makeText(PortfolioBannerEditActivity.this,
                        Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        // Builds one model per intent entry by index. For example, ids [12, 15] with paths [a, b]
        // give [(12,a), (15,b), null]. Five ids give five models and no null.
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

        // Assigned last. They are used only in onPermissionGranted, which can run only after
        // onCreate returns.
        tempDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/.Temp");
        postsDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Posts");
    }

    /**
     * Builds a non-cancelable, transparent, full-screen progress dialog sized to the display. It
     * stays up until one of the upload callbacks dismisses it.
     */
    private void showProgressDialog() {
        progressDialogBuilder = new AlertDialog.Builder(PortfolioBannerEditActivity.this);
        LayoutInflater inflater = (LayoutInflater) PortfolioBannerEditActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View progressDialogView = inflater.inflate(R.layout.progress_dialog_layout, null);
        TextView progressDialogText = (TextView) progressDialogView.findViewById(R.id.textView9);
        progressDialogText.setText(Appconstant.localLanguageList.get(968, " "));
        progressDialogBuilder.setView(progressDialogView);
        progressDialogBuilder.setCancelable(false);

        progressDialog = progressDialogBuilder.create();
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = progressDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        layoutParams.copyFrom(window.getAttributes());
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        layoutParams.width = width;
        layoutParams.height = height;
        window.setAttributes(layoutParams);
        progressDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_save:

                // With maxBanners of 5, a size of 1 can only be the lone null slot, meaning no
                // banners remain. The user must confirm before that empty set is uploaded; larger
                // lists upload at once.
                if (banners.size() > 0) {

                    if (banners.size() == 1) {
                        new AlertDialog.Builder(PortfolioBannerEditActivity.this)
                                .setTitle(Appconstant.localLanguageList.get(813, ""))
                                .setMessage(Appconstant.localLanguageList.get(814, ""))
                                .setPositiveButton(Appconstant.localLanguageList.get(327, ""), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        uploadBanners();
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton(Appconstant.localLanguageList.get(328, ""), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }).show();
                    } else {
                        uploadBanners();
                    }

                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(969, ""), PortfolioBannerEditActivity.this);
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends every non-null entry as a pair of parts: a "banner_ids[]" value and an "images[]"
     * part. The pairs keep list order, so the nth id matches the nth image. The request runs
     * asynchronously, and its callbacks close the progress dialog.
     */
    void uploadBanners() {

        showProgressDialog();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("accessToken", accessToken);
        builder.addFormDataPart("lngcode", languageCode);
        builder.addFormDataPart("portfolio_id", String.valueOf(portfolioId));

        // Trace: [(12,a), (0,/x.jpg), null] sends banner_ids[]=12 with images[]="already", then
        // banner_ids[]=0 with the file x.jpg. The null is skipped. A non-zero id marks a banner
        // already on the server, and id 0 marks a newly picked local file.
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i) != null) {
                builder.addFormDataPart("banner_ids[]", String.valueOf(banners.get(i).getId()));
                if(banners.get(i).getId() != 0){
                    builder.addFormDataPart("images[]","already",RequestBody.create(MediaType.parse("multipart/form-data"),"already"));
                }
                else{
                    File file = new File(banners.get(i).getUrlorPath());
                    builder.addFormDataPart("images[]", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }

            }
        }

        MultipartBody requestBody = builder.build();

        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        // The header is computed from user id, token, portfolio id and language code concatenated
        // in that order. The body carries the same values as form fields.
        uploadCall = apiService.SetPortfolioBanners(Utils.calculateHeader(userId + accessToken + portfolioId + languageCode),
                requestBody);

        uploadCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                try {

                    if (response.isSuccessful()) {

                        // A null body throws here. The outer catch then shows the same server
                        // error dialog as a failed response.
                        Utils.showToastShort(response.body().getMessage(), PortfolioBannerEditActivity.this);

                        // Any message code other than 1 leaves the activity open after the toast,
                        // so the user can edit and save again.
                        if (response.body().getMsgcode() == 1) {

                            Intent returnIntent = new Intent();

                            setResult(RESULT_OK, returnIntent);
                            finish();

                        }
                    } else {

                        // Shown for a non-2xx response. Both buttons only re-check connectivity,
                        // show the no-internet dialog when offline, and close this dialog; neither
                        // one resends the request.
                        try {

                            final Dialog dialog = new Dialog(PortfolioBannerEditActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_server_not_responce);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialog.setCanceledOnTouchOutside(true);

                            TextView Cancel = (TextView) dialog.findViewById(R.id.txtCancel);
                            TextView Retry = (TextView) dialog.findViewById(R.id.txtAgain);
                            Cancel.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (!Utils.isNetworkAvailable(PortfolioBannerEditActivity.this)) {
                                        showNoInternetDialog(PortfolioBannerEditActivity.this);
                                    }
                                    dialog.dismiss();
                                }
                            });

                            Retry.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (!Utils.isNetworkAvailable(PortfolioBannerEditActivity.this)) {
                                        showNoInternetDialog(PortfolioBannerEditActivity.this);
                                    }
                                    dialog.dismiss();

                                }
                            });
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    // Reached when reading the response throws, for example on a missing body. It
                    // shows the same server error dialog.
                    e.printStackTrace();

                    try {

                        final Dialog dialog = new Dialog(PortfolioBannerEditActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_server_not_responce);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.setCanceledOnTouchOutside(true);

                        TextView Cancel = (TextView) dialog.findViewById(R.id.txtCancel);
                        TextView Retry = (TextView) dialog.findViewById(R.id.txtAgain);
                        Cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!Utils.isNetworkAvailable(PortfolioBannerEditActivity.this)) {
                                    showNoInternetDialog(PortfolioBannerEditActivity.this);
                                }
                                dialog.dismiss();
                            }
                        });

                        Retry.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!Utils.isNetworkAvailable(PortfolioBannerEditActivity.this)) {
                                    showNoInternetDialog(PortfolioBannerEditActivity.this);
                                }
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {

                // A cancelled call comes from onDestroy, so no dialog is built on an activity that
                // is going away.
                if(call.isCanceled()) return;

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                try {

                    final Dialog dialog = new Dialog(PortfolioBannerEditActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_server_not_responce);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(true);

                    TextView Cancel = (TextView) dialog.findViewById(R.id.txtCancel);
                    TextView Retry = (TextView) dialog.findViewById(R.id.txtAgain);
                    Cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!Utils.isNetworkAvailable(PortfolioBannerEditActivity.this)) {
                                showNoInternetDialog(PortfolioBannerEditActivity.this);
                            }
                            dialog.dismiss();
                        }
                    });

                    Retry.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!Utils.isNetworkAvailable(PortfolioBannerEditActivity.this)) {
                                showNoInternetDialog(PortfolioBannerEditActivity.this);
                            }
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling here makes onFailure return early instead of showing dialogs after
        // destruction.
        if (uploadCall != null) {
            uploadCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so FilePickUtils can complete the permission requests it makes itself.
        if (callBackManager != null)
            callBackManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the gallery result reaches FilePickUtils, which then calls onFileChoose.
        if (callBackManager != null)
            callBackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static and recursive: pressing the button while still offline opens a fresh copy of this
     * dialog before dismissing the current one. The user can leave only once the network is
     * available.
     */
    static void showNoInternetDialog(final PortfolioBannerEditActivity activity) {
        try {

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_nointernet_connected);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);

            TextView txtDialogRetryOk = (TextView) dialog.findViewById(R.id.txtDialogRetryOk);

            txtDialogRetryOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!Utils.isNetworkAvailable(activity)) {
                        showNoInternetDialog(activity);
                    }
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    *
    * Image compressors
    * */

    private FilePickUtils.OnFileChoose onFileChooseListener = new FilePickUtils.OnFileChoose() {
        // Each chosen file starts its own compression task; the request code is not used.
        @Override
        public void onFileChoose(String filePath, int requestCode) {
            try {
                ImageCompressTask imageCompressTask = new ImageCompressTask(filePath);
                imageCompressTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A raw AsyncTask. doInBackground always returns null, and results travel through the
     * activity's compressionSucceeded and compressedFile fields.
     */
    final class ImageCompressTask extends AsyncTask {

        String sourcePath = "";

        ImageCompressTask(String path) {
            this.sourcePath = path;
        }

        /**
         * Runs on the main thread before compression, showing a non-cancelable full-screen
         * progress dialog like the upload one.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogBuilder = new AlertDialog.Builder(PortfolioBannerEditActivity.this);
            LayoutInflater inflater = (LayoutInflater) PortfolioBannerEditActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.progress_dialog_layout, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);

            dialog = dialogBuilder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            layoutParams.copyFrom(window.getAttributes());
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
            dialog.show();
        }

        @Override
        protected final Object doInBackground(Object[] objects) {
            return compressImage();
        }

        @Override
        protected void onPostExecute(Object objects) {
            // The cast is of the null returned by doInBackground, which is valid for a Boolean.
            super.onPostExecute((Boolean) objects);
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            // A success flag with a null file clears the flag and adds nothing. A failed
            // compression shows the error toast instead.
            if (compressionSucceeded) {

                if (compressedFile != null) {
                    compressedPath = "";
                    compressedPath = compressedFile.getPath();
                    try {
                        // Integer division rounds down. A 2,621,440-byte file gives 2,560 KB, then
                        // 2 MB, and is rejected only when that whole number exceeds
                        // MAX_IMAGE_SIZE. If the size read throws, the image is still added.
                        long fileSizeInBytes = compressedFile.length();
                        long fileSizeInKB = fileSizeInBytes / 1024;
                        long fileSizeInMB = fileSizeInKB / 1024;
                        compressedFile = null;
                        if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                            compressionSucceeded = false;
                            compressedPath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), PortfolioBannerEditActivity.this);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Assumes the last entry is the null add slot and replaces it with the new
                    // image. Id 0 makes uploadBanners send the file instead of "already".
                    banners.remove(banners.size() - 1);
                    banners.add(new TempBannersModel(0, compressedPath));

                    // The null slot is added back only while the count stays below maxBanners.
                    // Adding a fifth image therefore leaves no add slot.
                    bannerCount += 1;

                    if (bannerCount != maxBanners) {
                        banners.add(null);
                    }

                    adapter.notifyDataSetChanged();
                    // Reset so the next task starts from a false flag.
                    compressionSucceeded = false;

                } else {
                    compressionSucceeded = false;
                }

            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), PortfolioBannerEditActivity.this);
            }
        }

        /**
         * Writes a JPEG at quality 70 into bannersDir. An IOException leaves the flag false, which
         * makes onPostExecute show the failure toast.
         */
        private Boolean compressImage() {

            // Using the current time in milliseconds as the file name keeps files from separate
            // picks from overwriting each other.
            long timestamp = System.currentTimeMillis();

            try {
                compressedFile = new Compressor(PortfolioBannerEditActivity.this)
                        .setQuality(70)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(bannersDir.getPath())
                        .compressToFile(new File(sourcePath), timestamp + "-temp.jpg");

                compressionSucceeded = true;
            } catch (IOException e) {
                compressionSucceeded = false;
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * A two-column grid that logs an IndexOutOfBoundsException during child layout instead of
     * letting it escape.
     */
    final class SafeGridLayoutManager extends GridLayoutManager {
        SafeGridLayoutManager(Context context) {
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
}
