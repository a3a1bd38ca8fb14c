/*
 * Receives content that another app shares through ACTION_SEND, keeps its text and/or resolved
 * image path, and loads from the server the groups the user can post to. The user filters that
 * list by name and picks a group or subgroup, which opens the matching post screen with the shared
 * content. The shared content fields are set before loadGroups runs, and they are read again when
 * a row is tapped. groupList is the list the adapter displays; allGroups is the unfiltered copy
 * that the fetch fills and the search watcher reads. Failures show an error overlay, and tapping
 * it calls loadGroups again.
 */
package com.quasabex.startupWeb.allother;

import adapter.appDashboard.AdapterGroupListForSendPost;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.group.AddGroupPostActivity;
import com.quasabex.startupWeb.subgroup.AddSubGroupPostActivity;

import customclass.GlideApp;

import java.util.ArrayList;

import model.appDashboard.DataGetGrupListForSendPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityDataReceiver extends AppCompatActivity implements View.OnClickListener {

    /**
     * Session values read from preferences in onCreate; all three go into the group-list request
     * and into its header hash.
     */
    private String userId = "";
    private String accessToken = "";
    private String langCode = "";
    private SharedPreferences localPrefs;
    private ImageView userImage;
    private ImageView closeButton;
    private TextView userName;
    private TextView address;
    private TextView shareWithText;
    private TextView selectCommunityText;
    private EditText searchEdit;
    private RecyclerView recyclerView;

    private View loaderLayout;
    private View errorLayout;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorDescription;
    private TextView retryText;
    private SharedPreferences verifyPrefs;
    private String userImageUrl = "";
    private String firstName = "";
    private String lastName = "";
    private String phone = "";

    /**
     * The adapter holds this exact list instance, so filtering and fetching clear and refill it in
     * place instead of assigning a new list.
     */
    private ArrayList<DataGetGrupListForSendPost.GroupSubgroupForPostList> groupList = new ArrayList<>();
    /**
     * Unfiltered groups from the last successful fetch; the search watcher rebuilds groupList from
     * this list.
     */
    private ArrayList<DataGetGrupListForSendPost.GroupSubgroupForPostList> allGroups = new ArrayList<>();
    private AdapterGroupListForSendPost adapter;
    /**
     * Forwarded as "strMsg" and "strImage" to the post screens; either one may be left empty.
     */
    private String sharedText = "";
    private String sharedImagePath = "";
    private int flag = 0;
    private String extraText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_receiver);
        localPrefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        verifyPrefs = getApplicationContext().getSharedPreferences("startweb_me_verify", MODE_PRIVATE);
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");
        langCode = localPrefs.getString("extra_current_lngcode", "en");
        userImageUrl = localPrefs.getString("extra_user_image", "");
        firstName = localPrefs.getString("extra_user_f_name", "");
        lastName = localPrefs.getString("extra_user_l_name", "");
        phone = localPrefs.getString("extra_user_phone", "");

        userImage = (ImageView) findViewById(R.id.imgUserImage);
        closeButton = (ImageView) findViewById(R.id.imgClose);
        userName = (TextView) findViewById(R.id.txtUserName);
        address = (TextView) findViewById(R.id.txtAddress);
        shareWithText = (TextView) findViewById(R.id.tstSharepostWith);
        selectCommunityText = (TextView) findViewById(R.id.txtSelectCommunity);
        searchEdit = (EditText) findViewById(R.id.edtSearch);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        loaderLayout = findViewById(R.id.relative_loader);
        errorLayout = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorTitle = (TextView) findViewById(R.id.txtHeadetText);
        errorDescription = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        // Placeholder, error and fallback all use the same drawable, so an empty stored image URL
        // still shows the default picture.
        GlideApp.with(ActivityDataReceiver.this).load(userImageUrl).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(userImage);
        userName.setText(firstName + " " + lastName);
        address.setText(phone);

        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only ACTION_SEND with a non-null MIME type is handled; any other launch closes the
        // screen with RESULT_CANCELED.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            // A text/plain share may carry only text, or text plus an EXTRA_STREAM image.
            if ("text/plain".equals(type)) {
                //Only Text
                String SharedMsg = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (SharedMsg != null) {
                    //Text containing Image
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    // Text and image are kept together only when the URI resolves to a path; a
                    // null path drops the image and falls back to text only.
                    if (imageUri != null) {
                        String response = Utils.getPathFromURI(ActivityDataReceiver.this, imageUri);
                        if (response != null) {
                            sharedText = SharedMsg;
                            sharedImagePath = response;
                            loadGroups();
                        } else {
                            setSharedText(SharedMsg);
                        }
                    } else {
                        setSharedText(SharedMsg);
                    }
                } else {
                    //Only Image
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null) {
                        String response = Utils.getPathFromURI(ActivityDataReceiver.this, imageUri);
                        if (response != null) {
                            setSharedImage(response);
                        } else {
                            finish();
                            setResult(RESULT_CANCELED);
                        }
                    } else {
                        finish();
                        setResult(RESULT_CANCELED);
                    }
                }
            } else if (type.startsWith("image/")) {
                if (intent != null) {
                    // An exception while reading or resolving the stream is only printed, so the
                    // screen stays open without starting a group load.
                    try {
                        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                        if (imageUri != null) {
                            String response = Utils.getPathFromURI(ActivityDataReceiver.this, imageUri);
                            if (response != null) {
                                setSharedImage(response);

                            } else {
                                finish();
                                setResult(RESULT_CANCELED);
                            }
                        } else {
                            finish();
                            setResult(RESULT_CANCELED);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                finish();
                setResult(RESULT_CANCELED);
            }
        } else {
            finish();
            setResult(RESULT_CANCELED);
        }

        //Setup Recyclerview

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AdapterGroupListForSendPost(this, groupList);
        recyclerView.setAdapter(adapter);
        searchEdit.addTextChangedListener(searchWatcher);

        adapter.setOnItemClickListener(new AdapterGroupListForSendPost.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int parentPosition, int level, int childPosition) {
                // parentPosition indexes the currently filtered groupList, so it matches the row
                // that was tapped while a search is active.
                DataGetGrupListForSendPost.GroupSubgroupForPostList data = groupList.get(parentPosition);
                // Level 0 is a group row, which opens the group post screen with isSharable set
                // and then closes this screen. Any other level is a subgroup row, and
                // childPosition picks the subgroup within the tapped group.
                if (level == 0) {
                    Intent intent = new Intent(ActivityDataReceiver.this, AddGroupPostActivity.class);
                    intent.putExtra("group_id", data.getGroupId());
                    intent.putExtra("group_name", data.getGroupName());
                    intent.putExtra("strMsg", sharedText);
                    intent.putExtra("strImage", sharedImagePath);
                    intent.putExtra("isSharable", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(ActivityDataReceiver.this, AddSubGroupPostActivity.class);
                    intent.putExtra("group_id", data.getGroupId());
                    intent.putExtra("sub_group_id", data.getSubgroupForPostList().get(childPosition).getSubGroupId());
                    intent.putExtra("group_name", data.getGroupName());
                    intent.putExtra("sub_group_name", data.getSubgroupForPostList().get(childPosition).getSubGroupName());
                    intent.putExtra("strMsg", sharedText);
                    intent.putExtra("strImage", sharedImagePath);
                    startActivity(intent);
                }
            }
        });

        //SetonClickListener
        errorLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * When the network is available, hides any previous error, shows the loader and starts the
     * asynchronous fetch. Otherwise it shows the no-internet error (kind 1) and sends no request.
     */
    private void loadGroups() {
        if (Utils.isNetworkAvailable(ActivityDataReceiver.this)) {
            hideError();
            loaderLayout.setVisibility(View.VISIBLE);
            fetchGroupList();
        } else {
            showError(1, "");
        }
    }

    /**
     * Kind 1 means no internet, kind 2 is a generic failure, and kind 3 shows the server message s
     * with the title hidden. Any other kind only sets the retry label before showing the overlay.
     * The strings come from the shared localized table by numeric key, with "" as the default.
     */
    private void showError(int i, String s) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (i == 1) {
            errorTitle.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (i == 2) {
            errorTitle.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (i == 3) {
            errorTitle.setVisibility(View.GONE);
            errorDescription.setText(s);
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }

        errorLayout.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Text-only share: clears any image path so the post screen receives only the message.
     */
    private void setSharedText(String sharedText) {
        this.sharedText = sharedText;
        sharedImagePath = "";
        loadGroups();
    }

    /**
     * Image-only share: clears the text so the post screen receives only the image path.
     */
    private void setSharedImage(String uriPath) {
        sharedText = "";
        sharedImagePath = uriPath;
        loadGroups();
    }

    /**
     * Filters by case-insensitive substring on group names only; subgroup names are not searched.
     * For example, typing "dev" keeps a group named "Android Devs". Clearing the field restores
     * all of allGroups.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            if (text.length() > 0) {
                groupList.clear();
                for (DataGetGrupListForSendPost.GroupSubgroupForPostList data : allGroups) {
                    // Null entries in allGroups are skipped rather than matched.
                    if (data != null && data.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                        groupList.add(data);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                groupList.clear();
                groupList.addAll(allGroups);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The header value is computed from userId, accessToken and langCode concatenated in that
     * order, and the same three values are also sent as separate parameters.
     */
    private void fetchGroupList() {
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        Call<DataGetGrupListForSendPost> call = apiService.GetGroupListForSendPostData(Utils.calculateHeader(userId + accessToken + langCode), userId, accessToken, langCode);
        call.enqueue(new Callback<DataGetGrupListForSendPost>() {
            @Override
            public void onResponse(Call<DataGetGrupListForSendPost> call, Response<DataGetGrupListForSendPost> response) {
                // The loader is hidden first, so it disappears whatever the outcome.
                loaderLayout.setVisibility(View.GONE);
                // Any exception while reading the body, such as a null body, is reported as the
                // generic error (kind 2).
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 means success, and msgcode 0 maps to the generic error.
                        if (response.body().getMsgcode() == 1) {
                            // A successful but empty list shows the server's own message through
                            // error kind 3.
                            if (response.body().getGroupSubgroupForPostList().size() > 0) {
                                groupList.clear();
                                allGroups.clear();
                                groupList.addAll(response.body().getGroupSubgroupForPostList());
                                // Cloning gives allGroups its own list object that holds the same
                                // elements, so later filtering of groupList does not shrink it.
                                allGroups = (ArrayList<DataGetGrupListForSendPost.GroupSubgroupForPostList>) groupList.clone();
                                adapter.notifyDataSetChanged();
                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(2, "");
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    showError(2, "");
                }
            }

            @Override
            public void onFailure(Call<DataGetGrupListForSendPost> call, Throwable t) {
                // Cancelled calls are ignored. Any other failure shows the generic error and hides
                // the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderLayout != null) {
                        loaderLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The error overlay retries the load, and the close icon leaves through the normal back
     * handling.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.relative_error:
                loadGroups();
                break;
            case R.id.imgClose:
                onBackPressed();
                break;
        }
    }
}
