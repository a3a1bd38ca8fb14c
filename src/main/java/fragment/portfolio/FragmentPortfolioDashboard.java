package fragment.portfolio;

import adapter.portfolio.AdapterPortFolioDashBoardPosts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.group.ActivityAllGroupPortfolioModuleFeedByKeyHash;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;
import com.quasabex.startupWeb.group.ActivityGroupSubGroupPostDetailView;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignView19;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignView23SubData;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignView8SubData;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails1786;
import com.quasabex.startupWeb.portfolio.EditPortfolioPostActivity;
import com.quasabex.startupWeb.portfolio.PortfolioAddPostActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;
import com.squareup.otto.Subscribe;

import customclass.GlobalBusEvents;

import java.util.ArrayList;

import model.group.DataGroupPostDetailModel;
import model.localModelData.DataLocalForImageShare;
import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DataGroupModulePostDetails;
import model.portfolio.DataPortfolioDashBoardFeed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The feed tab of MainActivityPortFolioDetails: the portfolio's posts page by page
 * (portfolio/portfoliopost/). An admin gets the "write something" row, which opens
 * PortfolioAddPostActivity; a post's actions are those of the group feed (FragmentGroupDashBoard)
 * for a portfolio (is_group_portfolio 1), whose admin has the group admin's rights.
 */
public class FragmentPortfolioDashboard extends Fragment {

    // The request codes of the group feed: the add and edit screens share 1484; the comments
    // screen gives back a count, a post's detail screen and a module's screen a refresh.
    private static final int POST_REQUEST_CODE = 1484, COMMENT_REQUEST_CODE = 1785, DETAIL_REQUEST_CODE = 2145,
            MODULE_REQUEST_CODE = 5071;

    private String userId = "", accessToken = "", languageCode = "";
    private int portfolioId = 0;
    private String portfolioName = "", portfolioRole = "";
    private final ArrayList<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();
    private AdapterPortFolioDashBoardPosts adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresh;
    private View loader, errorLayout;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    private Call<DataPortfolioDashBoardFeed> feedCall;
    // Pages are asked for by the creation time of the last post shown; 0 asks for the first.
    private long lastUnixTime = 0;
    private boolean hasMore = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_dashboard, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            portfolioId = bundle.getInt("portfolio_id");
            portfolioName = bundle.getString("portfolio_name");
            portfolioRole = bundle.getString("portfolio_role");
        }
        userId = getActivity().getSharedPreferences("startweb_local_pref", Activity.MODE_PRIVATE).getString("extra_user_id", "x");
        accessToken = getActivity().getSharedPreferences("startweb_local_pref", Activity.MODE_PRIVATE).getString("extra_access_token", "x");
        languageCode = getActivity().getSharedPreferences("startweb_local_pref", Activity.MODE_PRIVATE).getString("extra_current_lngcode", "en");

        loader = view.findViewById(R.id.relative_loader);
        errorLayout = view.findViewById(R.id.relative_error);
        errorImage = view.findViewById(R.id.imgErrorImage);
        headerText = view.findViewById(R.id.txtHeadetText);
        descText = view.findViewById(R.id.txtDesc);
        retryText = view.findViewById(R.id.txtTapToRetry);
        swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);

        RecyclerView recyclerView = view.findViewById(R.id.postsRecyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        // The role is the adapter's filter: "admin" shows the write-something row.
        adapter = new AdapterPortFolioDashBoardPosts(getActivity(), posts, portfolioRole);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPostClick);
        swipeRefresh.setOnRefreshListener(() -> {
            if (Utils.isNetworkAvailable(getActivity())) {
                errorLayout.setVisibility(View.GONE);
                lastUnixTime = 0;
                fetchFeed();
            } else {
                swipeRefresh.setRefreshing(false);
                Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The next page is asked for once the last row shows, one request at a time.
                if (dy > 0 && hasMore && layoutManager.findLastVisibleItemPosition() >= posts.size() - 1
                        && posts.size() > 0 && Utils.isNetworkAvailable(getActivity())) {
                    hasMore = false;
                    lastUnixTime = posts.get(posts.size() - 1).getCreatedUnixDate();
                    posts.add(null);
                    view.post(() -> adapter.notifyItemInserted(posts.size() - 1));
                    fetchFeed();
                }
            }
        });
        errorLayout.setOnClickListener(v -> loadFeed());
        loadFeed();
        return view;
    }

    private void loadFeed() {
        if (Utils.isNetworkAvailable(getActivity())) {
            errorLayout.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            lastUnixTime = 0;
            fetchFeed();
        } else {
            showError(1, "");
        }
    }

    /**
     * Type 1 is no connection, 2 a failed request and 3 the server's message (nothing posted yet).
     */
    private void showError(int type, String msg) {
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
            headerText.setVisibility(View.GONE);
            descText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void fetchFeed() {
        feedCall = APIclient.getClient().create(QuasabexAPI.class).GetPortfolioFeedList(
                Utils.calculateHeader(userId + accessToken + languageCode + portfolioId + lastUnixTime),
                userId, accessToken, languageCode, portfolioId, portfolioRole, lastUnixTime);
        feedCall.enqueue(new Callback<DataPortfolioDashBoardFeed>() {
            @Override
            public void onResponse(Call<DataPortfolioDashBoardFeed> call, Response<DataPortfolioDashBoardFeed> response) {
                if (getActivity() == null) {
                    return;
                }
                loader.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // The loading row of a next page goes before anything else is decided.
                if (posts.size() > 0 && posts.get(posts.size() - 1) == null) {
                    posts.remove(posts.size() - 1);
                }
                if (lastUnixTime == 0) {
                    posts.clear();
                    // Previews are cached by post; a reloaded feed fetches them again.
                    adapter.clearURlPrivewArray();
                }
                try {
                    if (!response.isSuccessful()) {
                        showError(2, "");
                    } else if (response.body().getMsgcode() == 1 && response.body().getPortfolioPostList().size() > 0) {
                        posts.addAll(response.body().getPortfolioPostList());
                        hasMore = true;
                    } else if (response.body().getMsgcode() == 99) {
                        Utils.UserPrefLogout(getActivity().getApplicationContext());
                    } else if (response.body().getMsgcode() == 100) {
                        Utils.showToastShort(response.body().getMessage(), getActivity());
                        getActivity().getSharedPreferences("startweb_local_pref", Activity.MODE_PRIVATE).edit().clear().apply();
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // Nothing (more) to show: an empty first page says so, a later one ends paging.
                        hasMore = false;
                        if (posts.size() == 0) {
                            showError(3, response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(2, "");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DataPortfolioDashBoardFeed> call, Throwable t) {
                if (!call.isCanceled() && getActivity() != null) {
                    loader.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (posts.size() > 0 && posts.get(posts.size() - 1) == null) {
                        // A failed next page drops its loading row and lets scrolling ask again.
                        posts.remove(posts.size() - 1);
                        hasMore = true;
                        adapter.notifyDataSetChanged();
                        Utils.showToastShortForErrorOccured(getActivity());
                    } else {
                        showError(2, "");
                    }
                }
            }
        });
    }

    /**
     * The adapter's action codes, handled as the group feed handles them: 2000 the write-something
     * row, 2010 the guide row; on a post 0 opens it, 1 sends the like the adapter already drew, 2, 3
     * and 5 show its likes, comments and views, 4 its three-dot menu, 74 shares it, 9981 and 6748
     * show its author, 6903 its file, 5586 a module post's module and 5587 a keyhash's posts. A
     * portfolio's posts are never shared in from elsewhere and its readers have no group identity,
     * so 6747 and 8956 have nothing to open.
     */
    private void onPostClick(int position, int type, String extra) {
        if (getActivity() == null) {
            return;
        }
        if (type == 2000) {
            Intent intent = new Intent(getActivity(), PortfolioAddPostActivity.class);
            intent.putExtra("portfolio_id", portfolioId);
            intent.putExtra("portfolio_name", portfolioName);
            startActivityForResult(intent, POST_REQUEST_CODE);
            return;
        } else if (type == 2010) {
            Utils.CheckUserExistinGroup(Appconstant.QUASABEX_GUIDE_COMMUNITY_ID, Appconstant.QUASABEX_GUIDE_COMMUNITY_NAME,
                    getActivity(), userId, accessToken, languageCode);
            return;
        } else if (position < 0 || position >= posts.size() || posts.get(position) == null) {
            return;
        }
        DataPortfolioDashBoardFeed.PortfolioPostList post = posts.get(position);
        // Post type 0 is a module post, which goes by its module's routes; module posts count a
        // view and a like only with a design id, and design-8 feed posts count no view here.
        boolean module = post.getPostTypeId() == 0;
        if (type == 0) {
            if (module && !post.getDesignId().isEmpty()) {
                Utils.sendModulePostView(position, getActivity(), userId, accessToken, languageCode, post.getUserId(),
                        post.getDataId(), portfolioId, post.getModuleId(), post.getDesignId(), 1);
            } else if (!module && post.getScreenDesignViewId() != 8) {
                Utils.sendPostView(position, getActivity(), userId, accessToken, languageCode, post.getUserId(),
                        post.getFeedId(), post.getDataId());
            }
            openPost(position, post);
        } else if (type == 1) {
            if (!module) {
                Utils.sendLikeDislikePOST(getActivity(), userId, accessToken, languageCode, post.getUserId(),
                        post.getFeedId(), post.getDataId(), post.getIsYouLiked());
            } else if (!post.getDesignId().isEmpty()) {
                Utils.sendLikeDislikeModulePost(getActivity(), userId, accessToken, languageCode, post.getUserId(),
                        post.getDataId(), portfolioId, post.getModuleId(), post.getDesignId(), post.getIsYouLiked(), 1);
            }
        } else if (type == 2 || type == 3 || type == 5) {
            // Tabs 0, 1 and 2 of one screen; design 18 has no views, designs 13, 14, 15 and 17
            // only comments, and only the comments give their count back to the row.
            int design = post.getScreenDesignViewId();
            boolean commentsOnly = type == 3 && (design == 13 || design == 14 || design == 15 || design == 17);
            Intent intent = new Intent(getActivity(), ActivityCommentLikeViews.class);
            intent.putExtra("feed_model", new DataLocalForLikeCommentView(post.getFeedId(), post.getDataId(),
                    post.getPostTypeId(), portfolioId, post.getModuleId(), design, post.getDesignId(), post.getUserId(),
                    post.getIsYouLiked(), post.getIsYouCommented(), post.getVisitCount(), post.getLikeCount(),
                    post.getCommentCount(), 1));
            intent.putExtra("tab_post", type == 2 ? 0 : type == 3 ? 1 : 2);
            intent.putExtra("is_like", commentsOnly ? 0 : 1);
            intent.putExtra("is_comment", 1);
            intent.putExtra("is_view", type != 5 && (design == 18 || commentsOnly) ? 0 : 1);
            if (type == 3) {
                intent.putExtra("feed_pos", position);
                startActivityForResult(intent, COMMENT_REQUEST_CODE);
            } else {
                startActivity(intent);
            }
        } else if (type == 4) {
            Utils.DialogForThreeDotAction(getActivity(), position, threeDot(post), userId, accessToken, languageCode);
        } else if (type == 74) {
            String msg = portfolioName + "\n" + post.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info)
                    + "\n" + getString(R.string.quasabex_app_download_link);
            Utils.shareFeedToOtherGroupApiRequest(getActivity(), threeDot(post), userId, accessToken, languageCode,
                    post.getTitle(), msg, post.getImg_url(), post.getUserId(), portfolioId);
        } else if (type == 9981 || type == 6748) {
            // The group's member-directory right is no portfolio's: the author shows to its readers.
            Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
            intent.putExtra("other_userID", post.getUserId());
            startActivity(intent);
        } else if (type == 6903) {
            Utils.DownloadAndOpenFile(getActivity(), post.getFile_url());
        } else if (type == 5586) {
            openModule(post, null);
        } else if (type == 5587 && extra.contains(",")) {
            // extra is the tapped keyhash's "id,name".
            String[] tag = extra.split(",", 2);
            Intent intent = portfolioExtras(new Intent(getActivity(), ActivityAllGroupPortfolioModuleFeedByKeyHash.class), post);
            intent.putExtra("keyhash_id", tag[0]);
            intent.putExtra("keyhash_name", tag[1]);
            startActivityForResult(intent, MODULE_REQUEST_CODE);
        }
    }

    /** The portfolio as the group and module screens take a group, with the post as their model. */
    private Intent portfolioExtras(Intent intent, DataPortfolioDashBoardFeed.PortfolioPostList post) {
        intent.putExtra("is_group_portfolio", 1);
        intent.putExtra("group_id", portfolioId);
        intent.putExtra("group_name", portfolioName);
        intent.putExtra("group_role", portfolioRole);
        return intent.putExtra("model", moduleDetails(post));
    }

    /**
     * Opens a post as the group feed does: a post with neither text nor link (a design-11 module
     * post without text) in the image viewer, a design-2 or -3 module post's link in the browser,
     * an album (8), category (23) or poll (19) in its own screen; any other in its detail screen,
     * a module post's by its design or the generic one where the design has none.
     */
    private void openPost(int position, DataPortfolioDashBoardFeed.PortfolioPostList post) {
        int design = post.getScreenDesignViewId();
        boolean module = post.getPostTypeId() == 0;
        if (module ? design == 11 && post.getText_one().isEmpty() : post.getText_one().isEmpty() && post.getUrl().isEmpty()) {
            Intent intent = new Intent(getActivity(), ActivityImgViewer.class);
            intent.putExtra("model", new DataLocalForImageShare(post.getImg_url(), post.getUserName(), ""));
            startActivity(intent);
        } else if (module && (design == 2 || (design == 3 && !post.getUrl().isEmpty()))) {
            Utils.OpenUrlInBrowser(getActivity(), post.getUrl());
        } else if (module && (design == 8 || design == 23 || design == 19)) {
            Intent intent = portfolioExtras(new Intent(getActivity(), design == 8 ? ActivityModuleScreenDesignView8SubData.class
                    : design == 23 ? ActivityModuleScreenDesignView23SubData.class : ActivityModuleScreenDesignView19.class), post);
            intent.putExtra("album_name", design == 23 ? post.getText_three() : post.getTitle());
            intent.putExtra("intAlbumId", post.getDataId());
            startActivity(intent);
        } else {
            Intent intent = portfolioExtras(new Intent(), post);
            intent.putExtra("_type", "normal");
            intent.putExtra("model_three_dot", threeDot(post));
            intent.putExtra("position", position);
            intent.putExtra("other_user_id", "");
            if (module) {
                intent.setClassName(getActivity(), "com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails" + design);
            } else {
                intent.setClass(getActivity(), ActivityGroupSubGroupPostDetailView.class);
            }
            try {
                startActivityForResult(intent, DETAIL_REQUEST_CODE);
            } catch (Exception e) {
                intent.setClass(getActivity(), ActivityModuleScreenDesignViewDetails1786.class);
                startActivityForResult(intent, DETAIL_REQUEST_CODE);
            }
        }
    }

    /** A module post's module screen (as "edit" for its editor), found by name from its design, e.g. ...DesignView7. */
    private void openModule(DataPortfolioDashBoardFeed.PortfolioPostList post, String mode) {
        try {
            Intent intent = portfolioExtras(new Intent(), post);
            intent.setClassName(getActivity(), "com.quasabex.startupWeb.module.ActivityModuleScreenDesignView"
                    + post.getScreenDesignViewId());
            intent.putExtra("group_image", "");
            intent.putExtra("_type", mode);
            startActivityForResult(intent, MODULE_REQUEST_CODE);
        } catch (Exception e) {
            Utils.showToastLongForUpdateApp(getActivity());
        }
    }

    /** The portfolio's admin, who writes its posts, has every right on them that a group admin has. */
    private boolean hasAdminRights(DataPortfolioDashBoardFeed.PortfolioPostList post) {
        return "admin".equalsIgnoreCase(portfolioRole) || post.getUserId().equalsIgnoreCase(userId);
    }

    private DataLocalForStoreModuleAndFeedDetails moduleDetails(DataPortfolioDashBoardFeed.PortfolioPostList post) {
        int rights = hasAdminRights(post) ? 1 : 0;
        return new DataLocalForStoreModuleAndFeedDetails(post.getCatModuleName(), post.getModuleId(), post.getDesignId(),
                post.getCatModuleId(), post.getScreenDesignViewId(), rights, rights, rights, post.getIsLikeAllow(),
                post.getIsCommentAllow(), post.getIsViewAllow(), post.getIsShareAllow(), post.getFeedId(), post.getDataId(), 0);
    }

    /**
     * The three-dot menu of a post: edit, delete, disable and priority for the admin, and
     * following the post, which a group gives its members by default, for every reader.
     */
    private DataLocalForThreeDotDialog threeDot(DataPortfolioDashBoardFeed.PortfolioPostList post) {
        int admin = hasAdminRights(post) ? 1 : 0;
        return new DataLocalForThreeDotDialog(post.getFeedId(), post.getDataId(), post.getPostTypeId(), portfolioId,
                post.getModuleId(), post.getScreenDesignViewId(), post.getDesignId(), post.getUserId(), post.getIsHighPriority(),
                "", post.getIsFollowable(), String.valueOf(admin), String.valueOf(admin), post.getIs_disable(), admin, 1, admin,
                1, 1);
    }

    /**
     * The editor needs the post's full detail (feed/getfeeddetail/ for a portfolio post), so that
     * is fetched first.
     */
    private void openEditor(final DataPortfolioDashBoardFeed.PortfolioPostList post) {
        if (!Utils.isNetworkAvailable(getActivity())) {
            Utils.showToastShortForNoInternet(getActivity());
            return;
        }
        Utils.ShowProgressDialog(getActivity(), Appconstant.localLanguageList.get(950, ""));
        APIclient.getClient().create(QuasabexAPI.class).getPostDetailasy(
                Utils.calculateHeader(userId + accessToken + languageCode + post.getFeedId() + post.getDataId()),
                userId, accessToken, languageCode, post.getFeedId(), post.getDataId(), 0, 0, 0, post.getDesignId(), 1, portfolioId, userId)
                .enqueue(new Callback<DataGroupPostDetailModel>() {
                    @Override
                    public void onResponse(Call<DataGroupPostDetailModel> call, Response<DataGroupPostDetailModel> response) {
                        Utils.HideProgressDialog();
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.isSuccessful() && response.body() != null && response.body().getMsgcode() == 1
                                && response.body().getFeedDetails().size() > 0) {
                            // As from the main feed, the portfolio travels under the "group_id" key.
                            Intent intent = new Intent(getActivity(), EditPortfolioPostActivity.class);
                            intent.putExtra("group_id", portfolioId);
                            intent.putExtra("group_name", portfolioName);
                            intent.putExtra("model_details", response.body().getFeedDetails().get(0));
                            intent.putExtra("feed_id", post.getFeedId());
                            intent.putExtra("data_id", post.getDataId());
                            startActivityForResult(intent, POST_REQUEST_CODE);
                        } else if (response.body() != null) {
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                        } else {
                            Utils.showToastShortForErrorOccured(getActivity());
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGroupPostDetailModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        if (getActivity() != null) {
                            Utils.showToastShortForErrorOccured(getActivity());
                        }
                    }
                });
    }

    /** As on the group feed, a module post's editor is its module's screen, opened once its detail answers. */
    private void openModuleEditor(final DataPortfolioDashBoardFeed.PortfolioPostList post) {
        Utils.ShowProgressDialog(getActivity(), Appconstant.localLanguageList.get(950, ""));
        APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(
                Utils.calculateHeader(userId + accessToken + "0" + post.getDataId() + 2), userId, accessToken, languageCode,
                0, post.getDataId(), 0, 0, post.getModuleId(), post.getDesignId(), 2, portfolioId, "")
                .enqueue(new Callback<DataGroupModulePostDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                        Utils.HideProgressDialog();
                        if (getActivity() != null && response.isSuccessful()) {
                            openModule(post, "edit");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                        Utils.HideProgressDialog();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A post added or edited shows at once: the feed is read again from its first page.
        if (requestCode == POST_REQUEST_CODE) {
            loadFeed();
        } else if (requestCode == COMMENT_REQUEST_CODE && data != null) {
            int position = data.getIntExtra("feed_pos", 0);
            if (position < posts.size() && posts.get(position) != null) {
                posts.get(position).setCommentCount(data.getIntExtra("comment_count", 0));
                posts.get(position).setIsYouCommented(data.getIntExtra("is_you_commented", 0));
                adapter.notifyItemChanged(position);
            }
        } else if (data != null && data.getBooleanExtra("is_refresh", false)) {
            // A post's or a module's screen changed what the feed shows.
            loadFeed();
        } else if (requestCode == DETAIL_REQUEST_CODE && data != null) {
            int position = data.getIntExtra("position", 0);
            if (position < posts.size() && posts.get(position) != null) {
                posts.get(position).setIsFollowable(data.getIntExtra("follow", 0));
                posts.get(position).setIs_disable(data.getIntExtra("disable", 0));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        TieApp.getInstance().unregister(this);
        super.onStop();
    }

    /**
     * What Utils posts on the bus after a view count and the three-dot actions, taken as the
     * group feed takes it.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        int position = event.getPosition();
        if (getActivity() == null || position >= posts.size() || posts.get(position) == null) {
            return;
        }
        DataPortfolioDashBoardFeed.PortfolioPostList post = posts.get(position);
        String message = event.getMessage();
        if ("view".equalsIgnoreCase(message) && event.getIs_success()) {
            post.setVisitCount(post.getVisitCount() + 1);
            adapter.notifyItemChanged(position);
        } else if ("edit".equalsIgnoreCase(message)) {
            if (post.getPostTypeId() != 0) {
                openEditor(post);
            } else {
                openModuleEditor(post);
            }
        } else if ("Deleted".equalsIgnoreCase(message)) {
            if (event.getIs_success()) {
                posts.remove(position);
                adapter.notifyItemRemoved(position);
                Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), getActivity());
            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), getActivity());
            }
        } else if ("follow".equalsIgnoreCase(message) && event.getIs_success()) {
            post.setIsFollowable(post.getIsFollowable() == 1 ? 0 : 1);
        } else if ("Disable".equalsIgnoreCase(message) && event.getIs_success()) {
            post.setIs_disable(post.getIs_disable() == 1 ? 0 : 1);
        } else if ("Priority".equalsIgnoreCase(message) && event.getIs_success()) {
            loadFeed();
        }
    }

    @Override
    public void onDestroyView() {
        if (feedCall != null) {
            feedCall.cancel();
        }
        super.onDestroyView();
    }
}
