/*
 * The screen keeps one list, followers, that the adapter reads directly, and one cursor,
 * lastCreatedDate, that fetchFollowers sends with each request. loadFollowers and the
 * pull-to-refresh set the cursor to 0, and the scroll listener sets it to the last follower's time
 * after appending a null loading row. The response callback drops that row, clears the list on a
 * first page, then appends the page or shows the error panel. A row tap stores selectedFollower
 * and either opens the profile or opens a confirmation dialog. The dialog reports back through
 * DialogConfirmationClickAction, which sends the removal request for the stored follower and, on
 * success, takes that follower out of the list.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.portfolio.AdapterPortfolioFollowerBlock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.portfolio.DataFollowerAccessList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Lists a portfolio's followers page by page for its admin, who can open a follower's profile or,
 * after confirming, remove the follower from the portfolio. The portfolio counterpart of
 * ActivityGropuMemberListForUserBlock, on the same layout.
 */
public class ActivityPortfolioFollowerBlock extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {

    /**
     * Read from shared preferences in onCreate, where "x" and "en" are the fallbacks when unset;
     * all three go into every request and its header value.
     */
    private String userId = "", accessToken = "", languageCode = "";
    private int portfolioId = 0;
    /**
     * Taken unchanged from the intent extras and passed to the guide dialog when the info icon is
     * tapped.
     */
    private String guideHeader = "", guideDesc = "", guideVideo = "";
    private int guideIcon = 0;
    /**
     * A null entry at the end stands for the loading row of a next page.
     */
    private final ArrayList<DataFollowerAccessList.PortfolioMemberWithAccess> followers = new ArrayList<>();
    private AdapterPortfolioFollowerBlock adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresh;
    private View loader, errorLayout;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    /**
     * Only the list request is kept here; onDestroy cancels it.
     */
    private Call<DataFollowerAccessList> followersCall;
    // Pages are asked for by the creation time of the last follower shown; 0 asks for the first.
    private long lastCreatedDate = 0;
    /**
     * Gates the scroll listener, so only one next-page request is in flight at a time.
     */
    private boolean hasMore = true;
    /**
     * Set on every row tap before either action, so the dialog callback knows whom to remove.
     */
    private DataFollowerAccessList.PortfolioMemberWithAccess selectedFollower;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_member_for_block_user);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        // getInt yields 0 when the key is absent, and so does the guide icon below.
        portfolioId = extras.getInt("portfolio_id");
        guideHeader = extras.getString("guide_header");
        guideDesc = extras.getString("guide_desc");
        guideVideo = extras.getString("guide_video");
        guideIcon = extras.getInt("guide_icon");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(extras.getString("title"));

        loader = findViewById(R.id.relative_loader);
        errorLayout = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);

        userId = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_user_id", "x");
        accessToken = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_access_token", "x");
        languageCode = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_current_lngcode", "en");

        RecyclerView recyclerView = findViewById(R.id.memberRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the notifyDataSetChanged calls after each page or removal redraw
        // rows without change animations.
        recyclerView.setItemAnimator(null);
        adapter = new AdapterPortfolioFollowerBlock(this, followers, "");
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, clickType) -> {
            // Taps on the loading row or with no adapter position are ignored.
            if (position == RecyclerView.NO_POSITION || followers.get(position) == null) {
                return;
            }
            selectedFollower = followers.get(position);
            // Click type 0 opens the profile; any other value opens the confirmation dialog, whose
            // flag 0 is returned to DialogConfirmationClickAction, where it is not checked.
            if (clickType == 0) {
                Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                intent.putExtra("other_userID", selectedFollower.getUserId());
                startActivity(intent);
            } else {
                Utils.DialogForConfirmationRequest(this, R.drawable.img_quasabex_logo_color_small,
                        selectedFollower.getUserName(), Appconstant.localLanguageList.get(854, ""),
                        Appconstant.localLanguageList.get(327, ""), Appconstant.localLanguageList.get(328, ""), 0, this);
            }
        });
        // The list is not cleared here: the response for cursor 0 replaces it. Offline, the
        // spinner is stopped by hand, because no request will stop it.
        swipeRefresh.setOnRefreshListener(() -> {
            if (Utils.isNetworkAvailable(this)) {
                errorLayout.setVisibility(View.GONE);
                lastCreatedDate = 0;
                fetchFollowers();
            } else {
                swipeRefresh.setRefreshing(false);
                Utils.ShowLongSnakeBarForFeedList(this, 1);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The next page is asked for once the last row shows, one request at a time.
                if (dy > 0 && hasMore && layoutManager.findLastVisibleItemPosition() >= followers.size() - 1
                        && followers.size() > 0 && Utils.isNetworkAvailable(ActivityPortfolioFollowerBlock.this)) {
                    // Cleared before the request so further scroll events cannot start a second
                    // one while it runs.
                    hasMore = false;
                    // The cursor is read before the null row is added, since that row has no time.
                    lastCreatedDate = followers.get(followers.size() - 1).getCreatedUnixDate();
                    followers.add(null);
                    // Posted, because RecyclerView rejects adapter changes made inside a scroll
                    // callback.
                    view.post(() -> adapter.notifyItemInserted(followers.size() - 1));
                    fetchFollowers();
                }
            }
        });

        findViewById(R.id.imgGuideInfo).setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        loadFollowers();
    }

    /**
     * Used for the first load and for a tap on the error panel; it shows the full-screen loader
     * rather than the pull spinner.
     */
    private void loadFollowers() {
        if (Utils.isNetworkAvailable(this)) {
            errorLayout.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            lastCreatedDate = 0;
            fetchFollowers();
        } else {
            showError(1);
        }
    }

    /**
     * Type 1 is no connection, 2 a failed request and 3 no followers.
     */
    private void showError(int type) {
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
            // Unlike types 1 and 2, type 3 uses the no-data image, and its texts come from the
            // same language table as theirs.
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void fetchFollowers() {
        // The header value is computed from the fields joined in the order userId, token, cursor,
        // id, language, which differs from the parameter order; for example, userId "12", token
        // "ab", cursor 0, id 5 and language "en" give "12ab05en".
        followersCall = APIclient.getClient().create(QuasabexAPI.class).GetPortfolioFollowerWithAccess(
                Utils.calculateHeader(userId + accessToken + lastCreatedDate + portfolioId + languageCode),
                userId, accessToken, languageCode, portfolioId, lastCreatedDate);
        followersCall.enqueue(new Callback<DataFollowerAccessList>() {
            @Override
            public void onResponse(Call<DataFollowerAccessList> call, Response<DataFollowerAccessList> response) {
                // Both indicators stop, whichever of them started this request.
                loader.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // The loading row of a next page goes before anything else is decided.
                if (followers.size() > 0 && followers.get(followers.size() - 1) == null) {
                    followers.remove(followers.size() - 1);
                }
                // A cursor of 0 marks a first page, which replaces the list, so a refresh does not
                // duplicate rows.
                if (lastCreatedDate == 0) {
                    followers.clear();
                }
                try {
                    if (!response.isSuccessful()) {
                        // An HTTP error shows the error panel even when rows from earlier pages
                        // are still in the list.
                        showError(2);
                    } else if (response.body().getMsgcode() == 1 && response.body().getPortfolioMemberWithAccess().size() > 0) {
                        followers.addAll(response.body().getPortfolioMemberWithAccess());
                        hasMore = true;
                    } else if (response.body().getMsgcode() == 99) {
                        // Code 99 hands the logout to Utils.UserPrefLogout; code 100 shows the
                        // server message, clears all local preferences and restarts at the splash
                        // screen in a new task.
                        Utils.UserPrefLogout(getApplicationContext());
                    } else if (response.body().getMsgcode() == 100) {
                        Utils.showToastShort(response.body().getMessage(), ActivityPortfolioFollowerBlock.this);
                        getSharedPreferences("startweb_local_pref", MODE_PRIVATE).edit().clear().apply();
                        finish();
                        Intent intent = new Intent(ActivityPortfolioFollowerBlock.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // Nothing (more) to show: an empty first page says so, a later one ends paging.
                        hasMore = false;
                        if (followers.size() == 0) {
                            showError(3);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, including one from a null body, is
                    // shown as a failed request.
                    e.printStackTrace();
                    showError(2);
                }
                // Runs on every path, so the removed loading row and any cleared rows reach the
                // view.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DataFollowerAccessList> call, Throwable t) {
                // A call cancelled by onDestroy also ends here; the check keeps it from touching
                // the views of a destroyed screen.
                if (!call.isCanceled()) {
                    loader.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (followers.size() > 0 && followers.get(followers.size() - 1) == null) {
                        // A failed next page drops its loading row and lets scrolling ask again.
                        followers.remove(followers.size() - 1);
                        hasMore = true;
                        adapter.notifyDataSetChanged();
                        Utils.showToastShortForErrorOccured(ActivityPortfolioFollowerBlock.this);
                    } else {
                        // A failed first load has no rows to fall back on, so the error panel is
                        // shown.
                        showError(2);
                    }
                }
            }
        });
    }

    @Override
    public void DialogConfirmationClickAction(boolean isYesClicked, int flag) {
        if (!isYesClicked) {
            return;
        }
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
            return;
        }
        // Copied now, so the callback removes the follower who was confirmed even if another row
        // is tapped before the response arrives.
        final DataFollowerAccessList.PortfolioMemberWithAccess follower = selectedFollower;
        // The header value here is computed from userId, token, language, portfolio id and the
        // follower's user id, joined in that order.
        APIclient.getClient().create(QuasabexAPI.class).BlockUserPortfolio(
                Utils.calculateHeader(userId + accessToken + languageCode + portfolioId + follower.getUserId()),
                userId, accessToken, languageCode, portfolioId, follower.getUserId())
                .enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        // Success needs an HTTP success, a body and message code 1; the body
                        // checks also keep the branches below from failing on an empty response.
                        if (response.isSuccessful() && response.body() != null && response.body().getMsgcode() == 1) {
                            // The removed follower leaves the list at once; the server no longer
                            // lists them either.
                            followers.remove(follower);
                            adapter.notifyDataSetChanged();
                            Utils.showToastShort(response.body().getMessage(), ActivityPortfolioFollowerBlock.this);
                            // Removing the last follower shows the no-followers panel.
                            if (followers.size() == 0) {
                                showError(3);
                            }
                        } else if (response.body() != null) {
                            // Any other message code shows the server's text and leaves the list
                            // as it is.
                            Utils.showToastShort(response.body().getMessage(), ActivityPortfolioFollowerBlock.this);
                        } else {
                            Utils.showToastShortForErrorOccured(ActivityPortfolioFollowerBlock.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        // A cancelled call shows no error toast.
                        if (!call.isCanceled()) {
                            Utils.showToastShortForErrorOccured(ActivityPortfolioFollowerBlock.this);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgGuideInfo) {
            // The guide dialog shows the icon, texts and video taken from the extras in onCreate.
            Utils.DialogForGuide(this, guideIcon, guideHeader, guideDesc, guideVideo);
        } else if (v.getId() == R.id.relative_error) {
            loadFollowers();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts as Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Null when no list request was made, for example when the screen closed for missing
        // extras or started offline.
        if (followersCall != null) {
            followersCall.cancel();
        }
        super.onDestroy();
    }
}
