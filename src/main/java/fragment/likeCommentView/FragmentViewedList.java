/*
 * Shows a paged list of users who viewed a post or module item, described by a serialized model
 * passed in through newInstance. The first page loads through loadList when the tab is first
 * shown, on pull-to-refresh or on tapping the error view. Later pages load when the user scrolls
 * to the end, using the oldest loaded created date as the cursor. fetchPage sends the Retrofit
 * request, and its callback merges rows into viewedUsers, which is the same list the adapter
 * displays. lastCursor, listPosition and hasMore are shared between the scroll listener and the
 * callback: they decide whether a response replaces the list or appends to it, where the loading
 * footer sits, and whether another page may be requested.
 */
package fragment.likeCommentView;

import adapter.likeCommentView.ViewdListAdapter;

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

import model.group.DataViewed;
import model.localModelData.DataLocalForLikeCommentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class FragmentViewedList extends Fragment implements View.OnClickListener
{
    /**
     * The adapter is given this same list object, so every add or remove here changes what it
     * shows and must be followed by a matching notify call. While a later page loads, it also
     * holds one null footer at listPosition.
     */
    private List<DataViewed.UserListView> viewedUsers;
    /**
     * Holds the most recently enqueued request; the callback receives it as call, and onFailure
     * ignores it once it has been cancelled.
     */
    private Call<DataViewed> pendingCall;
    /**
     * Holds the created Unix date of each loaded user, in arrival order; its minimum becomes the
     * cursor for the next page. It is cleared together with viewedUsers when a first-page response
     * arrives.
     */
    private ArrayList<Long> createdDates;
    private SharedPreferences prefs;
    private String pendingStatus;
    private String pendingMessage;
    private String pendingToken;
    private String pendingLabel;
    private RecyclerView recyclerView;
    private TextView headerText;
    private TextView descText;
    private TextView retryText;
    private ImageView errorImage;
    private View errorLayout;
    private RelativeLayout loaderLayout;
    private ViewdListAdapter viewAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * userId, accessToken and langCode are read from shared preferences in onViewCreated, with
     * defaults "x", "x" and "en". They are sent with every request.
     */
    private String userId;
    private String accessToken;
    private String langCode;
    /**
     * Gates scroll paging. It is set false while a page is in flight so further scroll events
     * start nothing, and set true again when a page returns rows or when a failure should allow a
     * retry.
     */
    private boolean hasMore;
    /**
     * Index of the null footer, equal to the item count before the footer was appended; the
     * callback removes the footer here and inserts new rows from here.
     */
    private int listPosition;
    /**
     * 0 marks a first-page load, which makes the callback clear the list; otherwise it is the
     * smallest created date loaded so far, sent as the paging cursor.
     */
    private long lastCursor;
    private DataLocalForLikeCommentView model;
    /**
     * Set once setUserVisibleHint has handled the first visible state, so the lazy load happens
     * only once.
     */
    private boolean loaded;
    
    public FragmentViewedList() {
        this.viewedUsers = new ArrayList<DataViewed.UserListView>();
        this.createdDates = new ArrayList<Long>();
        this.pendingStatus = "";
        this.pendingMessage = "";
        this.pendingToken = "";
        this.pendingLabel = "";
        this.userId = "";
        this.accessToken = "";
        this.langCode = "";
        this.hasMore = true;
        this.listPosition = 0;
        this.lastCursor = 0L;
        this.model = null;
        this.loaded = false;
    }
    
    /**
     * Only inflates the layout; view lookups and wiring happen in onViewCreated. attachToRoot is
     * false because the fragment manager attaches the view to the container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_viewed_list, viewGroup, false);
    }
    
    /**
     * Reads the model that newInstance stored under "model"; getArguments is set only when the
     * fragment is built through newInstance. A missing model backs out of the screen and shows
     * string 202.
     */
    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.model = (DataLocalForLikeCommentView)this.getArguments().getSerializable("model");
        if (this.model == null) {
            this.getActivity().onBackPressed();
            Utils.showToastShort(Appconstant.localLanguageList.get(202, ""), this.getActivity());
        }
    }
    
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        (this.loaderLayout = (RelativeLayout)view.findViewById(R.id.relative_loader)).setVisibility(View.GONE);
        this.errorLayout = view.findViewById(R.id.relative_error);
        this.errorImage = (ImageView)view.findViewById(R.id.imgErrorImage);
        this.headerText = (TextView)view.findViewById(R.id.txtHeadetText);
        this.descText = (TextView)view.findViewById(R.id.txtDesc);
        this.retryText = (TextView)view.findViewById(R.id.txtTapToRetry);
        // The same preferences object is cleared completely when the server reports an expired
        // session.
        this.prefs = this.getActivity().getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        this.userId = this.prefs.getString("extra_user_id", "x");
        this.accessToken = this.prefs.getString("extra_access_token", "x");
        this.langCode = this.prefs.getString("extra_current_lngcode", "en");
        // Layout passes use the exception-tolerant manager defined below; the scroll listener also
        // captures this instance to read positions.
        final LinearLayoutManager layoutManager = new SafeLinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        // The adapter shares viewedUsers by reference and also receives the current user id and
        // the model's portfolio flag.
        this.viewAdapter = new ViewdListAdapter(this.getActivity(), this.viewedUsers, this.userId, this.model.getIs_group_portfolio());
        this.recyclerView.setAdapter(this.viewAdapter);
        this.viewAdapter.setOnItemClickListener(new ViewdListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, final int action) {
                // A type of 0 opens the profile; 8956 requests group identity data.
                if (position != RecyclerView.NO_POSITION) {
                    final DataViewed.UserListView userListView = FragmentViewedList.this.viewedUsers.get(position);
                    if (action == 0) {
                        // Opening a profile is allowed when the global directory-access flag
                        // equals 1, or when the tapped row is the viewer's own id, compared
                        // ignoring case. Any other tap only shows string 996.
                        if (Appconstant.Gis_member_dir_detail_access != 1 && !FragmentViewedList.this.userId.equalsIgnoreCase(userListView.getUserId())) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), FragmentViewedList.this.getActivity());
                            return;
                        }
                        final Intent intent = new Intent(FragmentViewedList.this.getActivity(), ActivityUserFullProfileDetailView.class);
                        intent.putExtra("other_userID", userListView.getUserId());
                        FragmentViewedList.this.startActivity(intent);
                    }
                    else if (action == 8956) {
                        // Group identity click on the user row
                        Utils.GetUserGroupIdentityData(FragmentViewedList.this.getActivity(), FragmentViewedList.this.userId, FragmentViewedList.this.accessToken, FragmentViewedList.this.langCode, FragmentViewedList.this.model.getGroupId(), userListView.getUserId());
                    }
                }
            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can trigger paging.
                if (dy > 0) {
                    final int childCount = layoutManager.getChildCount();
                    final int itemCount = layoutManager.getItemCount();
                    final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // The end-of-list test: with 10 items, first visible index 4 and 6 children, 4
                    // + 6 = 10 >= 10 passes. The last child's bottom must also lie within the
                    // RecyclerView height, so the final row is fully shown.
                    if (FragmentViewedList.this.hasMore && childCount + firstVisibleItemPosition >= itemCount && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                        if (Utils.isNetworkAvailable(FragmentViewedList.this.getActivity())) {
                            // Cleared before the request so that repeated scroll events during the
                            // load do not queue a second page.
                            FragmentViewedList.this.hasMore = false;
                            if (FragmentViewedList.this.createdDates.size() > 0) {
                                // With dates [1700, 1650, 1600] the cursor becomes 1600. If no
                                // dates were collected, lastCursor keeps its earlier value; when
                                // that is 0, the callback takes the first-page path and its
                                // clear() also drops the footer.
                                FragmentViewedList.this.lastCursor = Collections.min(FragmentViewedList.this.createdDates);
                            }
                            // With 20 rows loaded, listPosition becomes 20 and the footer added
                            // next lands at index 20.
                            FragmentViewedList.this.listPosition = FragmentViewedList.this.viewAdapter.getItemCount();
                            // null entry acts as the loading footer
                            FragmentViewedList.this.viewedUsers.add(null);
                            // The notify and scroll are posted out of the scroll callback, where
                            // RecyclerView does not accept adapter change notifications.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    FragmentViewedList.this.viewAdapter.notifyItemInserted(FragmentViewedList.this.listPosition);
                                    recyclerView.scrollToPosition(FragmentViewedList.this.listPosition);
                                }
                            });
                            FragmentViewedList.this.fetchPage();
                        }
                        else {
                            Utils.ShowLongSnakeBarForFeedList(FragmentViewedList.this.getActivity(), 1);
                        }
                    }
                }
            }
        });
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onRefresh stops the spinner at once when offline. The posted runnable checks the
                // network again and only reloads when it is available.
                Utils.hideKeyboard(FragmentViewedList.this.getActivity());
                FragmentViewedList.this.swipeRefresh.setRefreshing(true);
                if (!Utils.isNetworkAvailable(FragmentViewedList.this.getActivity())) {
                    FragmentViewedList.this.swipeRefresh.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(FragmentViewedList.this.getActivity(), 1);
                }
                // The Handler is bound to the main looper, so the reload runs after the current
                // touch event. Resetting lastCursor to 0 makes the response replace the list, and
                // hasMore false blocks scroll paging until that response arrives.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(FragmentViewedList.this.getActivity())) {
                            FragmentViewedList.this.lastCursor = 0L;
                            FragmentViewedList.this.hasMore = false;
                            FragmentViewedList.this.loadList();
                        }
                        else {
                            Utils.ShowLongSnakeBarForFeedList(FragmentViewedList.this.getActivity(), 1);
                        }
                    }
                });
            }
        });
        // When the static tab position is 2, the list loads immediately; for any other value it
        // waits for setUserVisibleHint.
        if (ActivityCommentLikeViews.intTabPos == 2) {
            this.loadList();
        }
        this.errorLayout.setOnClickListener(this);
    }
    
    /**
     * isVisible is true only after the view exists, so a hint that arrives before onViewCreated
     * loads nothing and leaves loaded false. A hint after a load already started in onViewCreated
     * only marks loaded.
     */
    @Override
    public void setUserVisibleHint(final boolean b) {
        super.setUserVisibleHint(true);
        if (this.isVisible() && b && !this.loaded) {
            if (ActivityCommentLikeViews.intTabPos != 2) {
                this.loadList();
            }
            this.loaded = true;
        }
    }
    
    /**
     * The only shown way to supply the model that onCreate reads; the model must be Serializable
     * to go into the Bundle.
     */
    public static FragmentViewedList newInstance(final DataLocalForLikeCommentView localForLikeCommentView) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable("model", localForLikeCommentView);
        final FragmentViewedList fragmentViewedList = new FragmentViewedList();
        fragmentViewedList.setArguments(arguments);
        return fragmentViewedList;
    }
    
    /**
     * Starts a full-screen first-page load: it hides the error view, shows the loader and hides
     * the swipe layout until the callback restores it. Callers rely on lastCursor being 0 here; it
     * starts at 0 and onRefresh resets it.
     */
    private void loadList() {
        if (Utils.isNetworkAvailable(this.getActivity())) {
            this.hideError();
            this.loaderLayout.setVisibility(View.VISIBLE);
            this.swipeRefresh.setVisibility(View.GONE);
            this.fetchPage();
        }
        else {
            this.showError(1, "");
        }
    }

    /**
     * Builds the request from the model and the current lastCursor and enqueues it. Retrofit on
     * Android delivers both callbacks on the main thread, so they can touch views directly.
     */
    private void fetchPage() {
        int portfolioId = 0;
        int groupId;
        // Exactly one of portfolioId and groupId carries the model's group id. For example, a
        // portfolio with group 42 sends portfolioId=42 and groupId=0; otherwise portfolioId=0 and
        // groupId=42.
        if (this.model.getIs_group_portfolio() == 0) {
            groupId = this.model.getGroupId();
        }
        else {
            portfolioId = this.model.getGroupId();
            groupId = 0;
        }
        // A new service proxy is created from the shared client on each call.
        final QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        // A postTypeId of 0 selects the module endpoint and any other value the post endpoint. The
        // header input concatenates request values as strings; for example, userId "7", token
        // "ab", portfolioId 0, dataId 5, groupId 42 and cursor 0 give "7ab05420". The two
        // endpoints use different value orders.
        if (this.model.getPostTypeId() == 0) {
            this.pendingCall = service.GetModuleAsyViewdList(Utils.calculateHeader(this.userId + this.accessToken + portfolioId + this.model.getDataId() + groupId + this.lastCursor), this.userId, this.accessToken, this.langCode, this.model.getUserId(), this.model.getDataId(), groupId, this.model.getModuleId(), this.lastCursor, portfolioId);
        }
        else {
            // The post endpoint sends the model's group id directly, not the split portfolioId and
            // groupId values.
            this.pendingCall = service.GetPostAsyViewdList(Utils.calculateHeader(this.userId + this.accessToken + this.model.getGroupId() + this.model.getDataId() + this.lastCursor + this.model.getUserId()), this.userId, this.accessToken, this.langCode, this.model.getUserId(), this.model.getDataId(), this.lastCursor, this.model.getGroupId());
        }
        this.pendingCall.enqueue(new Callback<DataViewed>() {
            @Override
            public void onResponse(final Call<DataViewed> call, final Response<DataViewed> response) {
                try {
                    // A first-page response clears old rows and dates before any check, so even a
                    // failed first page leaves the list empty.
                    if (FragmentViewedList.this.lastCursor == 0L) {
                        FragmentViewedList.this.loaderLayout.setVisibility(View.GONE);
                        FragmentViewedList.this.viewedUsers.clear();
                        FragmentViewedList.this.createdDates.clear();
                        FragmentViewedList.this.viewAdapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getUserListView().size() > 0) {
                                FragmentViewedList.this.viewedUsers.addAll(response.body().getUserListView());
                                for (int i = 0; i < response.body().getUserListView().size(); ++i) {
                                    FragmentViewedList.this.createdDates.add(response.body().getUserListView().get(i).getCreatedUnixDate());
                                }
                                // A first page redraws everything. A later page has added its rows
                                // after the footer: with 20 rows, a footer at 20 and 10 new rows,
                                // the list size is 31; removing index 20 gives 30, and the range
                                // insert covers 20 to 29.
                                if (FragmentViewedList.this.lastCursor == 0L) {
                                    FragmentViewedList.this.viewAdapter.notifyDataSetChanged();
                                }
                                else {
                                    FragmentViewedList.this.viewedUsers.remove(FragmentViewedList.this.listPosition);
                                    FragmentViewedList.this.viewAdapter.notifyItemRemoved(FragmentViewedList.this.listPosition);
                                    FragmentViewedList.this.viewAdapter.notifyItemRangeInserted(FragmentViewedList.this.listPosition, FragmentViewedList.this.viewedUsers.size() - FragmentViewedList.this.listPosition);
                                }
                                // Re-enables scroll paging because this page was not empty.
                                FragmentViewedList.this.hasMore = true;
                            }
                            else if (FragmentViewedList.this.viewedUsers.size() == 0) {
                                FragmentViewedList.this.showError(3, response.body().getMessage());
                                FragmentViewedList.this.hasMore = false;
                            }
                            else {
                                FragmentViewedList.this.hasMore = false;
                                // An empty later page marks the end of data: the footer is removed
                                // and hasMore stays false, so scrolling triggers no further
                                // requests.
                                FragmentViewedList.this.viewedUsers.remove(FragmentViewedList.this.listPosition);
                                FragmentViewedList.this.viewAdapter.notifyItemRemoved(FragmentViewedList.this.listPosition);
                            }
                        }
                        else if (response.body().getMsgcode() == 0) {
                            // Message code 0 on a later page is treated as the end of the list; on
                            // the first page it shows the server message in the empty-state view.
                            if (FragmentViewedList.this.lastCursor > 0L) {
                                FragmentViewedList.this.hasMore = false;
                                FragmentViewedList.this.viewedUsers.remove(FragmentViewedList.this.listPosition);
                                FragmentViewedList.this.viewAdapter.notifyItemRemoved(FragmentViewedList.this.listPosition);
                                FragmentViewedList.this.hideError();
                            }
                            else {
                                FragmentViewedList.this.hasMore = true;
                                FragmentViewedList.this.showError(3, response.body().getMessage());
                            }
                        }
                        else if (response.body().getMsgcode() != 99 && response.body().getMsgcode() == 100) {
                            // Session no longer valid: clear stored login and restart from the splash screen
                            Utils.showToastShort(response.body().getMessage(), FragmentViewedList.this.getActivity());
                            // clear() removes every key in this preferences file, including the
                            // stored user id and token.
                            FragmentViewedList.this.prefs.edit().clear().apply();
                            FragmentViewedList.this.getActivity().finish();
                            final Intent intent = new Intent(FragmentViewedList.this.getActivity(), SplashScreenActivity.class);
                            // NEW_TASK with CLEAR_TASK starts the splash screen as the root of a
                            // fresh task and drops the existing back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            FragmentViewedList.this.startActivity(intent);
                        }
                    }
                    else if (FragmentViewedList.this.lastCursor > 0L) {
                        FragmentViewedList.this.hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(FragmentViewedList.this.getActivity(), 2);
                        FragmentViewedList.this.viewedUsers.remove(FragmentViewedList.this.listPosition);
                        FragmentViewedList.this.viewAdapter.notifyItemRemoved(FragmentViewedList.this.listPosition);
                    }
                    else {
                        FragmentViewedList.this.showError(2, "");
                    }
                }
                catch (Exception ex) {
                    // Any exception while reading the body, such as a null body, is handled the
                    // same way as an HTTP error.
                    if (FragmentViewedList.this.lastCursor > 0L) {
                        FragmentViewedList.this.hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(FragmentViewedList.this.getActivity(), 2);
                        FragmentViewedList.this.viewedUsers.remove(FragmentViewedList.this.listPosition);
                        FragmentViewedList.this.viewAdapter.notifyItemRemoved(FragmentViewedList.this.listPosition);
                    }
                    else {
                        FragmentViewedList.this.showError(2, "");
                    }
                    ex.printStackTrace();
                }
                // Runs after every response path, stopping the spinner and showing the swipe
                // layout that loadList hid.
                FragmentViewedList.this.swipeRefresh.setRefreshing(false);
                FragmentViewedList.this.swipeRefresh.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onFailure(final Call<DataViewed> call, final Throwable t) {
                // Cancelled calls are skipped entirely. Other failures recover like an HTTP error
                // and also hide the loader, because the first-page branch that normally hides it
                // runs only in onResponse.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (FragmentViewedList.this.lastCursor > 0L) {
                        FragmentViewedList.this.hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(FragmentViewedList.this.getActivity(), 2);
                        FragmentViewedList.this.viewedUsers.remove(FragmentViewedList.this.listPosition);
                        FragmentViewedList.this.viewAdapter.notifyItemRemoved(FragmentViewedList.this.listPosition);
                    }
                    else {
                        FragmentViewedList.this.showError(2, "");
                    }
                    if (FragmentViewedList.this.loaderLayout != null) {
                        FragmentViewedList.this.loaderLayout.setVisibility(View.GONE);
                    }
                    FragmentViewedList.this.swipeRefresh.setRefreshing(false);
                    FragmentViewedList.this.swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    
    /**
     * Types: 1 means no connection, 2 a generic failure, and 3 an empty result showing the given
     * text with the header hidden. The retry label is set for every type, and strings come from
     * the numbered language list with "" as fallback.
     */
    private void showError(final int type, final String text) {
        this.retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            this.headerText.setText(Appconstant.localLanguageList.get(191, ""));
            this.descText.setText(Appconstant.localLanguageList.get(192, ""));
            this.errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }
        else if (type == 2) {
            this.headerText.setText(Appconstant.localLanguageList.get(193, ""));
            this.descText.setText(Appconstant.localLanguageList.get(194, ""));
            this.errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else if (type == 3) {
            this.headerText.setVisibility(View.GONE);
            this.descText.setText(text);
            this.errorImage.setImageResource(R.drawable.img_no_found_views);
        }
        this.errorLayout.setVisibility(View.VISIBLE);
    }
    
    private void hideError() {
        this.errorLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * Tapping the error view retries the first-page load; loadList shows the offline error again
     * if there is still no network.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.relative_error) {
            this.loadList();
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The action bar's home button acts like the back key; other items go to the default
        // handling.
        if (menuItem.getItemId() == android.R.id.home) {
            this.getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    
    // Ignores IndexOutOfBoundsException raised during layout when the list changes under the RecyclerView
    final class SafeLinearLayoutManager extends LinearLayoutManager
    {
        SafeLinearLayoutManager(final Context context) {
            super(context);
        }
        
        /**
         * Only IndexOutOfBoundsException is swallowed; any other exception thrown during the
         * layout pass still propagates.
         */
        @Override
        public final void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            }
            catch (IndexOutOfBoundsException ex) {}
        }
    }
}
