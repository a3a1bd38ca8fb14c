/*
 * Shows the paged list of users who liked a post or module item, fetched with Retrofit and drawn
 * by LikedListAdapter in a RecyclerView. The first page comes from loadLikes, which runs on view
 * creation for tab 0, on first visibility for other tabs, on pull-to-refresh, or when the error
 * view is tapped; it shows the full-screen loader and calls requestLikes. Scrolling to the bottom
 * instead appends a null placeholder row and calls requestLikes directly, with the smallest
 * created date seen so far as the cursor. The fields hasMore, loadingPosition, lastCreatedDate,
 * likedList and createdDates link the scroll listener to the response callback, which reads them
 * to decide whether to replace the list or splice in a page.
 */
package fragment.likeCommentView;

import adapter.likeCommentView.LikedListAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.group.DataLiked;
import model.localModelData.DataLocalForLikeCommentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Implements OnClickListener only for taps on the error view, which rerun the first-page load. It
 * is built through newInstance so the arguments carry the model.
 */
public class FragmentLike extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LikedListAdapter likedAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout loaderLayout;

    private View errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    private SharedPreferences prefs;

    /**
     * The last request started by requestLikes. onFailure ignores calls that report themselves as
     * cancelled.
     */
    private Call<DataLiked> likedCall;
    /**
     * Backing list handed to the adapter. Rows are added and removed here, and each change is
     * followed by a notify call. A null entry is the loading placeholder appended while a later
     * page is fetched.
     */
    private List<DataLiked.UserListLike> likedList = new ArrayList<>();
    private String unusedTextOne = "", unusedTextTwo = "", unusedTextThree = "", unusedTextFour = "";
    private String userId = "", accessToken = "", languageCode = "";

    /**
     * Created unix dates of every row received since the last first-page load. Their minimum
     * becomes the paging cursor. This list is cleared together with likedList when a first page
     * arrives.
     */
    private ArrayList<Long> createdDates = new ArrayList<>();
    /**
     * hasMore gates scroll-triggered paging. It is false while a request runs and after an empty
     * or final page, and true after a page with items or a failed later page.
     */
    private boolean hasMore = true;
    /**
     * Index where the placeholder was appended, equal to the adapter's item count when paging
     * started. The callback removes this index and inserts the new page from it.
     */
    private int loadingPosition = 0;
    /**
     * Paging cursor sent to the server. 0 marks a first-page request, which the callback answers
     * by clearing the list; a positive value marks an appended page. It keeps its last value until
     * a refresh resets it.
     */
    private long lastCreatedDate = 0;

    /**
     * Describes the item whose likes are shown: data id, module, post type, group id, portfolio
     * flag and owner. It is read from the fragment arguments in onCreate.
     */
    private DataLocalForLikeCommentView model = null;
    /**
     * Set after the first visible-hint load so that switching back to this tab does not fetch
     * again.
     */
    private boolean tabLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_like, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to come from newInstance. With no model, the host activity is
        // sent back and a localized toast is shown.
        model = (DataLocalForLikeCommentView) getArguments().getSerializable("model");
        if (model == null) {
            getActivity().onBackPressed();
            Utils.showToastShort(Appconstant.localLanguageList.get(202, ""), getActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        loaderLayout = (RelativeLayout) view.findViewById(R.id.relative_loader);
        loaderLayout.setVisibility(View.GONE);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = (ImageView) view.findViewById(R.id.imgErrorImage);
        headerText = (TextView) view.findViewById(R.id.txtHeadetText);
        descText = (TextView) view.findViewById(R.id.txtDesc);
        retryText = (TextView) view.findViewById(R.id.txtTapToRetry);
        // Credentials and language code come from the app's private preferences, with placeholder
        // defaults. They go into every request, and the user id also goes into the adapter.
        prefs = getActivity().getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        // Custom manager defined at the bottom of this class, so layout passes survive list
        // changes made between notify calls.
        final LinearLayoutManager layoutManager = new SafeLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter receives the same list instance this fragment mutates, plus the current user
        // id and the model's portfolio flag.
        likedAdapter = new LikedListAdapter(getActivity(), likedList, userId, model.getIs_group_portfolio());
        recyclerView.setAdapter(likedAdapter);

        likedAdapter.setOnItemClickListener(new LikedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int viewId) {
                // viewId 0 opens the tapped user's profile only when directory access is enabled
                // globally or the row is the current user; otherwise a localized refusal toast is
                // shown. viewId 8956 passes the model's group id and the row's user id to
                // Utils.GetUserGroupIdentityData.
                if (position != RecyclerView.NO_POSITION) {
                    DataLiked.UserListLike userListLike = likedList.get(position);
                    if (viewId == 0) {
                        if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(userListLike.getUserId())) {
                            Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", userListLike.getUserId());
                            startActivity(intent);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), getActivity());
                        }
                    } else if (viewId == 8956) {
                        Utils.GetUserGroupIdentityData(getActivity(), userId, accessToken, languageCode, model.getGroupId(),
                                userListLike.getUserId());
                    }

                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView mrecyclerView, int dx, int dy) {
                super.onScrolled(mrecyclerView, dx, dy);
                // A page is triggered only on downward scrolls while hasMore is true. The child
                // count plus the first visible position must reach the item count, and the last
                // child's bottom edge must lie inside the list, so the final row is fully on
                // screen. For example, 10 children starting at position 10 with 20 items gives 20
                // >= 20.
                if (dy > 0) {
                    int visibleItems = layoutManager.getChildCount();
                    int totalItems = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (hasMore) {
                        if ((visibleItems + lastVisibleItem >= totalItems)) {
                            View lastChild = mrecyclerView.getChildAt(mrecyclerView.getChildCount() - 1);
                            int bottomDetector = lastChild.getBottom();
                            if (bottomDetector <= mrecyclerView.getHeight()) {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    // hasMore is cleared before the request so that further scroll
                                    // events cannot start a second page until the callback sets it
                                    // again.
                                    hasMore = false;
                                    if (createdDates.size() > 0) {
                                        // The oldest created date seen becomes the cursor. With
                                        // rows dated 500, 420 and 380, the next request sends 380.
                                        lastCreatedDate = Collections.min(createdDates);
                                    }
                                    loadingPosition = likedAdapter.getItemCount();
                                    // Placeholder row at loadingPosition; with 20 rows it goes to
                                    // index 20. The insert notification and the scroll are posted
                                    // so that they run after the current scroll callback.
                                    likedList.add(null);
                                    //Adapter Ko Yeha Notify Karenge//
                                    mrecyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            likedAdapter.notifyItemInserted(loadingPosition);
                                            mrecyclerView.scrollToPosition(loadingPosition);
                                        }
                                    });
                                    // Called directly rather than through loadLikes, so the
                                    // full-screen loader and error view stay as they are for
                                    // appended pages.
                                    requestLikes();
                                } else {
                                    // When offline, nothing changes except a snackbar, and hasMore
                                    // stays true so a later scroll retries.
                                    Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
                                }
                            }
                        }
                    }
                }
            }
        });


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Utils.hideKeyboard(getActivity());
                // The spinner is forced on, then turned off at once when offline. The load itself
                // is posted to a main-thread handler that checks the network again, so an offline
                // refresh ends with a snackbar and no request.
                swipeRefresh.setRefreshing(true);
                if (!Utils.isNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(getActivity())) {
                            // Resetting the cursor makes the callback treat the reply as a first
                            // page and replace the list. Setting hasMore to false blocks paging
                            // until that reply arrives.
                            lastCreatedDate = 0;
                            hasMore = false;
                            loadLikes();
                        } else {
                            Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
                        }
                    }
                });
            }
        });
        // Tab 0 loads here at view creation; other tabs wait for setUserVisibleHint.
        if (ActivityCommentLikeViews.intTabPos == 0) {
            loadLikes();
        }
        errorView.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        // Loading happens at most once, and only when the view is visible and the hint is true.
        // For tab position 0 nothing is loaded here because onViewCreated already did it, but
        // tabLoaded is still set.
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isVisibleToUser && !tabLoaded) {
                int i = ActivityCommentLikeViews.intTabPos;
                if (i == 0) {
                } else {
                    loadLikes();
                }
                tabLoaded = true;
            }
        }
    }

    /**
     * Stores the model in the arguments bundle under "model", the key that onCreate reads back.
     */
    public static FragmentLike newInstance(DataLocalForLikeCommentView model) {
        FragmentLike fragmentTwo = new FragmentLike();
        Bundle b = new Bundle();
        b.putSerializable("model", model);
        fragmentTwo.setArguments(b);
        return fragmentTwo;
    }

    /**
     * First-page entry point. When offline it shows the no-network error. When online it hides the
     * error, shows the loader, hides the swipe container and requests with whatever
     * lastCreatedDate currently holds.
     */
    private void loadLikes() {
        if (Utils.isNetworkAvailable(getActivity())) {
            hideErrorView();
            loaderLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            requestLikes();
        } else {
            showError(1, "");
        }
    }

    private void requestLikes() {
        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        int intGroupID = 0, intGroupPortfolioAutoId = 0;
        // When the model is not a group portfolio, its group id is sent as the group id; otherwise
        // the same value is sent as the portfolio auto id. The other parameter stays 0.
        if (model.getIs_group_portfolio() == 0) {
            intGroupID = model.getGroupId();
        } else {
            intGroupPortfolioAutoId = model.getGroupId();
        }
        // Post type 0 goes to the module likes endpoint, and any other value goes to the post
        // likes endpoint. Each endpoint builds its own concatenated string for
        // Utils.calculateHeader, so changing the order or the pieces changes the header value sent
        // with the request.
        if (model.getPostTypeId() == 0) {
            String ckString = userId + accessToken + languageCode + model.getModuleId() + lastCreatedDate + intGroupID + model.getDataId();
            likedCall = quasabexAPI.GetModuleAsyLikedtList(Utils.calculateHeader(ckString), userId, accessToken, languageCode,
                    model.getUserId(), model.getDataId(), intGroupID, model.getModuleId(), lastCreatedDate, intGroupPortfolioAutoId);
        } else {
            String ckString = userId + accessToken + model.getDataId() + languageCode + model.getGroupId() + model.getUserId() + lastCreatedDate;
            likedCall = quasabexAPI.GetPostAsyLikedtList(Utils.calculateHeader(ckString), userId, accessToken, languageCode,
                    model.getUserId(), model.getDataId(), lastCreatedDate, model.getGroupId());
        }

        likedCall.enqueue(new Callback<DataLiked>() {
            @Override
            public void onResponse(Call<DataLiked> call, Response<DataLiked> response) {
                try {
                    // For a first page, whatever the outcome, the loader is hidden and the list
                    // and dates are cleared before the body is inspected.
                    if (lastCreatedDate == 0) {
                        loaderLayout.setVisibility(View.GONE);
                        likedList.clear();
                        createdDates.clear();
                        likedAdapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Example of a later page: 20 rows plus the placeholder at index 20,
                            // and 15 new rows, make the size 36. Removing index 20 leaves 35, so
                            // the inserted range starts at 20 with a count of 35 - 20 = 15.
                            if (response.body().getUserListLikes().size() > 0) {
                                likedList.addAll(response.body().getUserListLikes());
                                for (int i = 0; i < response.body().getUserListLikes().size(); i++) {
                                    createdDates.add(response.body().getUserListLikes().get(i).getCreatedUnixDate());
                                }
                                if (lastCreatedDate == 0) {
                                    likedAdapter.notifyDataSetChanged();
                                } else {
                                    likedList.remove(loadingPosition);
                                    likedAdapter.notifyItemRemoved(loadingPosition);
                                    likedAdapter.notifyItemRangeInserted(loadingPosition, likedList.size() - loadingPosition);
                                }
                                hasMore = true;
                            } else {
                                // An empty first page shows the server message as the empty state.
                                // On a later page the list still holds the placeholder, so it is
                                // not empty; the placeholder is removed and paging stops.
                                if (likedList.size() == 0) {
                                    showError(3, response.body().getMessage());
                                    hasMore = false;
                                } else {
                                    hasMore = false;
                                    likedList.remove(loadingPosition);
                                    likedAdapter.notifyItemRemoved(loadingPosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 on a later page ends paging quietly. On a first page it
                            // shows the server message and leaves hasMore true.
                            if (lastCreatedDate > 0) {
                                hasMore = false;
                                likedList.remove(loadingPosition);
                                likedAdapter.notifyItemRemoved(loadingPosition);
                                hideErrorView();
                            } else {
                                hasMore = true;
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 99) {
                        } else if (response.body().getMsgcode() == 100) {
                            // msgcode 100 shows the message, clears all stored preferences,
                            // finishes the activity and starts the splash screen as a new task
                            // with the old task cleared. msgcode 99, and any code not handled
                            // here, changes nothing except the refresh reset below.
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            prefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // An unsuccessful HTTP status on a later page removes the placeholder and
                        // turns paging back on so a later scroll retries. On a first page it shows
                        // the generic error.
                        if (lastCreatedDate > 0) {
                            hasMore = true;
                            Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
                            likedList.remove(loadingPosition);
                            likedAdapter.notifyItemRemoved(loadingPosition);
                        } else {
                            showError(2, "");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body or a null list,
                    // falls back to the same handling as an HTTP error.
                    if (lastCreatedDate > 0) {
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
                        likedList.remove(loadingPosition);
                        likedAdapter.notifyItemRemoved(loadingPosition);
                    } else {
                        showError(2, "");
                    }
                    e.printStackTrace();
                }
                // Runs after every response path, so the pull-to-refresh spinner stops and the
                // container hidden by loadLikes becomes visible again.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataLiked> call, Throwable t) {
                // Cancelled calls are ignored entirely. Other failures mirror the HTTP-error
                // handling and also hide the loader, because the clearing step in onResponse never
                // runs on this path.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastCreatedDate > 0) {
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
                        likedList.remove(loadingPosition);
                        likedAdapter.notifyItemRemoved(loadingPosition);
                    } else {
                        showError(2, "");
                    }
                    if (loaderLayout != null) {
                        loaderLayout.setVisibility(View.GONE);
                    }

                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Type 1 is the offline state, type 2 the generic failure, and type 3 an empty result that
     * shows the server's message with the header hidden. Any other type only sets the retry text
     * and shows the view. Tapping the view calls loadLikes through onClick.
     */
    private void showError(int intType, String strMsg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (intType == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (intType == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (intType == 3) {
            headerText.setVisibility(View.GONE);
            descText.setText(strMsg);
            errorImage.setImageResource(R.drawable.img_no_found_like);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relative_error) {
            loadLikes();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is routed to the activity's back handling.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // Swallows index errors that RecyclerView can raise while the list changes during layout
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The exception is dropped without logging, and onLayoutChildren returns normally.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }
}
