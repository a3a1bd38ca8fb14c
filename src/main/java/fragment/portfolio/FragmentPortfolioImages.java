/*
 * Shows a portfolio's image posts in a three-column grid, loaded page by page from a remote API,
 * and opens a tapped image in a full-screen gallery. onCreate reads the portfolio, the module
 * details and the credentials from arguments and preferences. onViewCreated wires the grid, the
 * endless-scroll listener, pull-to-refresh and the click handlers. The first load runs once, when
 * the fragment becomes visible, through loadPosts. Every load goes through fetchPosts, whose
 * callback uses pageOffset to tell a fresh load (0) from a next page. The scroll listener and the
 * callback share posts, postDates, pendingPosition and canLoadMore: a null row added at the end of
 * posts marks a page in progress, and the callback removes it.
 */
package fragment.portfolio;

import adapter.portfolio.AdapterForPortfolioImages;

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
import com.quasabex.startupWeb.module.ActivityImageGalleryPagerActivity;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel8CatDataList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class FragmentPortfolioImages extends Fragment implements View.OnClickListener {
    /**
     * Built over the same posts list, so every change to posts must be followed by a notify call
     * on this adapter.
     */
    AdapterForPortfolioImages adapter;
    private SharedPreferences prefs;
    /**
     * Read from preferences in onCreate, with "x" and "en" as fallbacks; all three are sent with
     * every request, and the first two are also hashed into the request header.
     */
    private String userId = "", accessToken = "", languageCode = "";
    RecyclerView recyclerView;
    private SqliteDB db;
    // request for the post list
    private Call<DesignViewModel8CatDataList> call;
    /**
     * Shown only to admins when module details exist, because its click handler builds the target
     * activity from moduleDetails.
     */
    private FloatingActionButton postFab;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Full-screen loader for a first-page load; a first-page response hides it before anything
     * else.
     */
    private View loaderView;
    /**
     * Doubles as a retry button: a tap calls loadPosts again.
     */
    private View errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;

    // paging state and loaded posts
    boolean canLoadMore = true;
    /**
     * Index of the null loading row added at the end of posts; the callback removes exactly this
     * index, so it must still point at that row when the page answers.
     */
    int pendingPosition = 0;
    /**
     * 0 means a fresh load that replaces the list; any other value is the smallest update date
     * among the loaded posts, sent as the paging value for the next page.
     */
    long pageOffset = 0;
    /**
     * May end with a null entry while a later page is loading; the whole list, with positions
     * unchanged, is passed to the gallery.
     */
    ArrayList<DesignViewModel8CatDataList.ModulePostList> posts = new ArrayList<>();

    /**
     * Holds getUpdatedUnixDate for each loaded post and exists only to take its minimum; it is
     * cleared together with posts on a fresh load.
     */
    private ArrayList<Long> postDates = new ArrayList<>();

    private int portfolioId = 0;
    private String portfolioName = "";
    private String portfolioRole = "";
    private DataLocalForStoreModuleAndFeedDetails moduleDetails = null;

    /**
     * Set after the first loadPosts so that later visibility changes don't reload.
     */
    private boolean dataRequested = false;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance passes data through arguments instead.
     */
    public FragmentPortfolioImages() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments come from newInstance ("model_new") and from the caller's bundle (portfolio
        // id, name and role); when there is no bundle the defaults stay 0, "" and null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            portfolioId = bundle.getInt("portfolio_id");
            portfolioName = bundle.getString("portfolio_name");
            portfolioRole = bundle.getString("portfolio_role");
            moduleDetails = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model_new");
        }
        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_images, container, false);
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
        postFab = view.findViewById(R.id.fabPost);

        // The role check ignores case, so "Admin" and "ADMIN" also show the button.
        if (portfolioRole.equalsIgnoreCase("admin") && moduleDetails != null) {
            postFab.setVisibility(View.VISIBLE);
        } else {
            postFab.setVisibility(View.GONE);
        }

        adapter = new AdapterForPortfolioImages(getActivity(), posts);
        // Three columns: an item of view type 0 takes one span, and any other type takes two, so
        // three images fill a row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // image items take one column, other items two
                return adapter.getItemViewType(position) == 0 ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The adapter is attached and notified a second time; both times it refers to the same
        // posts list.
        db = SqliteDB.getInstance(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Only image items (view type 0) open the gallery, which gets the full list, the tapped
        // position and the portfolio details; request code 194 lets onActivityResult reload on
        // return.
        adapter.setOnItemClickListener(new AdapterForPortfolioImages.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int view_type) {
                // -1 is the position reported when the item is no longer bound, so that tap is
                // ignored.
                if (position != -1) {
                    DesignViewModel8CatDataList.ModulePostList currentItem = posts.get(position);
                    if (view_type == 0) {
                        Intent intent = new Intent(getActivity(), ActivityImageGalleryPagerActivity.class);
                        intent.putExtra("pos", position);
                        intent.putExtra("arr_model", posts);
                        intent.putExtra("model", moduleDetails);
                        intent.putExtra("group_id", portfolioId);
                        intent.putExtra("is_group_portfolio", 1);
                        intent.putExtra("group_name", portfolioName);
                        intent.putExtra("group_role", portfolioRole);
                        startActivityForResult(intent, 194);
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //check for scroll down
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore) {
                        // True once the last item is on screen; for example, 6 children from first
                        // position 6 with 12 items gives 12 >= 12.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // only load more once the last child is fully inside the list
                            View oldView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                            // The last child's bottom must be within the list height, so a partly
                            // visible last row does not start a request.
                            int vert = oldView.getBottom();
                            if (vert <= recyclerView.getHeight()) {
                                //END OF THE LIST -> ADD LOADING ROW
                                //make canLoadMore false for avoiding multiple request
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    // Cleared before the request so further scroll events cannot
                                    // start a second one. A response that brings posts, or a
                                    // failed later page, sets it back to true.
                                    canLoadMore = false;
                                    //add progress view
                                    pageOffset = Collections.min(postDates);
                                    // Taken before the null is added, so it is the index the null
                                    // lands on; with 12 posts it is 12.
                                    pendingPosition = adapter.getItemCount();
                                    posts.add(null);
                                    // Posted to the next frame because RecyclerView does not allow
                                    // adapter changes from inside a scroll callback.
                                    recyclerView.post(new Runnable() {
                                        public void run() {
                                            adapter.notifyItemInserted(pendingPosition);
                                            recyclerView.scrollToPosition(pendingPosition);
                                        }
                                    });
                                    //make api call
                                    fetchPosts();
                                } else {
                                    // have no internet connection for load more
                                    showSnackbar(1);
                                }
                            }
                        }
                    }
                }
            }


        });

        // The first offline check stops the spinner at once. The posted runnable checks again and,
        // when online, resets pageOffset to 0 so that fetchPosts takes the fresh-load path that
        // clears the list.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                if (!Utils.isNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(false);
                    showSnackbar(1);
                }
                new android.os.Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(getActivity())) {
                            //reset data for fetching fresh data
                            pageOffset = 0;
                            // Paging stays off until the refreshed first page answers with posts.
                            canLoadMore = false;
                            if (moduleDetails != null) {
                                fetchPosts();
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

        postFab.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the view is attached and shown (isVisible) and the page is visible to
        // the user, so a hint that comes before the view exists does nothing.
        super.setUserVisibleHint(true);
        if (isVisible() && isVisibleToUser && !dataRequested) {
            loadPosts();
            dataRequested = true;
        }
    }

    /**
     * Fresh first-page load: hides the error view and the list and shows the full loader; offline
     * shows error 1, and missing module details show error 3.
     */
    private void loadPosts() {
        if (Utils.isNetworkAvailable(getActivity())) {
            if (moduleDetails != null) {
                hideError();
                loaderView.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
                pageOffset = 0;
                fetchPosts();
            } else {
                showError(3);
            }
        } else {
            showError(1);
        }
    }

    /**
     * The callers pass 1 when offline and 2 when a request fails.
     */
    final void showSnackbar(int mesgId) {
        Utils.ShowLongSnakeBarForFeedList(getActivity(), mesgId);
    }

    // 1: no internet, 2: something went wrong, 3: no data found
    private void showError(int id) {
        // The retry text is set for every error id, even one that matches no branch below.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (id == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (id == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (id == 3) {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Both loadPosts and the refresh handler check that moduleDetails is non-null before calling
     * this. The result arrives asynchronously on the callback, which reads the shared fields as
     * they are at that time.
     */
    final void fetchPosts() {

        // The header is a hash of userId, accessToken, module id, a literal "00", the current
        // pageOffset and portfolioId, concatenated in that order.
        String headder = Utils.calculateHeader(userId + accessToken + moduleDetails.getModuleId() + "00" + pageOffset + portfolioId);
        // Kept in a field so onDestroy can cancel a request that is still running.
        call = APIclient.getClient().create(QuasabexAPI.class)
                .GetModulePostDesign8Data(headder, userId, accessToken, languageCode, 0,
                        portfolioRole, moduleDetails.getModuleId(), moduleDetails.getDesignId(),
                        0, pageOffset, portfolioId);
        call.enqueue(new Callback<DesignViewModel8CatDataList>() {
            @Override
            public void onResponse(Call<DesignViewModel8CatDataList> call, Response<DesignViewModel8CatDataList> response) {
                try {
                    // A fresh load clears the list before checking the outcome, so a failed fresh
                    // load leaves an empty grid behind the error view.
                    if (pageOffset == 0) {
                        loaderView.setVisibility(View.GONE);
                        posts.clear();
                        postDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        // Message codes: 1 posts returned, 0 no data, 99 log out, 100 reset the
                        // app; any other code changes nothing but the spinner.
                        if (response.body().getMsgcode() == 1) {
                            //success request
                            if (response.body().getModulePostList().size() > 0) {
                                posts.addAll(response.body().getModulePostList());
                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    postDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }
                                // For a later page the new posts follow the loading row. Example:
                                // 12 posts, the null at 12 and 9 new posts give size 22; removing
                                // index 12 leaves 21, then 9 items are inserted from 12.
                                if (pageOffset == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    posts.remove(pendingPosition);
                                    adapter.notifyItemRemoved(pendingPosition);
                                    adapter.notifyItemRangeInserted(pendingPosition, posts.size() - pendingPosition);
                                }
                                canLoadMore = true;
                            } else {
                                //offset ends. no more data available
                                if (posts.size() == 0) {
                                    //no posts at all
                                    showError(3);
                                    // Paging stops so an empty portfolio does not keep requesting
                                    // further pages.
                                    canLoadMore = false;
                                } else {
                                    canLoadMore = false;
                                    posts.remove(pendingPosition);
                                    adapter.notifyItemRemoved(pendingPosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 on a later page means the end of the data; on a fresh load it
                            // shows the no-data view but keeps paging enabled.
                            if (pageOffset > 0) {
                                // no more data available
                                canLoadMore = false;
                                posts.remove(pendingPosition);
                                adapter.notifyItemRemoved(pendingPosition);
                                hideError();
                            } else {
                                // no data available
                                canLoadMore = true;
                                showError(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 logs the user out through Utils; the list is left as it is.
                            Utils.UserPrefLogout(getActivity().getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            // Code 100 shows the server's message, wipes all saved preferences,
                            // finishes this activity and starts the splash screen in a new,
                            // cleared task.
                            prefs.edit().clear().apply();

                            //restart app here
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // Non-2xx HTTP responses: a later page keeps the loaded posts and allows
                        // another scroll attempt, while a fresh load shows the error view.
                        if (pageOffset > 0) {
                            //show snackbar for error occoured
                            canLoadMore = true;
                            showSnackbar(2);
                            posts.remove(pendingPosition);
                            adapter.notifyItemRemoved(pendingPosition);
                        } else {
                            // error request
                            showError(2);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a missing body, is
                    // treated like a failed request.
                    if (pageOffset > 0) {
                        //show snackbar for error occoured
                        canLoadMore = true;
                        showSnackbar(2);
                        posts.remove(pendingPosition);
                        adapter.notifyItemRemoved(pendingPosition);
                    } else {
                        //show error page
                        showError(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every handled response so the spinner stops and the list, hidden by
                // loadPosts, comes back.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel8CatDataList> call, Throwable t) {
                // A call cancelled by onDestroy also lands here, and its UI updates are skipped
                // because the views may already be gone.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (pageOffset > 0) {
                        //show snackbar for error occoured
                        canLoadMore = true;
                        showSnackbar(2);
                        posts.remove(pendingPosition);
                        adapter.notifyItemRemoved(pendingPosition);
                    } else {
                        showError(2);
                    }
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
        int id = v.getId();
        // The target class name is the design-view activity name followed by the module's screen
        // view id; an unknown class or other failure ends in an error toast.
        if (id == R.id.fabPost) {
            try {
                Intent intent = new Intent();
                intent.setClassName(this.getActivity(), "com.quasabex.startupWeb.module.ActivityModuleScreenDesignView" + moduleDetails.getScreen_view_id());
                intent.putExtra("is_group_portfolio", 1);
                intent.putExtra("group_id", portfolioId);
                intent.putExtra("group_name", portfolioName);
                intent.putExtra("group_role", portfolioRole);
                intent.putExtra("model", moduleDetails);
                this.startActivity(intent);
            } catch (Exception e) {
                Utils.showToastShortForErrorOccured(getActivity());
            }
        } else if (id == R.id.relative_error) {
            // Retry needs module details, the same condition loadPosts checks before fetching.
            if (moduleDetails != null) {
                loadPosts();
            }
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
        // Cancelling makes Retrofit report onFailure with isCanceled true, which skips the view
        // updates.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    /**
     * Adds the module details under "model_new" to the caller's bundle, which should already hold
     * portfolio_id, portfolio_name and portfolio_role for onCreate.
     */
    public static FragmentPortfolioImages newInstance(DataLocalForStoreModuleAndFeedDetails model, Bundle args) {
        FragmentPortfolioImages fragment = new FragmentPortfolioImages();
        args.putSerializable("model_new", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 194 is the gallery request code from the item click; only a RESULT_OK return reloads
        // from the first page.
        if (requestCode == 194) {
            if (resultCode == getActivity().RESULT_OK) {
                if (moduleDetails != null) {

                    loadPosts();
                }


            }
        }

    }
}
