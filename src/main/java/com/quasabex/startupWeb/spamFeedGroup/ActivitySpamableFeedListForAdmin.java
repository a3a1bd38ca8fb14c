/*
 * Reuses the admin feedback-list screen of its parent class and swaps in the reported-posts call
 * and the tap handler. The parent's onCreate builds the screen and loads pages through fetchList;
 * this fetchList passes every answer to the parent's listed, with the same lastUnixTime, or passes
 * a failure to listFailed. Tapping a row or its more button fetches that post's reports by spam id
 * and shows them together in one dialog.
 */
package com.quasabex.startupWeb.spamFeedGroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import model.spam.DataSpamDetail;
import model.spam.DataSpamFeedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * For the admins of a group or portfolio: the posts members reported, newest first, a page at a
 * time. Tapping a post lists every report made on it. group_id holds a group's id, or a
 * portfolio's when is_group_portfolio is 1. The screen is the feedback list's; only the call differs.
 */
public class ActivitySpamableFeedListForAdmin extends ActivityGroupFeedBackListForAdmin {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (adapter == null) {
            // No extras: the screen has already finished.
            return;
        }
        // The bounds and null checks stop a stale position from reaching get.
        adapter.setOnItemClickListener((position, action, message) -> {
            // A row or its more button lists the post's reports; the relation icon does nothing here.
            if ((action == 0 || action == 1) && position >= 0 && position < feedbacks.size() && feedbacks.get(position) != null) {
                if (Utils.isNetworkAvailable(this)) {
                    showReports(feedbacks.get(position).getSpamId());
                } else {
                    Utils.showToastShortForNoInternet(this);
                }
            }
        });
    }

    @Override
    void fetchList(long lastUnixTime) {
        // The header is over userId, token, language, group id, lastUnixTime and portfolio id,
        // joined as text in that order; lastUnixTime marks which page is asked for.
        Call<DataSpamFeedList> call = APIclient.getClient().create(QuasabexAPI.class).GetSpamGropuFeedData(
                Utils.calculateHeader(userId + accessToken + lngCode + groupId + lastUnixTime + portfolioId),
                userId, accessToken, lngCode, groupId, lastUnixTime, portfolioId);
        listCall = call;
        call.enqueue(new Callback<DataSpamFeedList>() {
            @Override
            public void onResponse(Call<DataSpamFeedList> call, Response<DataSpamFeedList> response) {
                // An unsuccessful answer and a missing body both reach listed with all three
                // values null, so the parent handles them alike.
                DataSpamFeedList body = response.isSuccessful() ? response.body() : null;
                if (body == null) {
                    listed(lastUnixTime, null, null, null);
                } else {
                    listed(lastUnixTime, body.getMsgcode(), body.getMessage(), body.getSpamFeedList());
                }
            }

            @Override
            public void onFailure(Call<DataSpamFeedList> call, Throwable t) {
                listFailed(call, t);
            }
        });
    }

    /**
     * Shows who reported the post, with the reason and the text of each report.
     */
    private void showReports(int spamId) {
        // The dialog stays up until one of the callbacks below hides it.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        APIclient.getClient().create(QuasabexAPI.class).getSpmaDetailInfo(Utils.calculateHeader(userId + accessToken + lngCode + spamId),
                userId, accessToken, lngCode, spamId).enqueue(new Callback<DataSpamDetail>() {
            @Override
            public void onResponse(Call<DataSpamDetail> call, Response<DataSpamDetail> response) {
                Utils.HideProgressDialog();
                try {
                    // Example: two reports, the first with empty text, become "A\nReason
                    // 1\n\nB\nReason 2\nText". A blank line separates the reports, and the text
                    // line is left out when it is empty.
                    if (response.isSuccessful() && response.body().getMsgcode() == 1) {
                        StringBuilder reports = new StringBuilder();
                        for (DataSpamDetail.SpamInfo info : response.body().getSpamInfo()) {
                            reports.append(reports.length() == 0 ? "" : "\n\n").append(info.getUserName())
                                    .append("\n").append(info.getSpamReasonTitle());
                            if (!info.getFeedback().isEmpty()) {
                                reports.append("\n").append(info.getFeedback());
                            }
                        }
                        new AlertDialog.Builder(ActivitySpamableFeedListForAdmin.this)
                                .setMessage(reports.toString())
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    } else if (response.isSuccessful() && response.body().getMsgcode() == 0) {
                        // Code 0 shows the server's message instead of a dialog.
                        Utils.showToastShort("" + response.body().getMessage(), ActivitySpamableFeedListForAdmin.this);
                    } else if (response.isSuccessful()) {
                        // Any other code from a successful answer goes to the inherited
                        // sessionEnded.
                        sessionEnded(response.body().getMsgcode(), response.body().getMessage());
                    } else {
                        Utils.showToastShortForErrorOccured(ActivitySpamableFeedListForAdmin.this);
                    }
                } catch (Exception e) {
                    // A null body, or a report whose feedback is null, throws inside the loop and
                    // ends here.
                    e.printStackTrace();
                    Utils.showToastShortForErrorOccured(ActivitySpamableFeedListForAdmin.this);
                }
            }

            @Override
            public void onFailure(Call<DataSpamDetail> call, Throwable t) {
                Utils.HideProgressDialog();
                t.printStackTrace();
                Utils.showToastShortForErrorOccured(ActivitySpamableFeedListForAdmin.this);
            }
        });
    }
}
