/*
 * Resolves an incoming Firebase Dynamic Link and routes it by its path. Only http links to the
 * expected host are handled. With three or more path segments, the first segment picks group or
 * portfolio and the next two are passed on as the unique id and the random value; with fewer
 * segments it falls back to the splash screen. A signed-out user, marked by the default user id
 * "x", has the invite saved in the startweb_invite_pref preferences and is sent to the splash
 * screen, while a signed-in user goes straight to the join screen.
 */
package com.quasabex.startupWeb.allother;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appinvite.FirebaseAppInvite;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.group.ActivityForJoinGroupFromLink;
import com.quasabex.startupWeb.portfolio.ActivityForJoinPortfolioFromLink;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkActivity extends AppCompatActivity {

    private String scheme = "";
    private String host = "";
    /**
     * Filled from the parsed link; index 0 is the keyword, index 1 the unique id and index 2 the
     * random value.
     */
    private List<String> pathSegments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deeplink_activity);

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();

                            FirebaseAppInvite invite = FirebaseAppInvite.getInvitation(pendingDynamicLinkData);
                            if (invite != null) {
                                invite.getInvitationId();
                            }
                            if (deepLink != null) {
                                // get url parts
                                scheme = deepLink.getScheme();
                                host = deepLink.getHost();
                                pathSegments = deepLink.getPathSegments();

                                // The comparison is exact and case-sensitive, so https links or
                                // any other host fall through without routing.
                                if (scheme.equals("http") && host.equals("links.example")) {
                                    // More than two segments are needed because indexes 1 and 2
                                    // are read below; for example, a path of keyword, abc123, xyz
                                    // gives unique id abc123 and random value xyz.
                                    if (pathSegments.size() > 2) {
                                        SharedPreferences pref = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
                                        // The "x" default stands for no stored user id and is
                                        // treated as signed out.
                                        String user_id = pref.getString("extra_user_id", "x");
                                        if (pathSegments.get(0).equals(getString(R.string.quasabex_group_keyword))) {
                                            if (user_id.equalsIgnoreCase("x")) {
                                                SharedPreferences invite_pref = getApplicationContext().getSharedPreferences("startweb_invite_pref", MODE_PRIVATE);
                                                // The invite type, unique id and random value are
                                                // saved under fixed keys before the splash screen
                                                // starts, each applied as a separate edit; the
                                                // portfolio branch reuses the invite_group_unique
                                                // key for its id.
                                                invite_pref.edit().putString("invite_type", "group").apply();
                                                invite_pref.edit().putString("invite_group_unique", pathSegments.get(1)).apply();
                                                invite_pref.edit().putString("invite_random", pathSegments.get(2)).apply();
                                                // finish is called before startActivity, so this
                                                // activity is removed and the splash screen replaces
                                                // it.
                                                finish();
                                                startActivity(new Intent(DeepLinkActivity.this, SplashScreenActivity.class));
                                            } else {
                                                Intent groupJoinIntent = new Intent(DeepLinkActivity.this, ActivityForJoinGroupFromLink.class);
                                                // Signed-in users skip the splash; the join screen
                                                // receives group_unique and random, and this
                                                // activity stays in the back stack.
                                                groupJoinIntent.putExtra("group_unique", pathSegments.get(1));
                                                groupJoinIntent.putExtra("random", pathSegments.get(2));
                                                startActivity(groupJoinIntent);
                                            }

                                        } else if (pathSegments.get(0).equals(getString(R.string.quasabex_portfolio_keyword))) {
                                            if (user_id.equalsIgnoreCase("x")) {
                                                SharedPreferences invite_pref = getApplicationContext().getSharedPreferences("startweb_invite_pref", MODE_PRIVATE);
                                                invite_pref.edit().putString("invite_type", "portfolio").apply();
                                                invite_pref.edit().putString("invite_group_unique", pathSegments.get(1)).apply();
                                                invite_pref.edit().putString("invite_random", pathSegments.get(2)).apply();
                                                finish();
                                                startActivity(new Intent(DeepLinkActivity.this, SplashScreenActivity.class));
                                            } else {
                                                Intent groupJoinIntent = new Intent(DeepLinkActivity.this, ActivityForJoinPortfolioFromLink.class);
                                                // Same extras as the group branch, except that the
                                                // id key is portfolio_unique.
                                                groupJoinIntent.putExtra("portfolio_unique", pathSegments.get(1));
                                                groupJoinIntent.putExtra("random", pathSegments.get(2));
                                                startActivity(groupJoinIntent);
                                            }
                                        } else if (pathSegments.get(0).equals(getString(R.string.quasabex_app_download_keyword))) {
                                            pathSegments.size();
                                        }
                                    } else {
                                        finish();
                                        startActivity(new Intent(DeepLinkActivity.this, SplashScreenActivity.class));
                                    }
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {


                    }
                });
    }
}
