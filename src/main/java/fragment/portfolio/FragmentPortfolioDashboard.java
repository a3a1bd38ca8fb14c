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
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.portfolio.EditPortfolioPostActivity;
import com.quasabex.startupWeb.portfolio.PortfolioAddPostActivity;

import java.util.ArrayList;

import model.group.DataGroupPostDetailModel;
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
 * PortfolioAddPostActivity, and the three-dot of a post, which opens EditPortfolioPostActivity
 * with the post's detail; both reload the feed when they succeed.
 */
public class FragmentPortfolioDashboard extends Fragment {

    // The add and edit screens share this request code, as on the group feed.
    private static final int POST_REQUEST_CODE = 1484;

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
                    showError(2, "");
                }
            }
        });
    }

    /**
     * The adapter's action codes: 2000 the write-something row, 2010 the guide row, 4 a post's
     * three-dot, 6903 its attached file. The like toggle (1) is drawn by the adapter itself.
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
        } else if (type == 2010) {
            Utils.CheckUserExistinGroup(Appconstant.QUASABEX_GUIDE_COMMUNITY_ID, Appconstant.QUASABEX_GUIDE_COMMUNITY_NAME,
                    getActivity(), userId, accessToken, languageCode);
        } else if (position < 0 || position >= posts.size() || posts.get(position) == null) {
            return;
        } else if (type == 4 && "admin".equalsIgnoreCase(portfolioRole)) {
            openEditor(posts.get(position));
        } else if (type == 6903) {
            Utils.DownloadAndOpenFile(getActivity(), posts.get(position).getFile_url());
        }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A post added or edited shows at once: the feed is read again from its first page.
        if (requestCode == POST_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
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
