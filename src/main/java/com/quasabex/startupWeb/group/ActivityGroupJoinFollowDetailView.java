/*
 * Loads one group's details, shows them as a card, and only then lets the Join button act, since
 * onClick ignores it while groupDetail is null. loadGroup and joinGroup handle the same response
 * codes: 99 hands off to Utils.UserPrefLogout, 100 goes through restartAtSplash, and other
 * failures appear as the error view when loading or as a toast when joining. The GroupDetail kept
 * by showGroup is the object passed to the next screen after a successful join. The error view and
 * the Join button share one click handler.
 */
package com.quasabex.startupWeb.group;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import customclass.GlideApp;

import model.SimpleMsgModel;
import model.group.DataGropuFullDetailModelForJoin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The page of a group the user is not in (from search, suggestions, invitations and invite
 * links): the group's card from group/getgroupdetailsforjoin/ and a Join button that sends
 * group/requestjoingroup/. The server answers 1 when the user joined or the request went to the
 * group's admins (its message says which), and the card then moves on to ActivityGroupFollowScreen2.
 */
public class ActivityGroupJoinFollowDetailView extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the stored preferences in onCreate, with "x" and "en" when nothing is stored; all
     * three go into each request and its header.
     */
    private String userId = "", accessToken = "", languageCode = "";
    private int groupId = 0;
    private SharedPreferences prefs;
    /**
     * Null until a detail response with code 1 and at least one group arrives; Join does nothing
     * before that.
     */
    private DataGropuFullDetailModelForJoin.GroupDetail groupDetail = null;

    private View cardView, loaderView, errorView, joinButton;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_join_follow_detail_view);
        Bundle extras = getIntent().getExtras();
        // Without extras the screen closes before any request is sent.
        if (extras == null) {
            finish();
            return;
        }
        groupId = extras.getInt("group_id");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(extras.getString("group_name"));
        cardView = findViewById(R.id.linearGroupCard);
        joinButton = findViewById(R.id.txtJoinGroup);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        // Kept as a field because restartAtSplash clears every preference through it.
        prefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // Both the Join button and the error view go through onClick, which tells them apart by
        // view id.
        joinButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        loadGroup();
    }

    private void loadGroup() {
        // Offline, error type 1 is shown and no request is sent; a tap on the error view retries.
        if (!Utils.isNetworkAvailable(this)) {
            showError(1, "");
            return;
        }
        errorView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        // The header is computed from the values the call sends, concatenated in the order userId,
        // token, language, group id.
        String header = Utils.calculateHeader(userId + accessToken + languageCode + groupId);
        APIclient.getClient().create(QuasabexAPI.class)
                .GetGroupDetailsDataForJopining(header, userId, accessToken, languageCode, groupId)
                .enqueue(new Callback<DataGropuFullDetailModelForJoin>() {
                    @Override
                    public void onResponse(Call<DataGropuFullDetailModelForJoin> call, Response<DataGropuFullDetailModelForJoin> response) {
                        // The loader hides before any branch, including the logout and restart
                        // ones.
                        loaderView.setVisibility(View.GONE);
                        DataGropuFullDetailModelForJoin body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            showError(2, "");
                        } else if (body.getMsgcode() == 1 && !body.getGroupDetails().isEmpty()) {
                            showGroup(body.getGroupDetails().get(0));
                        } else if (body.getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (body.getMsgcode() == 100) {
                            restartAtSplash(body.getMessage());
                        } else {
                            showError(3, body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGropuFullDetailModelForJoin> call, Throwable t) {
                        loaderView.setVisibility(View.GONE);
                        showError(2, "");
                    }
                });
    }

    /**
     * The same card ActivityGroupFollowScreen2 shows once the user is in.
     */
    private void showGroup(DataGropuFullDetailModelForJoin.GroupDetail detail) {
        groupDetail = detail;
        cardView.setVisibility(View.VISIBLE);
        // Placeholder, error and fallback are the same default image, so a loading, failed or
        // missing logo shows it.
        GlideApp.with(this).load(detail.getGroupLogo()).placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community).fallback(R.drawable.img_default_community)
                .into((ImageView) findViewById(R.id.imgGroupIcon));
        ((TextView) findViewById(R.id.txtGroupName)).setText(detail.getGroupName());
        ((TextView) findViewById(R.id.txtGroupstateCity)).setText(detail.getCityName() + " - " + detail.getStateName() + " - " + detail.getCountryName());
        ((TextView) findViewById(R.id.txtGroupShortDesc)).setText(detail.getShortDesc());
        // The verified badge shows only when isVerify equals 1.
        findViewById(R.id.imgGropuVerifiy).setVisibility(detail.getIsVerify() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Join is sent once; the button comes back only when the server refuses or cannot be reached.
     */
    private void joinGroup() {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
            return;
        }
        // Disabled before the request; codes 99 and 100 leave it disabled, since those paths hand
        // off to logout or a restart.
        joinButton.setEnabled(false);
        // The progress dialog stays up until a callback hides it.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        String header = Utils.calculateHeader(userId + accessToken + languageCode + groupId);
        APIclient.getClient().create(QuasabexAPI.class)
                .RequestJoinGroup(header, userId, accessToken, languageCode, groupId)
                .enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        Utils.HideProgressDialog();
                        SimpleMsgModel body = response.body();
                        // An unreadable answer re-enables Join and shows the generic error toast.
                        if (!response.isSuccessful() || body == null) {
                            joinButton.setEnabled(true);
                            Utils.showToastShortForErrorOccured(ActivityGroupJoinFollowDetailView.this);
                        } else if (body.getMsgcode() == 1) {
                            Utils.showToastShort(body.getMessage(), ActivityGroupJoinFollowDetailView.this);
                            Intent intent = new Intent(ActivityGroupJoinFollowDetailView.this, ActivityGroupFollowScreen2.class);
                            // The card loaded earlier travels as the "model" extra, with the group
                            // id, to ActivityGroupFollowScreen2.
                            intent.putExtra("model", groupDetail);
                            intent.putExtra("group_id", groupId);
                            startActivity(intent);
                            // finish removes this page, so back from the next screen does not
                            // return to the Join button.
                            finish();
                        } else if (body.getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (body.getMsgcode() == 100) {
                            restartAtSplash(body.getMessage());
                        } else {
                            // Any other code re-enables Join and shows the server's reason.
                            joinButton.setEnabled(true);
                            Utils.showToastShort(body.getMessage(), ActivityGroupJoinFollowDetailView.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        // A network failure re-enables Join so the user can retry.
                        Utils.HideProgressDialog();
                        joinButton.setEnabled(true);
                        Utils.showToastShortForErrorOccured(ActivityGroupJoinFollowDetailView.this);
                    }
                });
    }

    /**
     * 1 no connection, 2 failure, 3 the server's message (no such group).
     */
    private void showError(int type, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else {
            // Type 3 hides the header and uses the no-groups image with the server's message.
            headerText.setVisibility(View.GONE);
            descText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_groups);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Code 100: the session is gone, so every preference is cleared and the app starts again.
     */
    private void restartAtSplash(String message) {
        Utils.showToastShort(message, this);
        // Clears every key in the preference file, including the session values read in onCreate.
        prefs.edit().clear().apply();
        finish();
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so the splash screen starts
        // alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtJoinGroup) {
            // A Join tap before the card has loaded is ignored.
            if (groupDetail == null) {
                return;
            }
            joinGroup();
        } else if (v.getId() == R.id.relative_error) {
            loadGroup();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
