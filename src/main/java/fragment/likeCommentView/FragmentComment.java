/*
 * Shows the comment thread of one post in a reversed list, loads it in pages keyed by the oldest
 * loaded comment date, and lets the user add or delete comments. The post comes in as a serialized
 * argument. The signed-in user's id, token and language are read from shared preferences in
 * onViewCreated, before any request is built. requestComments fills comments and unixDates: a zero
 * cut-off replaces the list, while pull-to-refresh moves the cut-off back and appends older rows.
 * Sends and deletes go through a for regular posts and b for module posts, and both call undo when
 * the request fails.
 */
package fragment.likeCommentView;

import adapter.likeCommentView.CommentListAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import model.group.DataCommentReturnModel;
import model.group.PostCommentedUsersModel;
import model.localModelData.DataLocalForLikeCommentView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Clicks on the error panel and the send button arrive through onClick; row clicks are handled by
 * the adapter listener set in onViewCreated.
 */
public class FragmentComment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    CommentListAdapter adapter;
    /**
     * Rows handed to CommentListAdapter; each change in this class is followed by an adapter
     * notify call. New comments are inserted at index 0, which the reversed layout draws at the
     * bottom.
     */
    List<PostCommentedUsersModel.UserListComment> comments = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout loaderLayout;
    /**
     * Holds the latest list request; onFailure does nothing on screen when that call was canceled.
     */
    private Call<PostCommentedUsersModel> commentListCall;

    private EditText commentInput;
    private ImageView sendButton;
    private ImageView commentIcon;


    private View errorLayout;
    private ImageView errorImage;
    private TextView errorTitleText, errorDescText, errorRetryText;

    private SharedPreferences prefs;

    private String userName = "";
    private String userImage = "";
    private String userCity = "";
    private String userState = "";
    private String userAddress = "";
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    /**
     * Trimmed text taken from the input when send is tapped; an empty value stops the send with a
     * toast.
     */
    private String commentText = "";

    private boolean canLoadMore = true;
    /**
     * Paging cut-off read by requestComments and its callback: 0 makes a reply clear and refill
     * the list, while a positive value, taken from unixDates on refresh, asks for older comments
     * and makes the reply append.
     */
    private long oldestUnixDate = 0;

    /**
     * Updated dates of the rows loaded by requestComments, cleared together with the list on a
     * first load. Comments added through a or b are not recorded here, so they never change the
     * cut-off. Example: dates 300, 250 and 200 give a cut-off of 200 on the next refresh.
     */
    private ArrayList<Long> unixDates = new ArrayList<>();

    private int sortMode = 0;

    /**
     * Post descriptor from the fragment arguments; its ids fill every request, and its postTypeId
     * and is_group_portfolio flags choose the endpoint and how the group id is sent.
     */
    DataLocalForLikeCommentView model = null;
    /**
     * The model is stored as a Serializable under key "model", so it is kept with the arguments
     * when the fragment is recreated.
     */
    public static FragmentComment newInstance(DataLocalForLikeCommentView model) {
        FragmentComment f = new FragmentComment();

        Bundle args = new Bundle();
        args.putSerializable("model",model);
        f.setArguments(args);

        return f;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate so it is ready before onViewCreated builds the adapter and wires the
        // handlers that use it.
        model = (DataLocalForLikeCommentView) getArguments().getSerializable("model");
        // With no model the host is sent back and a localized toast is shown.
        if (model==null) {
            getActivity().onBackPressed();
            Utils.showToastShort(Appconstant.localLanguageList.get(202,""),getActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        commentIcon = (ImageView) view.findViewById(R.id.imgComment);
        commentInput = (EditText) view.findViewById(R.id.edtComment);
        sendButton = (ImageView) view.findViewById(R.id.imgCommentSend);


        loaderLayout = (RelativeLayout) view.findViewById(R.id.relative_loader);
        // Hidden until loadComments shows it for a first load.
        loaderLayout.setVisibility(View.GONE);

        errorLayout = view.findViewById(R.id.relative_error);
        errorImage = (ImageView) view.findViewById(R.id.imgErrorImage);
        errorTitleText = (TextView) view.findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) view.findViewById(R.id.txtDesc);
        errorRetryText = (TextView) view.findViewById(R.id.txtTapToRetry);

        // Missing keys read as "x", except the image (empty) and the language ("en"). userId and
        // accessToken feed every request and its header value, so they are read before
        // loadComments can run below.
        prefs = getActivity().getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        userName = prefs.getString("extra_user_name", "x");
        userImage = prefs.getString("extra_user_image", "");
        userCity = prefs.getString("extra_user_city", "x");
        userState = prefs.getString("extra_user_state", "x");
        userAddress = prefs.getString("extra_user_address", "x");

        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");


        // Reversed vertical layout: position 0 sits at the bottom and higher positions stack
        // upward, so inserting at 0 and scrolling to 0 keeps the newest comment next to the input.
        CommentLayoutManager layoutManager = new CommentLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new CommentListAdapter(getActivity(), comments, userId,model.getIs_group_portfolio());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, int additionalPos) {

                // NO_POSITION (-1) would make comments.get throw, so such clicks are dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                final PostCommentedUsersModel.UserListComment comment = comments.get(position);
                switch (additionalPos) {

                    // additionalPos 0 opens the author's profile only when
                    // Gis_member_dir_detail_access is 1 or the comment is the user's own;
                    // otherwise a localized toast is shown.
                    case 0: {

                        if (Appconstant.Gis_member_dir_detail_access==1 || userId.equalsIgnoreCase(comment.getUserId())){
                            Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", comment.getUserId());
                            startActivity(intent);
                        }else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996,""),getActivity());
                        }
                        break;
                    }

                    // additionalPos 1 deletes after a confirmation dialog; position and comment
                    // are captured as finals so the dialog callback removes, and undo can restore,
                    // that same row.
                    case 1: {

                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.setMessage(Appconstant.localLanguageList.get(203,""));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, Appconstant.localLanguageList.get(182,""), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The count and the row are updated before the server answers. A
                                // delete that gets no answer puts both back.
                                ActivityCommentLikeViews.intCommentedCount--;

                                comments.remove(position);
                                adapter.notifyItemRemoved(position);
                                // postTypeId 0 selects b, the module-post endpoint; any other
                                // value uses a. The comment id with empty text and isAddMode 0
                                // makes the request a delete.
                                if (model.getPostTypeId()==0) {
                                    b(model, comment.getCommentId(), "", 0, comment, position);
                                }else {
                                    a(model, comment.getCommentId(), "", 0, comment, position);
                                }
                                dialog.dismiss();

                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, Appconstant.localLanguageList.get(183,""), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        alertDialog.show();
                        break;
                    }
                    // additionalPos 8956 passes the group id and the comment author's id to
                    // Utils.GetUserGroupIdentityData; as the last case it needs no break.
                    case 8956:{
                        Utils.GetUserGroupIdentityData(getActivity(),userId,accessToken,languageCode,model.getGroupId(),comment.getUserId());
                    }
                }
            }
        });
        // Pull-to-refresh fetches older comments instead of reloading from the top, by moving
        // oldestUnixDate back to the oldest loaded date before the request.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                Utils.hideKeyboard(getActivity());
                swipeRefresh.setRefreshing(true);
                // Offline, the spinner stops at once; the posted runnable checks the network again
                // before any request is made.
                if (!Utils.isNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
                }
                // A Handler made on the main thread queues the work to run after this refresh
                // callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(getActivity())) {
                            canLoadMore = false;
                            // With no loaded rows the cut-off keeps its value, 0 on a fresh
                            // screen, so the refresh acts as a first load. Example: dates {300,
                            // 250, 200} set oldestUnixDate to 200.
                            if (unixDates.size()>0){
                                oldestUnixDate = Collections.min(unixDates);
                            }
                            hideErrorView();
                            requestComments();
                        } else {
                            Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
                        }
                    }
                });
            }

        });

        // When the screen opens on the comment tab (intTabPos 1) the list loads here; otherwise
        // setUserVisibleHint loads it the first time the tab is shown.
        if (ActivityCommentLikeViews.intTabPos==1){
            loadComments();

        }


        errorLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);


    }

    /**
     * Set once the first visible hint has been handled, so later tab switches do not reload.
     */
    private boolean hasLoaded = false;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);

        // isVisible() is false until the fragment is added with its view attached, so a hint that
        // arrives before onViewCreated neither loads nor sets hasLoaded. When intTabPos is 1, the
        // first visible hint only sets hasLoaded, because onViewCreated already loaded.
        if (isVisible() && isVisibleToUser && !hasLoaded) {
            if (ActivityCommentLikeViews.intTabPos != 1) {
                loadComments();
            }
            hasLoaded = true;
        }
    }

    /**
     * Shows the full-screen loader and hides the swipe layout until the reply handler shows it
     * again; offline it shows the no-internet panel instead. It leaves oldestUnixDate as it is, so
     * it requests with the current cut-off.
     */
    private void loadComments() {

        if (Utils.isNetworkAvailable(getActivity())) {
            hideErrorView();
            loaderLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            requestComments();
        } else {
            showErrorState(1, "");
        }
    }


    /**
     * Vertical layout with reverseLayout set, used by the comment list; its layout pass drops
     * IndexOutOfBoundsException instead of letting it propagate.
     */
    final class CommentLayoutManager extends LinearLayoutManager {

        CommentLayoutManager(Context context) {
            super(context, LinearLayoutManager.VERTICAL, true);

        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Ignore IndexOutOfBoundsException raised during layout
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {

            }
        }
    }

    /**
     * Builds and enqueues one comment-page request; the callback reads oldestUnixDate to choose
     * between replacing the list (0) and appending older rows (positive).
     */
    private void requestComments() {
        final QuasabexAPI NotificationService = APIclient.getClient().create(QuasabexAPI.class);
        int group_id=0,portfolio_id=0;

        // With is_group_portfolio 0 the model's group id is sent as group_id; otherwise the same
        // id goes out as portfolio_id and group_id is 0. Example: flag 1 with id 42 sends group_id
        // 0 and portfolio_id 42.
        if(model.getIs_group_portfolio()==0) {
            group_id= model.getGroupId();
            portfolio_id=0;
        } else {
            portfolio_id = model.getGroupId();
            group_id=0;
        }


        // postTypeId 0 uses the module-post list call, which also takes moduleId and portfolio_id;
        // other values use the post list call. The header is calculateHeader over the values
        // joined with no separator in the order written. Example: userId "7", token "t", post user
        // "9", module 3, cut-off 0, data 15 give "7t93015". The post list header includes
        // group_id; the module one includes neither group nor portfolio id.
        if (model.getPostTypeId()==0) {
            commentListCall = NotificationService.GetModulePostAsyCommentList(Utils.calculateHeader(userId + accessToken + model.getUserId() + model.getModuleId() + oldestUnixDate + model.getDataId()),
                    userId, accessToken, languageCode, model.getUserId(), model.getDataId(), group_id, model.getModuleId(), oldestUnixDate,portfolio_id);
        }else{
            commentListCall = NotificationService.GetPostAsyCommentList(Utils.calculateHeader(userId + accessToken + group_id + model.getUserId() + oldestUnixDate + model.getDataId()),
                    userId, accessToken, languageCode, model.getUserId(), model.getDataId(), group_id, oldestUnixDate);
        }
        commentListCall.enqueue(new Callback<PostCommentedUsersModel>() {
            @Override
            public void onResponse(Call<PostCommentedUsersModel> call, Response<PostCommentedUsersModel> response) {

                try {
                    // On a first load the loader is hidden and the list and dates are cleared
                    // before the reply is checked, so a failed first load leaves an empty list
                    // behind the error panel.
                    if (oldestUnixDate == 0) {
                        loaderLayout.setVisibility(View.GONE);
                        comments.clear();
                        unixDates.clear();

                    }
                    if (response.isSuccessful()) {

                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getUserListComments().size() > 0) {

                                if (oldestUnixDate == 0) {
                                    // The list was just cleared, so inserting at 0 keeps the
                                    // server's order.
                                    comments.addAll(0, response.body().getUserListComments());

                                    adapter.notifyDataSetChanged();
                                    for (int i = 0; i < response.body().getUserListComments().size(); i++) {
                                        unixDates.add(response.body().getUserListComments().get(i).getUpdatedUnixDate());

                                    }
                                } else {

                                    // Older rows go after the existing ones; the reversed layout
                                    // draws them above, and the scroll moves toward them.
                                    comments.addAll(response.body().getUserListComments());
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(comments.size());

                                    for (int i = 0; i < response.body().getUserListComments().size(); i++) {

                                        unixDates.add(response.body().getUserListComments().get(i).getUpdatedUnixDate());
                                    }
                                }
                                canLoadMore = true;
                            } else if (comments.size() == 0) {
                                showErrorState(3, response.body().getMessage());
                                canLoadMore = false;
                            } else {
                                canLoadMore = false;
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 with a positive cut-off only hides the error panel; on a
                            // first load it shows the server's message in the no-comments panel.
                            if (oldestUnixDate > 0) {
                                canLoadMore = false;
                                hideErrorView();
                            } else {
                                canLoadMore = true;
                                showErrorState(3, response.body().getMessage());
                            }

                        } else if (response.body().getMsgcode() == 99) {

                        } else if (response.body().getMsgcode() == 100) {
                            // msgcode 100 shows the server message, clears every stored preference
                            // including the token, finishes the activity and starts
                            // SplashScreenActivity as a new task, with the old task cleared.
                            Utils.showToastShort(  response.body().getMessage(), getActivity());
                            prefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                    } else {
                        // A non-2xx reply on an older-page request only shows a snackbar, so the
                        // loaded rows stay visible; a first load shows the error panel.
                        if (oldestUnixDate > 0) {
                            Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
                        } else {
                            showErrorState(2, "");
                        }
                    }

                } catch (Exception e) {
                    // Any exception while handling the reply, such as a null body, is treated like
                    // a failed reply.
                    if (oldestUnixDate > 0) {
                        Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
                    } else {
                        showErrorState(2, "");
                    }
                    e.printStackTrace();

                }
                // Runs for every handled reply, so the swipe layout hidden by loadComments is
                // shown again.
                swipeRefresh.setRefreshing(false);

                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<PostCommentedUsersModel> call, Throwable t) {
                // A canceled call leaves the screen untouched; any other failure gets the same
                // error choice as a non-2xx reply.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (oldestUnixDate > 0) {
                        Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
                    } else {
                        showErrorState(2, "");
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

    // type: 1 = no internet, 2 = something went wrong, 3 = no comments found
    private void showErrorState(int type, String msg) {

        // The retry caption is set for every type. Type 3 hides the title and shows msg as the
        // description. An unlisted type shows the panel with only the retry caption changed.
        errorRetryText.setText(Appconstant.localLanguageList.get(197,""));
        if (type == 1) {
            errorTitleText.setText(Appconstant.localLanguageList.get(191,""));
            errorDescText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            errorTitleText.setText(Appconstant.localLanguageList.get(193,""));
            errorDescText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (type == 3) {
            errorTitleText.setVisibility(View.GONE);
            errorDescText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_comment);
        }
        // The whole panel is the retry target: onClick sends taps on relative_error to
        // loadComments.
        this.errorLayout.setVisibility(View.VISIBLE);
    }



    private void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause(){
        super.onPause();

    }
    @Override
    public void onResume(){
        super.onResume();

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // A retry runs the full loadComments, with its loader and offline check.
            case R.id.relative_error: {
                loadComments();
                break;
            }
            case R.id.imgCommentSend:{
                // Trimming makes input of only spaces count as empty. Example: "  hi " is sent as
                // "hi".
                commentText = commentInput.getText().toString().trim();
                // The hint is set before the emptiness check; a and b put the normal hint back
                // only after a confirmed add.
                commentInput.setHint("Sending ...");
                if (!commentText.equalsIgnoreCase("")) {
                    Utils.hideKeyboard(getActivity());
                    if (Utils.isNetworkAvailable(getActivity())) {
                        // The input is cleared before the request completes. If the send gets
                        // no answer, the typed text is put back.
                        commentInput.setText("");
                        errorLayout.setVisibility(View.GONE);
                        // A new comment goes out with commentId 0, isAddMode 1 and no row to
                        // restore; postTypeId 0 again selects b.
                        if (model.getPostTypeId()==0) {
                            b(model, 0, commentText, 1, null, 0);
                        }else {
                            a(model, 0, commentText, 1, null, 0);
                        }
                    }else {
                        Utils.showToastShort("No Internet Connection !", getActivity());
                    }
                }else {
                    Utils.showToastShort("Please enter message first !", getActivity());
                }
                break;
            }

        }
    }
    /**
     * Sends a new comment (isAddMode 1) or deletes one (isAddMode 0) on a regular post. Each field
     * is sent as a multipart text part. A delete passes the removed row and its position, which
     * come back if the request gets no answer.
     */
    final void a(final DataLocalForLikeCommentView model, Integer commentId, final String text, final int isAddMode,
                 final PostCommentedUsersModel.UserListComment deleted, final int deletedAt) {
        // Every field, numbers included, is sent as a text part; String.valueOf turns a null text
        // into "null".
        RequestBody userId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), this.userId);
        RequestBody accessToken_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), this.accessToken);
        RequestBody languageCode_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
        RequestBody post_userId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), model.getUserId());
        RequestBody feedId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(model.getFeedId()));
        RequestBody dataId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(model.getDataId()));
        RequestBody isAddMode_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(isAddMode));
        RequestBody commentId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(commentId));
        RequestBody text_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(text));
        RequestBody groupId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(model.getGroupId()));

        // The header joins userId, accessToken, text, group id, isAddMode, commentId and dataId
        // with no separator. Example: "7", "t", "hi", 4, 1, 0, 15 give "7thi41015".
        Call<DataCommentReturnModel> commentListCall = APIclient.getClient().create(QuasabexAPI.class).
                SendCommentForPost(Utils.calculateHeader(userId + accessToken + text+model.getGroupId()+isAddMode+commentId+model.getDataId()), userId_reqst, accessToken_reqst, languageCode_reqst, post_userId_reqst, feedId_reqst,dataId_reqst,isAddMode_reqst
                        ,commentId_reqst, text_reqst,groupId_reqst,null);
        commentListCall.enqueue(new Callback<DataCommentReturnModel>() {
            @Override
            public void onResponse(Call<DataCommentReturnModel> call, Response<DataCommentReturnModel> response) {
                try {
                    if (response.isSuccessful()){
                        // Only msgcode 1 changes the counters and the list; other codes only show
                        // the server message as a toast.
                        if (response.body().getMsgcode() == 1){
                            if (isAddMode==1) {
                                // The count rises only after the server confirms an add; a delete
                                // lowers it before the request is sent.
                                ActivityCommentLikeViews.intCommentedCount++;
                                commentInput.setHint("Write comment here ...");
                                try{
                                    // The row is built from the first element of getSingleComment;
                                    // if that list is missing or empty, the inner catch skips the
                                    // insert.
                                    PostCommentedUsersModel.UserListComment comment = new PostCommentedUsersModel.UserListComment(
                                            response.body().getSingleComment().get(0).getCommentId(),
                                            response.body().getSingleComment().get(0).getUserId(),
                                            response.body().getSingleComment().get(0).getText(),
                                            response.body().getSingleComment().get(0).getImage(),
                                            response.body().getSingleComment().get(0).getCreatedUnixDate(),
                                            response.body().getSingleComment().get(0).getUpdatedUnixDate(),
                                            response.body().getSingleComment().get(0).getUserName(),
                                            response.body().getSingleComment().get(0).getUserProfileImg(),
                                            response.body().getSingleComment().get(0).getUserCity(),
                                            response.body().getSingleComment().get(0).getUserState(),
                                            response.body().getSingleComment().get(0).getAddress(),
                                            response.body().getSingleComment().get(0).getIsSended());
                                                // Index 0 is the bottom of the reversed list, next
                                                // to the input.
                                                comments.add(0, comment);
                                    if (comments.size()==1){
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        adapter.notifyItemChanged(comments.size());
                                    }
                                }catch(Exception ef){
                                    ef.printStackTrace();
                                }

                                try {
                                    // With more than one row the whole list is rebound and
                                    // scrolled to 0, so the new comment is in view.
                                    if(adapter.getItemCount()>1) {
                                        adapter.notifyDataSetChanged();
                                        recyclerView.getLayoutManager().scrollToPosition(0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Set from the server's value after every confirmed add or delete.
                            ActivityCommentLikeViews.IntIsYouCommented=response.body().getIsYouCommented();
                        }else {
                            Utils.showToastShort(response.body().getMessage()+" ", getActivity());
                        }
                    }else {
                        Utils.showToastShort("Something went wrong",getActivity());
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataCommentReturnModel> call, Throwable t) {
                // Only a failure that was not a cancel calls undo; non-2xx replies and other
                // msgcodes show a toast and leave the screen as it is.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    undo(isAddMode, text, deleted, deletedAt);
                }
            }
        });
    }
    /**
     * A send or delete that got no answer: the typed text, or the deleted row and its count, come
     * back, and the user is told.
     */
    private void undo(int isAddMode, String text, PostCommentedUsersModel.UserListComment deleted, int deletedAt) {
        if (isAddMode==1) {
            commentInput.setText(text);
        }else {
            ActivityCommentLikeViews.intCommentedCount++;
            // Clamping keeps the insert in range if rows were removed meanwhile. Example: a row
            // deleted at 5 while the list now has 3 rows goes back at index 3, the end.
            int at = Math.min(deletedAt, comments.size());
            comments.add(at, deleted);
            adapter.notifyItemInserted(at);
        }
        // The toast takes its context from the input view rather than from getActivity().
        Utils.showToastShort("Something went wrong", commentInput.getContext());
    }

    /**
     * Module-post counterpart of a: adds (isAddMode 1) or deletes (isAddMode 0) a comment, also
     * sending moduleId and designId and splitting the group id across two parts. Its reply
     * handling matches a, and a failed call that was not canceled goes to undo the same way.
     */
    final void b(final DataLocalForLikeCommentView model, Integer commentId, final String text, final int isAddMode,
                 final PostCommentedUsersModel.UserListComment deleted, final int deletedAt) {
        RequestBody userId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), this.userId);
        RequestBody accessToken_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), this.accessToken);
        RequestBody languageCode_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
        RequestBody post_userId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), model.getUserId());
        RequestBody dataId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(model.getDataId()));
        RequestBody moduleId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(model.getModuleId()));
        // designId is sent as the post target id part.
        RequestBody post_target_id_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(model.getDesignId()));
        RequestBody isAddMode_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(isAddMode));
        RequestBody commentId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(commentId));
        RequestBody text_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(text));
        RequestBody groupId_reqst= null,iGroupType_req= null;

        // With is_group_portfolio 0 the group id goes in the group part and the type part is "0";
        // otherwise the id goes in the type part and the group part is "0". Example: flag 1 with
        // id 42 sends group "0" and type "42".
        if(model.getIs_group_portfolio()==0) {
            groupId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(model.getGroupId()));
            iGroupType_req= RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        } else {
            iGroupType_req= RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(model.getGroupId()));
            groupId_reqst = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        }
        // The header here joins userId, accessToken, isAddMode, moduleId, commentId and text, with
        // no group or data id. Example: "7", "t", 1, 3, 0, "hi" give "7t130hi".
        Call<DataCommentReturnModel> commentListCall = APIclient.getClient().create(QuasabexAPI.class).
                SendCommentForModulePost(Utils.calculateHeader(userId + accessToken + isAddMode+model.getModuleId() + commentId + text), userId_reqst, accessToken_reqst, languageCode_reqst
                        , post_userId_reqst, dataId_reqst,groupId_reqst, moduleId_reqst,post_target_id_reqst
                        , isAddMode_reqst,commentId_reqst, text_reqst,null,iGroupType_req);
        commentListCall.enqueue(new Callback<DataCommentReturnModel>() {
            @Override
            public void onResponse(Call<DataCommentReturnModel> call, Response<DataCommentReturnModel> response) {
                try {
                    if (response.isSuccessful()){
                        if (response.body().getMsgcode() == 1){
                            if (isAddMode==1) {
                                // As in a, the count rises only on a confirmed add, and the new
                                // row goes in at index 0.
                                ActivityCommentLikeViews.intCommentedCount++;
                                commentInput.setHint("Write comment here ...");
                                try{
                                    PostCommentedUsersModel.UserListComment comment = new PostCommentedUsersModel.UserListComment(
                                            response.body().getSingleComment().get(0).getCommentId(),
                                            response.body().getSingleComment().get(0).getUserId(),
                                            response.body().getSingleComment().get(0).getText(),
                                            response.body().getSingleComment().get(0).getImage(),
                                            response.body().getSingleComment().get(0).getCreatedUnixDate(),
                                            response.body().getSingleComment().get(0).getUpdatedUnixDate(),
                                            response.body().getSingleComment().get(0).getUserName(),
                                            response.body().getSingleComment().get(0).getUserProfileImg(),
                                            response.body().getSingleComment().get(0).getUserCity(),
                                            response.body().getSingleComment().get(0).getUserState(),
                                            response.body().getSingleComment().get(0).getAddress(),
                                            response.body().getSingleComment().get(0).getIsSended());
                                            comments.add(0, comment);
                                    if (comments.size()==1){
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        adapter.notifyItemChanged(comments.size());
                                    }
                                }catch(Exception ef){
                                    ef.printStackTrace();
                                }

                                try {
                                    if(adapter.getItemCount()>1) {
                                        adapter.notifyDataSetChanged();
                                        recyclerView.getLayoutManager().scrollToPosition(0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            ActivityCommentLikeViews.IntIsYouCommented=response.body().getIsYouCommented();
                        }else {
                            Utils.showToastShort(response.body().getMessage()+" ", getActivity());
                        }
                    }else {
                        Utils.showToastShort("Something went wrong",getActivity());
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataCommentReturnModel> call, Throwable t) {
                // As in a, only a failure that was not a cancel calls undo; non-2xx replies and
                // other msgcodes only show a toast.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    undo(isAddMode, text, deleted, deletedAt);
                }
            }
        });
    }
}
