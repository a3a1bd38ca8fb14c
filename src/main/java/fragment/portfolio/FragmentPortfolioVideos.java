/*
 * Shows a portfolio's video posts in a three-column grid, loading them page by page from a
 * Retrofit endpoint and opening a tapped video's URL through Utils.OpenYouTubeFromUrl. onCreate
 * reads the portfolio and module arguments and the user's saved credentials. onViewCreated wires
 * the grid, infinite scroll, pull-to-refresh and the add-post button, and the first page is
 * requested once the fragment becomes visible. Paging state is shared across the scroll listener,
 * refresh listener and response callback: the loaded posts, their update dates, the date cursor
 * sent with each request, whether another page may be requested, and where the temporary null
 * loader row sits.
 */
package fragment.portfolio;

import adapter.portfolio.AdapterForPortfolioVideos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.module.ActivityAddModulePostView6;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Each request is one page; a later page is asked for by sending the oldest update date seen so
 * far, and the response callback tells a first page from a later one by whether that cursor is
 * zero.
 */
public class FragmentPortfolioVideos extends Fragment implements View.OnClickListener {

    private SqliteDB database;
    private SharedPreferences preferences;
    private String userId = "", accessToken = "", langCode = "";

    private View loaderView, errorView;
    RecyclerView recyclerView;
    AdapterForPortfolioVideos adapter;
    private FloatingActionButton fab;

    private int portfolioId = 0;
    private String portfolioName = "", portfolioRole = "";

    /**
     * Gates loading further pages: it is cleared while a page is in flight or after the last page,
     * and set again after a non-empty page or a failed later page.
     */
    boolean hasMore = true;
    /**
     * Index of the null placeholder appended for the loader row, so the callback can remove
     * exactly that entry once the next page arrives or fails.
     */
    int removePosition = 0;
    /**
     * Zero means a first-page load, and the callback then clears the lists; otherwise it holds the
     * oldest update date already shown and asks the server for older posts.
     */
    long lastUnixDate = 0;

    /**
     * Backs the adapter directly, so any change here must be followed by a matching notify call; a
     * null entry stands for the loader row during a load-more.
     */
    List<DesignViewModel3.ModulePostList> modulePosts = new ArrayList<>();
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    private Call<DesignViewModel3> modulePostCall;
    /**
     * Holds the update date of every post added, in load order, so that its minimum is the cursor
     * for the next page.
     */
    private ArrayList<Long> unixDates = new ArrayList<>();
    private DataLocalForStoreModuleAndFeedDetails moduleModel = null;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Makes the visibility-driven first load run only once per fragment instance; later reloads
     * come from retry, refresh or a returning add-post screen.
     */
    private boolean loaded = false;

    public FragmentPortfolioVideos() {
    }

    /**
     * Writes the model into the caller's own bundle under "model" and uses that bundle as the
     * arguments; the bundle should also carry portfolio_id, portfolio_name and portfolio_role,
     * which onCreate reads.
     */
    public static FragmentPortfolioVideos newInstance(DataLocalForStoreModuleAndFeedDetails dataModuleModel, Bundle extraBundle) {
        FragmentPortfolioVideos fragment = new FragmentPortfolioVideos();
        extraBundle.putSerializable("model", dataModuleModel);
        fragment.setArguments(extraBundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            portfolioId = bundle.getInt("portfolio_id");
            portfolioName = bundle.getString("portfolio_name");
            portfolioRole = bundle.getString("portfolio_role");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model");
        }

        // Credentials and language come from the app's shared preferences, falling back to "x" and
        // "en" when unset; they are sent with every request.
        preferences = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = preferences.getString("extra_user_id", "x");
        accessToken = preferences.getString("extra_access_token", "x");
        langCode = preferences.getString("extra_current_lngcode", "en");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_videos, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.modulePostRecyclerView);
        swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = view.findViewById(R.id.imgErrorImage);
        headerText = view.findViewById(R.id.txtHeadetText);
        descText = view.findViewById(R.id.txtDesc);
        retryText = view.findViewById(R.id.txtTapToRetry);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        recyclerView = view.findViewById(R.id.modulePostRecyclerView);
        fab = view.findViewById(R.id.fabPost);

        // Only an admin of the portfolio, with a module to post into, gets the add-post button,
        // since its click handler reads the module model.
        if (portfolioRole.equalsIgnoreCase("admin") && moduleModel != null) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }

        // grid of 3 columns; non-video rows (e.g. the loader) take 2 spans
        adapter = new AdapterForPortfolioVideos(getActivity(), modulePosts);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 is a video cell taking one of three columns, so three videos fill a
                // row.
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    default:
                        return 2;
                }

            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        database = SqliteDB.getInstance(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new AdapterForPortfolioVideos.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, int focusedItemPosition) {
                // Guards against taps on a row whose adapter position is no longer valid; pos
                // indexes modulePosts directly.
                if (pos != RecyclerView.NO_POSITION) {
                    Utils.OpenYouTubeFromUrl(modulePosts.get(pos).getUrl(), getActivity());
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    // Example: with 9 children on screen and the first visible at position 12, the
                    // sum is 21, which meets an item count of 21 and so counts as the end of the
                    // list.
                    int scrollPosition = layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition();
                    // The extra check that the last child's bottom is within the list's height
                    // requires the final row to be fully on screen, not just partly laid out.
                    if (hasMore && scrollPosition >= layoutManager.getItemCount() && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                        if (Utils.isNetworkAvailable(getActivity())) {
                            // Cleared before the request so further scroll events cannot start a
                            // second page load while this one is in flight; a non-empty page or a
                            // failed later page sets it back to true.
                            hasMore = false;
                            // The smallest stored date is the oldest post shown, and the server is
                            // asked for posts older than it; this needs unixDates to be non-empty.
                            lastUnixDate = Collections.min(unixDates);
                            // The loader's index is the current count, so appending null puts it
                            // at the very end; with 21 posts it lands at index 21.
                            removePosition = adapter.getItemCount();
                            modulePosts.add(null);
                            // The insert notification is posted rather than sent directly, so it
                            // runs after the current scroll callback instead of changing the
                            // adapter during it.
                            FragmentPortfolioVideos.this.recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyItemInserted(removePosition);
                                    FragmentPortfolioVideos.this.recyclerView.scrollToPosition(removePosition);
                                }
                            });
                            fetchModulePosts();
                        } else {
                            showSnackbar(1);
                        }
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // When offline the spinner is stopped and a snackbar shown at once; the posted
                // runnable checks the network again and only fetches when it is available.
                if (!Utils.isNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(false);
                    showSnackbar(1);
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(getActivity())) {
                            // A zero cursor makes the callback treat the response as a first page,
                            // clearing both lists, and paging stays off until that response
                            // arrives.
                            lastUnixDate = 0;
                            hasMore = false;
                            // Without a module model there is nothing to request, so only the
                            // spinner is stopped.
                            if (moduleModel != null) {
                                fetchModulePosts();
                            } else {
                                swipeRefresh.setRefreshing(false);
                            }
                        } else {
                            showSnackbar(1);
                        }
                    }
                });
            }
        });

        fab.setOnClickListener(this);
        errorView.setOnClickListener(this);


    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(true);
        // isVisible is false until the fragment is added with its view attached and shown, so a
        // hint that arrives before then does not load and does not set loaded.
        if (this.isVisible()) {
            if (isFragmentVisible_ && !loaded) {
                loadVideos();
                loaded = true;
            }
        }
    }

    private void loadVideos() {
        // Error-state tags follow the cause: 1 for no network, 3 for no module to load, and 2 for
        // a failed request elsewhere.
        if (Utils.isNetworkAvailable(getActivity())) {
            if (moduleModel != null) {
                hideErrorState();
                // The full-screen loader replaces the refreshable list until the callback makes
                // the list visible again.
                loaderView.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
                lastUnixDate = 0;
                fetchModulePosts();
            } else {
                showErrorState(3);
            }
        } else {
            showErrorState(1);
        }
    }

    /**
     * The id picks the message shown by the utility: 1 is used for no network and 2 for a failed
     * later page.
     */
    void showSnackbar(int id) {
        Utils.ShowLongSnakeBarForFeedList(getActivity(), id);
    }

    //set state view on error retry
    private void showErrorState(int tag) {
        // The texts come from the app's loaded language list by index, with an empty string as
        // fallback; each tag sets its own header, description and image.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (tag == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (tag == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (tag == 3) {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }


    void fetchModulePosts() {
        // The header value is computed from the same user id, token, module id, cursor, portfolio
        // id, design id and language code that are sent as parameters, so it differs per page; the
        // call is kept in a field so onDestroy can cancel it.
        modulePostCall = APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView3(
                Utils.calculateHeader(userId + accessToken + moduleModel.getModuleId() + lastUnixDate + portfolioId + moduleModel.getDesignId() + langCode),
                userId,
                accessToken,
                langCode,
                0,
                moduleModel.getModuleId(),
                moduleModel.getDesignId(),
                portfolioRole,
                lastUnixDate, //for load more send last date in this param
                portfolioId
        );

        // Callbacks arrive on the main thread, so the list and views are changed directly; any
        // exception inside the handling falls into the catch below and is treated like a failed
        // response.
        modulePostCall.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // This clearing runs before the success check, so on a failed first-page load
                    // the list ends up empty behind the error view.
                    if (lastUnixDate == 0) { // reset loader and lists on first call
                        loaderView.setVisibility(View.GONE);
                        modulePosts.clear();
                        unixDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getModulePostList().size() > 0) {
                                // New posts go after the loader's null entry, and the loader is
                                // removed only afterwards.
                                modulePosts.addAll(response.body().getModulePostList());
                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    unixDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());

                                }

                                if (lastUnixDate == 0) { // first call
                                    adapter.notifyDataSetChanged();
                                } else { // load more: drop the loader row
                                    // Example: 21 posts and loader at 21, 12 new posts fill 22 to
                                    // 33; removing index 21 shifts them to 21 to 32, then 12 items
                                    // are reported inserted from 21, because size 33 minus 21 is
                                    // 12.
                                    modulePosts.remove(removePosition);
                                    adapter.notifyItemRemoved(removePosition);
                                    adapter.notifyItemRangeInserted(removePosition, modulePosts.size() - removePosition);
                                }

                                hasMore = true;
                            } else {
                                // An empty first page shows the no-data state; an empty later page
                                // only removes the loader and stops paging.
                                if (modulePosts.size() == 0) { // nothing loaded
                                    showErrorState(3);
                                    hasMore = false;
                                } else { // end of list reached
                                    hasMore = false;
                                    modulePosts.remove(removePosition);
                                    adapter.notifyItemRemoved(removePosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // A message code of 0 on a later page is handled as the end of the
                            // list; on a first page it shows the no-data state but leaves paging
                            // enabled.
                            if (lastUnixDate > 0) {
                                hasMore = false;
                                modulePosts.remove(removePosition);
                                adapter.notifyItemRemoved(removePosition);
                                hideErrorState();
                            } else {
                                hasMore = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands sign-out to the shared utility.
                            Utils.UserPrefLogout(getActivity().getApplicationContext());

                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            // Code 100 wipes all stored preferences, closes the host activity and
                            // restarts the splash screen as a new task that clears the back stack.
                            preferences.edit().clear().apply();
                            getActivity().finish();
                            Intent mainActivityIntent = new Intent(getActivity(), SplashScreenActivity.class);
                            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainActivityIntent);
                        }
                    } else {
                        // An unsuccessful HTTP status on a later page removes the loader and
                        // re-enables paging so scrolling can retry; on a first page the
                        // request-failure error state is shown.
                        if (lastUnixDate > 0) {
                            hasMore = true;
                            showSnackbar(2);
                            modulePosts.remove(removePosition);
                            adapter.notifyItemRemoved(removePosition);
                        } else {
                            showErrorState(2);
                        }
                    }

                } catch (Exception e) {
                    if (lastUnixDate > 0) {
                        hasMore = true;
                        showSnackbar(2);
                        modulePosts.remove(removePosition);
                        adapter.notifyItemRemoved(removePosition);
                    } else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }

                // Runs after every handled response to stop the refresh spinner and undo the list
                // hiding done by loadVideos.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A cancelled call, as from onDestroy, is ignored so that nothing touches views
                // after the fragment is destroyed.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastUnixDate > 0) {
                        hasMore = true;
                        showSnackbar(2);
                        modulePosts.remove(removePosition);
                        adapter.notifyItemRemoved(removePosition);
                    } else {
                        showErrorState(2);
                    }
                    // Unlike onResponse, failure hides the loader only here, so a failed first
                    // load does not leave it spinning over the error view.
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_error:
                // Tapping the error view retries the full first-page load, but only when a module
                // model was supplied.
                if (moduleModel != null) {
                    loadVideos();
                }
                break;

            case R.id.fabPost:
                // Opens the add-post screen with the module and portfolio details it needs;
                // request code 194 is the one matched in onActivityResult.
                Intent intent = new Intent(getActivity(), ActivityAddModulePostView6.class);
                intent.putExtra("is_group_portfolio", 1);
                intent.putExtra("_type", "normal");
                intent.putExtra("post_type", "add");
                intent.putExtra("module_id", moduleModel.getModuleId());
                intent.putExtra("module_name", moduleModel.getName());
                intent.putExtra("group_id", portfolioId);
                intent.putExtra("group_name", portfolioName);
                intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                intent.putExtra("module_design_id", moduleModel.getDesignId());
                intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                startActivityForResult(intent, 194);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending request makes its onFailure run as cancelled, which the callback
        // ignores.
        if (modulePostCall != null) {
            modulePostCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 194:
                switch (resultCode) {
                    // A successful add-post result reloads from the first page so the new post
                    // appears; other result codes change nothing.
                    case Activity.RESULT_OK:
                        if (moduleModel != null) {
                            loadVideos();
                        }
                        break;
                }
                break;
        }
    }
}
