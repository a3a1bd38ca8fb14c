/*
 * Handles a group invite link: it takes the group identifier and random code from the launching
 * intent, makes sure the shared localized string cache is filled from the local database, and
 * sends a join request to the server with the credentials stored in shared preferences. The
 * server's message code and returned role pick what follows: a join or follow detail screen, the
 * group details screen, a logout, or a restart at the splash screen after preferences are wiped.
 * Failed or unreadable responses open a retry dialog with code 0, and its positive answer comes
 * back through DialogClickAction, which repeats the request. The activity finishes itself before
 * starting each screen it opens.
 */
package com.quasabex.startupWeb.group;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import listener.ServerDialogListner;

import model.group.DataGroupDeeplinkValidation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityForJoinGroupFromLink extends AppCompatActivity
        implements View.OnClickListener, ServerDialogListner {

    private RelativeLayout generatingQrLayout;
    private TextView waitingText, backToDashboardText, errorText;

    private String groupUnique = "", randomCode = "" ;
    /**
     * Filled from shared preferences in onCreate, with "x" for missing credentials and "en" for a
     * missing language code.
     */
    private String userId = "", accessToken = "", languageCode = "";

    private SqliteDB database;
    private SharedPreferences prefs;
    /**
     * Holds this activity so that Utils dialogs can report their button choice back to
     * DialogClickAction.
     */
    private ServerDialogListner dialogListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_join_from_link);

        database = SqliteDB.getInstance(this);
        // The cache is loaded from the database only when it is empty, so later screens reuse
        // whatever is already there.
        if (Appconstant.localLanguageList.size() <= 0){
            Appconstant.localLanguageList.clear();
            try {
                // Each row maps a string id in column 0 to its text in column 1.
                Cursor c = database.ShowTableLngStrList();
                if (c.getCount() > 0){
                    c.moveToFirst();
                    while (!c.isAfterLast()){
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            }catch (Exception e){
                // A database failure leaves the cache partly or fully empty, and the labels below
                // then fall back to empty text.
                e.printStackTrace();
            }
        }

        dialogListener = this;
        Bundle extras = getIntent().getExtras();
        // Without extras there is no group to join, so the activity closes at once.
        if (extras != null) {
            groupUnique = extras.getString("group_unique");
            randomCode = extras.getString("random");

            generatingQrLayout = findViewById(R.id.relativeGeneratingQr);

            waitingText = findViewById(R.id.txtWaiting);
            backToDashboardText = findViewById(R.id.txtBackToDashboard);
            errorText = findViewById(R.id.txtErrorText);
            // The lookup returns the empty default when the id was not loaded into the cache.
            waitingText.setText(Appconstant.localLanguageList.get(743, ""));
            backToDashboardText.setText(Appconstant.localLanguageList.get(744, ""));

            //get prefs values
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");

            //join the group from the link on the server
            if (Utils.isNetworkAvailable(this)) {
                // The request is sent only when a network is present. Otherwise the no-connection
                // dialog with code 0 lets the user retry through DialogClickAction.
                joinGroupFromLink();
            } else {
                Utils.DialogForNoInternetConnected(this, 0, dialogListener);
            }
            backToDashboardText.setOnClickListener(this);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtBackToDashboard:
                // Closes this screen and then restarts the app flow at the splash screen.
                finish();
                startActivity(new Intent(this, SplashScreenActivity.class));
                break;
        }
    }

    private void joinGroupFromLink() {
        // The progress layout is hidden again only on message code 0 or on a network failure. The
        // success branches leave the activity instead.
        generatingQrLayout.setVisibility(View.VISIBLE);

        QuasabexAPI tapi = APIclient.getClient().create(QuasabexAPI.class);
        // The header input joins the same values in a fixed order: userId, accessToken,
        // randomCode, languageCode, groupUnique. For example, "7", "t", "r", "en" and "g" give
        // "7treng". Changing the order or a value changes the header.
        String header = Utils.calculateHeader(userId + accessToken + randomCode + languageCode + groupUnique);
        tapi.getGroupJoinFromLink(header, userId, accessToken, languageCode, randomCode, groupUnique).enqueue(new Callback<DataGroupDeeplinkValidation>() {
            @Override
            public void onResponse(Call<DataGroupDeeplinkValidation> call, Response<DataGroupDeeplinkValidation> response) {
                try {
                    if (response.isSuccessful()) {
                        // Message code 1 means joined, 0 means rejected with a message, 99 means
                        // logout, and 100 means restart after clearing preferences. Any other code
                        // does nothing, so the progress layout stays visible.
                        if (response.body().getMsgcode() == 1) {
                            // The role is compared without regard to case. Any role other than
                            // "new_user" goes to the group details screen.
                            if (response.body().getGroupRole().equalsIgnoreCase("new_user")) {
                                //new user
                                finish();
                                Intent intent = new Intent(ActivityForJoinGroupFromLink.this, ActivityGroupJoinFollowDetailView.class);
                                intent.putExtra("group_id", response.body().getGroupId());
                                intent.putExtra("group_name", response.body().getGroupName());
                                // Clearing the task means that pressing Back on the next screen
                                // cannot return to this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                //old user
                                finish();
                                //redirect user in to the Group Details Activity
                                Intent intent = new Intent(ActivityForJoinGroupFromLink.this, MainActivityGroupDetails.class);
                                intent.putExtra("group_id", response.body().getGroupId());
                                intent.putExtra("group_name", response.body().getGroupName());
                                intent.putExtra("type", "notification");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            generatingQrLayout.setVisibility(View.GONE);
                            // The server's message is written into the error text, and a generic
                            // error toast is shown after it.
                            errorText.setText("" + response.body().getMessage());
                            Utils.showToastShortForErrorOccured(ActivityForJoinGroupFromLink.this);

                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityForJoinGroupFromLink.this);
                            // This wipes every stored preference, including the user id and token
                            // read in onCreate.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityForJoinGroupFromLink.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-successful HTTP status opens the same retry dialog that a network
                        // failure opens.
                        Utils.DialogForServerNotResponse(ActivityForJoinGroupFromLink.this, 0, true, dialogListener);
                    }
                } catch (Exception e) {
                    // Exceptions raised while reading the body, for example a missing body or
                    // role, also lead to the retry dialog.
                    e.printStackTrace();
                    Utils.DialogForServerNotResponse(ActivityForJoinGroupFromLink.this, 0, true, dialogListener);
                }
            }

            @Override
            public void onFailure(Call<DataGroupDeeplinkValidation> call, Throwable t) {
                generatingQrLayout.setVisibility(View.GONE);
                // A cancelled call hides the progress layout but shows no dialog.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.DialogForServerNotResponse(ActivityForJoinGroupFromLink.this, 0, true, dialogListener);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button acts like the Back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void DialogClickAction(int code, boolean yesFlag) {
        // Code 0 is the only dialog code this screen uses. A positive answer checks the network
        // again and then resends the request, while a negative answer leaves the screen as it is.
        if (code == 0) {
            if (yesFlag) {
                if (Utils.isNetworkAvailable(this)) {
                    joinGroupFromLink();
                } else {
                    Utils.DialogForNoInternetConnected(this, 0, dialogListener);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the transition set up in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
