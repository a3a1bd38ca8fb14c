/*
 * Lets a user edit the banner images of one group and upload the result. The group's existing
 * banners arrive in the launching intent as parallel lists of ids and image paths. They fill the
 * banners list, which backs a two-column grid adapter and ends with a null entry that serves as
 * the add slot. Clicks on an item delete it, zoom it, or open the gallery picker after a runtime
 * permission check. A picked image is compressed on a background task, size-checked and appended
 * with id 0. Saving sends every non-null entry in one multipart request, and a success code
 * returns RESULT_OK and closes the screen.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupBannerEdit;

import android.Manifest;
import android.app.Activity;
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

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.FilePickUtils;
import util.ImagePicker.LifeCycleCallBackManager;
import util.QuasabexAPI;
import util.Utils;

public class GroupBannerEditActivity extends AppCompatActivity {

    // GIVEN
    private SqliteDB db;
    private SharedPreferences prefs;
    /**
     * These are read from private preferences in onCreate, with "x" or "en" used when a key is
     * absent. All three are sent as form fields in every upload and also feed its header value.
     */
    private String userId     = "",
                   accessToken = "",
                   languageCode = "",
                   extraText = "";


    // Widgets
    private Toolbar toolbar ;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdapterGroupBannerEdit adapter;
    private AlertDialog progressDialog;


    // VAR
    String fallbackText = "";
    /**
     * Backing list shared with the adapter: one model per banner, plus a trailing null that the
     * adapter shows as the add slot whenever bannerCount differs from maxBanners.
     */
    private ArrayList<TempBannersModel> banners = new ArrayList<>();
    /**
     * Parallel to bannerImages, so index i of both lists describes the same existing banner.
     * bannerImages must therefore be at least as long as bannerIds.
     */
    private ArrayList<Integer> bannerIds = new ArrayList<>();
    private ArrayList<String> bannerImages = new ArrayList<>();
    private int groupId = 0;
    private int maxBanners = 5;
    /**
     * Counts real banners only, never the null slot. The add slot is appended whenever this
     * differs from maxBanners, so at 5 the grid offers no way to add more.
     */
    private int bannerCount = 0;
    /**
     * Kept in a field so onDestroy can cancel an upload that is still in flight.
     */
    private Call<SimpleMsgModel> call;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = SqliteDB.getInstance(this);

        // The language table is static, so it is loaded once and reused by every later screen.
        // Each row's int key from column 0 maps to its text in column 1. A failing query is
        // printed and leaves the table empty, so later lookups fall back to their default text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor localLanguageStringsCursor = db.ShowTableLngStrList();
                if (localLanguageStringsCursor.getCount() > 0) {
                    localLanguageStringsCursor.moveToFirst(); // move cursor to first row
                    while (!localLanguageStringsCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(localLanguageStringsCursor.getInt(0), localLanguageStringsCursor.getString(1));
                        localLanguageStringsCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_group_banner_edit);
        toolbar         = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        recyclerView    = (RecyclerView) findViewById(R.id.groupRecyclerView);
        // Assigned early because both the permission callback and the compressor write into this
        // folder.
        bannersDir = new File( Environment.getExternalStorageDirectory(), "StartupWeb/Banners" );

        getSupportActionBar().setTitle( Appconstant.localLanguageList.get(292,""));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        // With no extras, or with a group id of 0, there is nothing to edit, so the activity
        // closes and returns without building the screen.
        if(bundle != null) {
            bannerIds  = bundle.getIntegerArrayList("ids");
            bannerImages  = bundle.getStringArrayList("imgs");
            groupId     = bundle.getInt("group_id");
            // The starting count comes from the incoming ids, so three ids give a bannerCount of
            // 3.
            bannerCount   = bannerIds.size();

            if(groupId == 0) {
                finish();
                return;
            }

            layoutManager = new SafeGridLayoutManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager( layoutManager );

            prefs           = this.getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId          = prefs.getString( "extra_user_id","x");
            accessToken     = prefs.getString("extra_access_token","x");
            languageCode    = prefs.getString("extra_current_lngcode","en");

            // The adapter holds the banners list itself, so every change to that list below must
            // be followed by a notify call for the grid to redraw.
            adapter = new AdapterGroupBannerEdit(this, banners);
            recyclerView.setAdapter( adapter );
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new AdapterGroupBannerEdit.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v, int selectedBtn) {
                    // The NO_POSITION check drops clicks on an item that is being removed or
                    // rebound. An exception from a stale position is printed rather than crashing
                    // the screen.
                    if (v != null && position != RecyclerView.NO_POSITION) {
                        try {
                            TempBannersModel model = banners.get(position);
                            // selectedBtn picks the action: 0 deletes the item and 1 zooms its
                            // image. 2 runs the permission check, whose granted callback opens the
                            // gallery.
                            if(selectedBtn == 0) {
                                // Delete
                                banners.remove(position) ;
                                bannerCount--;
                                adapter.notifyItemRemoved(position) ;
                                adapter.notifyDataSetChanged();

                                // Re-add the "add banner" placeholder if it is missing
                                if(banners.size() > 0) {
                                    // After a delete the list must again end in the add slot. If
                                    // the last entry is a real banner, a null is appended; if it
                                    // is already null, nothing changes. For example, 5 banners
                                    // with no slot become 4 banners plus the slot.
                                    if(banners.get(banners.size() - 1) != null) {
                                        banners.add(null);
                                    }
                                }
                            } else if(selectedBtn == 1) {
                                // Image Zoom
                                Utils.DialogForImageZoom(GroupBannerEditActivity.this, model.getUrlorPath(), model.getId());
                            } else if(selectedBtn == 2) {
                                // Add image
                                TedPermission.with(GroupBannerEditActivity.this).setPermissionListener(permissionListener).setRationaleTitle( Appconstant.localLanguageList.get(815,""))
                                        .setRationaleMessage(Appconstant.localLanguageList.get(816,""))
                                        .setDeniedTitle( Appconstant.localLanguageList.get(817,""))
                                        .setDeniedMessage(Appconstant.localLanguageList.get(818,""))
                                        .setGotoSettingButtonText( Appconstant.localLanguageList.get(775,""))
                                        .setPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .check();
                            }
                        } catch (Exception e) {
                            // Any failure inside the click handling is printed and the list is
                            // left as it was at that point.
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Picker
            filePicker = new FilePickUtils(this, fileChooseListener);
            // The picker is created before permissionListener, whose granted callback calls it.
            // callbackManager receives the permission and activity results forwarded at the end of
            // the class.
            callbackManager = filePicker.getCallBackManager();

            // Permission
            permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // tempDir and postsDir are assigned at the end of onCreate, before any click
                    // can reach this callback. All three folders are created if absent, so the
                    // compressor has a destination directory.
                    if(!postsDir.exists()) { postsDir.mkdirs(); }
                    if(!tempDir.exists()) { tempDir.mkdirs(); }
                    if(!bannersDir.exists()) { bannersDir.mkdirs(); }
                    filePicker.requestImageGallery(111, false, true);
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    // The localized message is followed on a new line by the list of denied
                    // permissions.
                    Toast.makeText(GroupBannerEditActivity.this, Appconstant.localLanguageList.get(1007,"") + "\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                }
            };


            // Add Banners
            banners.clear();
            // Rebuilds the list from the parallel extras. For example, ids [7, 9] with images [a,
            // b] give two models and then, since 2 != 5, a trailing null add slot.
            if(bannerIds.size() > 0) {
                for(int i = 0; i < bannerIds.size(); i++) {
                    banners.add(new TempBannersModel(bannerIds.get(i), bannerImages.get(i)));
                }
            }
            if(bannerCount != maxBanners) {
                banners.add(null);
            }
            adapter.notifyDataSetChanged();

            tempDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/.Temp");
            postsDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Posts");

        } else {
            // Reached when the intent carries no extras, so the editor cannot know which group to
            // edit.
            finish();
            return;
        }
    }

    /**
     * Builds a full-screen, non-cancelable dialog with a transparent background that blocks input
     * until the upload callback dismisses it.
     */
    private void showProgressDialog() {
        progressDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View dialogView = inflater.inflate(R.layout.progress_dialog_layout, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.textView9);
        textView.setText( Appconstant.localLanguageList.get(968," ") );
        progressDialogBuilder.setView(dialogView);
        progressDialogBuilder.setCancelable(false);
        progressDialog = progressDialogBuilder.create();
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = progressDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // copyFrom keeps the window's other attributes. Only the width and height are then
        // replaced with the display size in pixels.
        layoutParams.copyFrom(window.getAttributes());
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        layoutParams.width  = size.x;
        layoutParams.height = size.y;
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
        int id = item.getItemId();

        // The up arrow behaves like back, so no result is set and nothing is uploaded.
        if (id == android.R.id.home) {
            // ACTION Back
            onBackPressed();
            return true;
        }

        if (id == R.id.action_save) {
            // ACTION Save
            if(banners.size() > 0) {
                // A list with exactly one entry, such as just the null add slot after every banner
                // was deleted, needs confirmation before upload. Larger lists upload at once, and
                // an empty list only shows a message.
                if(banners.size() == 1) {
                    // Ask for confirmation when the list holds a single entry
                    new AlertDialog.Builder(this)
                            .setTitle( Appconstant.localLanguageList.get(813,"") )
                            .setMessage( Appconstant.localLanguageList.get(814,"") )
                            .setPositiveButton( Appconstant.localLanguageList.get(327,""), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    uploadBanners();
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton( Appconstant.localLanguageList.get(328,""), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }).show();
                } else {
                    uploadBanners();
                }
            } else {
                Utils.showToastShort( Appconstant.localLanguageList.get(969,""), GroupBannerEditActivity.this );
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one multipart form: four fixed fields, then a banner_ids[] and images[] pair for each
     * non-null entry in list order. This order lets the nth id line up with the nth image.
     */
    final void uploadBanners() {
        showProgressDialog();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("accessToken", accessToken);
        builder.addFormDataPart("lngcode", languageCode);
        builder.addFormDataPart("group_id", String.valueOf(groupId));

        for(int i = 0; i < banners.size(); i++) {
            if(banners.get(i) != null) {
                builder.addFormDataPart("banner_ids[]", String.valueOf(banners.get(i).getId()) );

                // A non-zero id marks a banner already stored for the group, sent as a plain
                // "already" part instead of a file. Id 0 marks an image picked on this screen, and
                // its compressed file is read from the local path.
                if(banners.get(i).getId() != 0) {
                    builder.addFormDataPart("images[]", "already", RequestBody.create(MediaType.parse("multipart/form-data"), "already"));
                } else {
                    File ImgFile = new File( banners.get(i).getUrlorPath() );
                    builder.addFormDataPart("images[]", ImgFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), ImgFile));
                }
            }
        }

        MultipartBody requestBody = builder.build();
        QuasabexAPI client = APIclient.getClient().create(QuasabexAPI.class);
        // Utils.calculateHeader receives the same four values sent in the body, joined in this
        // order. Changing the order or any of the values changes the header value.
        call = client.SetGroupBanners(Utils.calculateHeader(userId + accessToken + languageCode + groupId), requestBody);
        call.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                // The dialog is dismissed before the body is read, so it closes whether parsing
                // succeeds or fails.
                if(progressDialog != null) {
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                try {
                    if (response.isSuccessful()) {
                        // Result
                        Utils.showToastShort(response.body().getMessage(), GroupBannerEditActivity.this);
                        // The server message is shown for any successful HTTP reply. Only msgcode
                        // 1 ends the screen with RESULT_OK; any other code keeps the editor open
                        // for another attempt.
                        if (response.body().getMsgcode() == 1) {
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            return;
                        }
                    } else {
                        Utils.showToastShortForErrorOccured(GroupBannerEditActivity.this);
                    }
                } catch (Exception e) {
                    // A null body or any other failure while reading the reply shows the generic
                    // error toast.
                    e.printStackTrace();
                    Utils.showToastShortForErrorOccured(GroupBannerEditActivity.this);
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable e) {
                // A canceled call means onDestroy has run, so the dialog and toast are skipped for
                // an activity that is finishing.
                if(!call.isCanceled()) {
                    // Hide Dialog
                    if(progressDialog != null) {
                        if(progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Utils.showToastShortForErrorOccured(GroupBannerEditActivity.this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Canceling here routes the pending callback to onFailure, where the canceled check skips
        // any UI work.
        if(call != null) call.cancel();
        super.onDestroy();
    }

    /**
     * Two-column grid for the banners. An IndexOutOfBoundsException raised during layout while the
     * banners list is changing is printed instead of propagating.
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

    //--------------------------------------------------------------//
    //------------------- Image Picker Region Start ----------------------//

    private FilePickUtils filePicker;
    private LifeCycleCallBackManager callbackManager;
    private PermissionListener permissionListener;

    AlertDialog.Builder compressDialogBuilder, progressDialogBuilder;
    AlertDialog compressDialog;
    File tempDir, postsDir, bannersDir;

    /**
     * Outcome of the latest compression. It is set on the background thread, read in
     * onPostExecute, and reset to false once the result is handled.
     */
    private Boolean compressed = false;
    /**
     * Output file of the latest compression, or null when none is pending.
     */
    private File compressedFile;
    private String compressedPath = "";


    private FilePickUtils.OnFileChoose fileChooseListener = new FilePickUtils.OnFileChoose() {
        @Override
        public void onFileChoose(String filePath, int requestCode) {
            try {
                // Each chosen file starts its own compression task, which shows a blocking dialog
                // until it finishes.
                new ImageCompressTask(filePath).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    final class ImageCompressTask extends AsyncTask<Void, Void, Boolean> {
        String sourcePath;
        ImageCompressTask(String sourcePath) {
            this.sourcePath = sourcePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Show Dialog
            compressDialogBuilder = new AlertDialog.Builder(GroupBannerEditActivity.this);
            LayoutInflater inflater = (LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View dialogView = inflater.inflate(R.layout.progress_dialog_layout, null);
            compressDialogBuilder.setView(dialogView);
            compressDialogBuilder.setCancelable(false);
            compressDialog = compressDialogBuilder.create();
            compressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = compressDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            layoutParams.copyFrom(window.getAttributes());
            Display display = GroupBannerEditActivity.this.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            layoutParams.width  = size.x;
            layoutParams.height = size.y;
            window.setAttributes(layoutParams);
            compressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The outcome reaches onPostExecute through the compressed and compressedFile fields
            // rather than through the value returned here.
            return compressImage();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(compressDialog != null) {
                if(compressDialog.isShowing()) {
                    compressDialog.dismiss();
                }
            }

            // When compression fails, only a localized message is shown and the list stays
            // unchanged.
            if(compressed) {
                if(compressedFile != null) {
                    compressedPath = "";
                    compressedPath = compressedFile.getPath();

                    // Check size
                    try {
                        // Size is taken in whole megabytes by integer division, so 2,621,440 bytes
                        // gives 2 because 2.5 is truncated. A file is rejected only when that
                        // value is strictly above Appconstant.MAX_IMAGE_SIZE, and a rejected file
                        // is never added.
                        long length = compressedFile.length();
                        long fileInMb = length / 1024 / 1024;
                        // Cleared so the next compression task starts with no leftover file.
                        compressedFile = null;
                        if(fileInMb > Appconstant.MAX_IMAGE_SIZE) {
                            compressed = false;
                            compressedPath = "";
                            Utils.showToastShort( Appconstant.localLanguageList.get(940,""), GroupBannerEditActivity.this);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The last entry is expected to be the null add slot. It is replaced by the
                    // new banner with id 0 and re-appended unless the count now equals maxBanners.
                    // For example, 4 banners plus the slot become 5 banners with no slot.
                    banners.remove(banners.size() - 1);
                    banners.add(new TempBannersModel(0, compressedPath));
                    bannerCount++;
                    if(bannerCount != maxBanners) {
                        banners.add(null);
                    }
                    adapter.notifyDataSetChanged();
                    compressed = false;
                } else {
                    compressed = false;
                }
            } else {
                // Shown when the compressor threw an IOException for the chosen file.
                Utils.showToastShort( Appconstant.localLanguageList.get(967,""), GroupBannerEditActivity.this);
            }

        }

        private Boolean compressImage() {
            // The millisecond timestamp makes each output name distinct, for example
            // 12345-temp.jpg inside bannersDir.
            long timeStamp = System.currentTimeMillis();
            try {
                // Re-encodes the chosen image as JPEG at quality 70 into bannersDir. The stored
                // path is what the upload later reads for id 0 entries.
                compressedFile = new Compressor(GroupBannerEditActivity.this)
                        .setQuality(70)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(bannersDir.getPath())
                        .compressToFile(new File(sourcePath), timeStamp + "-temp.jpg");
                compressed = true;
            } catch (IOException e) {
                // On an IOException no file is recorded, and onPostExecute shows the failure
                // message.
                compressed = false;
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picker library receives permission results. callbackManager is null
        // when onCreate returned before creating the picker.
        if (callbackManager != null)
            callbackManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result reaches the picker through this call, which in turn triggers
        // fileChooseListener.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //------------------- Image Picker Region End ----------------------//
    //--------------------------------------------------------------//

}
