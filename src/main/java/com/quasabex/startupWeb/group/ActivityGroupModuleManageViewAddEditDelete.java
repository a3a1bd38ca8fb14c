/*
 * Shows one module of a group with four permission rows (view, add, edit, delete), each labeled
 * with a member count fetched from the server. onCreate binds the views, reads the module and
 * group from intent extras and calls loadData, which checks the network and calls
 * fetchAccessCounts. That method sends an asynchronous Retrofit request whose callback fills the
 * counts or shows an error overlay depending on the returned msgcode. Pull-to-refresh repeats the
 * fetch, the error overlay retries through loadData, and each row or its manage link opens
 * GroupModuleMemberAccessAssign with a type string naming the permission. The pending call is kept
 * in a field so onDestroy can cancel it.
 */
package com.quasabex.startupWeb.group;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import customclass.GlideApp;

import database.SqliteDB;

import de.hdodenhof.circleimageview.CircleImageView;

import model.CountOfModuleAccessModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityGroupModuleManageViewAddEditDelete extends AppCompatActivity implements View.OnClickListener
{
    private Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private SqliteDB db;
    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView errorHeaderText, errorDescText, tapToRetryText, moduleNameText, moduleDescText, viewAccessText, viewAccessMemberText, manageViewText, addAccessText, addAccessMemberText, manageAddText, editAccessText, editAccessMemberText, manageEditText, moduleText, deleteAccessText, deleteAccessMemberText, manageDeleteText;
    private CircleImageView moduleImage;
    private RelativeLayout viewAccessLayout, addAccessLayout, editAccessLayout, deleteAccessLayout;

    private String moduleName = "", groupName = "", shortDesc = "", imageUrl = "";
    /**
     * These ids default to 0 when the extras lack them, and they are sent as-is in the count
     * request and the access-assign intent.
     */
    private int groupId = 0, moduleId = 0, catModuleId = 0;

    private SharedPreferences prefs;
    private String userId = "", accessToken = "", langCode = "";
    /**
     * Holds the request most recently started by fetchAccessCounts so onDestroy can cancel it;
     * each fetch overwrites it.
     */
    private Call<CountOfModuleAccessModel> countCall = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
            db = SqliteDB.getInstance(this);

            // The shared static language map is filled from SQLite only when empty, with column 0
            // as the int key and column 1 as the text. A failure is only printed, after which
            // labels fall back to "".
            if (Appconstant.localLanguageList.size() <= 0)
            {
                Appconstant.localLanguageList.clear();
                try
                {
                    Cursor cursor = db.ShowTableLngStrList();
                    if (cursor.getCount() > 0)
                    {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast())
                        {
                            Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                            cursor.moveToNext();
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            setContentView(R.layout.activity_group_module_manage_view_add_edit_delete);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            loaderView = findViewById(R.id.relative_loader);
            errorView = findViewById(R.id.relative_error);

            errorImage = (ImageView) findViewById(R.id.imgErrorImage);
            errorHeaderText = (TextView) findViewById(R.id.txtHeadetText);
            errorDescText = (TextView) findViewById(R.id.txtDesc);
            tapToRetryText = (TextView) findViewById(R.id.txtTapToRetry);


            moduleText = (TextView) findViewById(R.id.txtModuleText);

            moduleImage = (CircleImageView) findViewById(R.id.imgModule);
            moduleNameText = (TextView) findViewById(R.id.txtModuleName);
            moduleDescText = (TextView) findViewById(R.id.txtDescasdf);

            viewAccessText = (TextView) findViewById(R.id.txtModuleViewAcces);
            viewAccessMemberText = (TextView) findViewById(R.id.txtModuleViewAccesMember);
            manageViewText = (TextView) findViewById(R.id.txtManageView);

            addAccessText = (TextView) findViewById(R.id.txtModuleAddAcces);
            addAccessMemberText = (TextView) findViewById(R.id.txtModuleAddAccesMember);
            manageAddText = (TextView) findViewById(R.id.txtManageAdd);

            editAccessText = (TextView) findViewById(R.id.txtModuleEditAcces);
            editAccessMemberText = (TextView) findViewById(R.id.txtModuleEditAccesMember);
            manageEditText = (TextView) findViewById(R.id.txtManageEdit);

            deleteAccessText = (TextView) findViewById(R.id.txtModuleDeleteAcces);
            deleteAccessMemberText = (TextView) findViewById(R.id.txtModuleDeleteAccesMember);
            manageDeleteText = (TextView) findViewById(R.id.txtManageDelete);

            viewAccessLayout = (RelativeLayout) findViewById(R.id.relativeModuleAccess);
            addAccessLayout = (RelativeLayout) findViewById(R.id.relativeModuleAddAcces);
            editAccessLayout = (RelativeLayout) findViewById(R.id.relativelModuleEditAcces);
            deleteAccessLayout = (RelativeLayout) findViewById(R.id.relativelModuleDeleteAcces);

            // These placeholders remain until a response with msgcode 1 overwrites them; an error
            // or other code leaves them showing.
            viewAccessMemberText.setText("Loading...");
            addAccessMemberText.setText("Loading...");
            editAccessMemberText.setText("Loading...");
            deleteAccessMemberText.setText("Loading...");

            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
            refreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

            viewAccessText.setText(Appconstant.localLanguageList.get(149, ""));
            addAccessText.setText(Appconstant.localLanguageList.get(150, ""));
            editAccessText.setText(Appconstant.localLanguageList.get(151, ""));
            deleteAccessText.setText(Appconstant.localLanguageList.get(152, ""));
            // All four manage links use the same text key, 113.
            manageViewText.setText(Appconstant.localLanguageList.get(113, ""));
            manageAddText.setText(Appconstant.localLanguageList.get(113, ""));
            manageEditText.setText(Appconstant.localLanguageList.get(113, ""));
            manageDeleteText.setText(Appconstant.localLanguageList.get(113, ""));
            moduleText.setText(Appconstant.localLanguageList.get(1068, ""));

            Bundle extras = getIntent().getExtras();
            // finish only schedules the close and does not leave onCreate, so without extras the
            // rest of setup still runs with the empty and zero defaults above.
            if (extras != null)
            {
                moduleName = extras.getString("name");
                shortDesc = extras.getString("short_desc");
                imageUrl = extras.getString("image");

                moduleId = extras.getInt("module_id", 0);
                groupId = extras.getInt("group_id", 0);
                catModuleId = extras.getInt("cat_module_id", 0);
                groupName = extras.getString("group_name", "");
            }
            else
            {
                finish();
            }

            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            actionBar.setTitle("" + groupName);
            // Preferences are read from the application context under the same file name and keys
            // as elsewhere; missing user id and token default to "x", and the language to "en".
            prefs = ActivityGroupModuleManageViewAddEditDelete.this.getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            langCode = prefs.getString("extra_current_lngcode", "en");

            moduleNameText.setText(moduleName);
            moduleDescText.setText(shortDesc);
            // One drawable serves as placeholder, error and fallback, so a null or failing image
            // URL shows the default post image.
            GlideApp.with(this)
                    .load(imageUrl).placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(moduleImage);

            // Refresh does not show the full-screen loader; the spinner is cleared by onResponse
            // or onFailure, or straight away here when there is no network.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    refreshLayout.setRefreshing(true);
                    if (!Utils.isNetworkAvailable(ActivityGroupModuleManageViewAddEditDelete.this))
                    {
                        refreshLayout.setRefreshing(false);
                        Utils.ShowLongSnakeBarForFeedList(ActivityGroupModuleManageViewAddEditDelete.this, 1);
                    }
                    Handler handler = new Handler();
                    // The runnable runs later on the main thread, after this listener returns, and
                    // checks the network again before fetching, so the request starts only when a
                    // connection is present at that moment.
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (Utils.isNetworkAvailable(ActivityGroupModuleManageViewAddEditDelete.this))
                            {
                                fetchAccessCounts();
                            }
                            else
                            {
                                Utils.ShowLongSnakeBarForFeedList(ActivityGroupModuleManageViewAddEditDelete.this, 1);
                            }
                        }
                    });
                }
            });

            // The first fetch starts before the click listeners are attached; because the callback
            // is asynchronous it cannot arrive before onCreate finishes.
            loadData();
            // Tapping the error overlay retries the full load through onClick's relative_error
            // case.
            errorView.setOnClickListener(this);
            manageViewText.setOnClickListener(this);
            manageAddText.setOnClickListener(this);
            manageEditText.setOnClickListener(this);
            manageDeleteText.setOnClickListener(this);

            viewAccessLayout.setOnClickListener(this);
            addAccessLayout.setOnClickListener(this);
            editAccessLayout.setOnClickListener(this);
            deleteAccessLayout.setOnClickListener(this);
    }

    private void loadData()
    {
            // With a network the overlay is hidden and the loader replaces the content until the
            // callback makes the refresh layout visible again; without one, only the type 1 error
            // is shown and no request is sent.
            if (Utils.isNetworkAvailable(this))
            {
                hideError();
                loaderView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                fetchAccessCounts();
            }
            else
            {
                showError(1, "");
            }
    }

    /**
     * errorType selects the text and image: 1 for no connection, 2 for a failed request or parse,
     * and 3 for the server's own message in msg. Any other value changes only the retry text
     * before showing the overlay.
     */
    private void showError(int errorType, String msg)
    {
            tapToRetryText.setText(Appconstant.localLanguageList.get(197, ""));
            if (errorType == 1)
            {
                errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
                errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
                errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
            }
            else if (errorType == 2)
            {
                errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
                errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
                errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
            }
            else if (errorType == 3)
            {
                // Type 3 hides the header because the server message is shown alone; types 1 and 2
                // set the header text but do not change its visibility.
                errorHeaderText.setVisibility(View.GONE);
                errorDescText.setText(msg);
                errorImage.setImageResource(R.drawable.img_no_found_common_all);
            }
            errorView.setVisibility(View.VISIBLE);
    }

    private void hideError()
    {
        // Only the overlay is hidden; the loader and content visibility are set by the callers.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow is routed to onBackPressed, so it behaves exactly like the system
        // back key.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final void fetchAccessCounts()
    {
        // The header value is computed from the string concatenation of user id, token, group id,
        // module id and language, in that order, with ints written in decimal: "u1" + "tok" + 5 +
        // 7 + "en" gives "u1tok57en". Changing the order or any parameter changes the header sent.
        countCall = APIclient.getClient().create(QuasabexAPI.class)
                .GetCountsofModuleAccess(Utils.calculateHeader(userId + accessToken + groupId + moduleId + langCode), userId, accessToken, langCode, groupId, moduleId);

        countCall.enqueue(new Callback<CountOfModuleAccessModel>()
        {
            @Override
            public void onResponse(Call<CountOfModuleAccessModel> call, Response<CountOfModuleAccessModel> response)
            {
                // The loader is hidden on every response, before the body is examined.
                loaderView.setVisibility(View.GONE);
                try
                {
                    if (response.isSuccessful())
                    {
                        // Any exception while reading the body, including a null body, is caught
                        // below and shown as a type 2 error. msgcode 1 fills the counts, 0 shows
                        // the server message, 99 hands off to Utils.UserPrefLogout, and 100 forces
                        // a restart; any other code only resets the spinner and content visibility
                        // below.
                        if (response.body().getMsgcode() == 1)
                        {
                            hideError();
                            // Each row reads as the count, a space and the label for key 153: a
                            // view count of 3 shows "3 " followed by that label.
                            viewAccessMemberText.setText(response.body().getViewAccessCount()+" "+ Appconstant.localLanguageList.get(153,""));
                            addAccessMemberText.setText(response.body().getAddAccessCount()+" "+ Appconstant.localLanguageList.get(153,""));
                            editAccessMemberText.setText(response.body().getEditAccessCount()+" "+ Appconstant.localLanguageList.get(153,""));
                            deleteAccessMemberText.setText(response.body().getDeleteAccessCount()+" "+ Appconstant.localLanguageList.get(153,""));
                        }
                        else if(response.body().getMsgcode() == 0)
                        {
                            showError(3, response.body().getMessage());
                        }
                        else if (response.body().getMsgcode() == 99)
                        {
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if (response.body().getMsgcode() == 100)
                        {
                            Utils.showToastShort(response.body().getMessage(),ActivityGroupModuleManageViewAddEditDelete.this);
                            // Every key in this preference file is cleared, including user id and
                            // token, before the splash screen is started in a new task that
                            // replaces the current one.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityGroupModuleManageViewAddEditDelete.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        showError(2, "");
                    }
                }
                catch (Exception e)
                {
                    showError(2, "");
                    e.printStackTrace();
                }
                // This runs after every outcome, including caught exceptions, so the spinner
                // always stops and the content returns, even while an error overlay is showing.
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<CountOfModuleAccessModel> call, Throwable t)
            {
                // Cancellation from onDestroy also arrives here; skipping canceled calls avoids
                // touching views of an activity that is being destroyed.
                if (!call.isCanceled())
                {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null)
                    {
                        loaderView.setVisibility(View.GONE);
                    }
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // The intent and its shared extras are built for every click, but it is started only by
        // the row and manage cases; the error overlay case just reloads.
        Intent acess = new Intent(this, GroupModuleMemberAccessAssign.class);
        acess.putExtra("group_id", groupId);
        acess.putExtra("module_id", moduleId);
        acess.putExtra("module_name", moduleName);

        switch (v.getId())
        {
            case R.id.relative_error:
            {
                loadData();
                break;
            }
            // The manage text and its row open the same screen; the "type" extra tells
            // GroupModuleMemberAccessAssign which permission to edit, for example
            // "is_view_access".
            case R.id.txtManageView:
            case R.id.relativeModuleAccess:
            {
                acess.putExtra("type", "is_view_access");
                startActivity(acess);
                break;
            }
            case R.id.txtManageAdd:
            case R.id.relativeModuleAddAcces:
            {
                acess.putExtra("type", "is_post_add_access");
                startActivity(acess);
                break;
            }
            case R.id.txtManageEdit:
            case R.id.relativelModuleEditAcces:
            {
                acess.putExtra("type", "is_post_edit_access");
                startActivity(acess);
                break;
            }
            case R.id.txtManageDelete:
            case R.id.relativelModuleDeleteAcces:
            {
                acess.putExtra("type", "is_post_delete_access");
                startActivity(acess);
                break;
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Cancelling makes Retrofit report the call through onFailure with isCanceled true, which
        // the callback ignores.
        if (countCall != null)
        {
            countCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Sets the exit animation for leaving this screen, the reverse of the open pair chosen in
        // onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
