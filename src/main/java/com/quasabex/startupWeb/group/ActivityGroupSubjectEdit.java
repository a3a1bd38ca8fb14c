/*
 * Loads a group's post types from the server into a list screen and sends the user's selection
 * back as JSON. onCreate fills the shared localized-string map from the local database if it is
 * empty, reads the group from the intent extras and the credentials from preferences, attaches the
 * adapter to the postTypes list, and calls refresh to fetch the types. A row click of view type 0
 * sets hasChanges. Saving, either from the save button or from the "yes" answer in the back-press
 * confirmation, runs saveSubjects and then submitSubjects. Both server calls handle message codes
 * 99 and 100 by logging the user out.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupSubjectEdit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.group.DataGroupPostTypeEdit;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The activity is the click listener for its own views and the listener for the unsaved-changes
 * confirmation dialog.
 */
public class ActivityGroupSubjectEdit extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner
{
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SharedPreferences prefs;
    private SqliteDB database;
    private View loaderView,errorView;
    private ImageView errorImage,guideInfoImage;
    private TextView headerText,errorDescription,retryText,saveButton,headerInfoText;
    private String userId="", accessToken="", languageCode="";
    String spareText = "", spareLabel = "";

    private AdapterGroupSubjectEdit adapter;
    /**
     * The adapter is given this same list instance and is refreshed with notifyDataSetChanged, so
     * the list must be changed in place (clear and addAll) rather than reassigned.
     */
    private ArrayList<DataGroupPostTypeEdit.AllPostType> postTypes = new ArrayList<>();
    /**
     * Kept in a field so that onDestroy can cancel a fetch that is still running.
     */
    private Call<DataGroupPostTypeEdit> postTypeCall;
    private Call<SimpleMsgModel> saveCall;
    /**
     * Stays 0 when no extras arrive, and fetchPostTypes does nothing while it is 0.
     */
    private int groupId = 0;
    private String groupName = "", groupRole = "";
    /**
     * Set only by the item click listener and never reset here; onBackPressed reads it to decide
     * whether to ask before leaving.
     */
    private boolean hasChanges = false;
    /**
     * Built by saveSubjects and read by submitSubjects, both for the form part and for the header
     * hash, so saveSubjects must run first.
     */
    private JSONObject postSubjectsJson;
    private JSONArray postSubjectsArray;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        database = SqliteDB.getInstance(this);
        // The localized strings are cached in a shared map keyed by integer id. It is loaded from
        // the database only when empty, so later screens reuse it without another query.
        if (Appconstant.localLanguageList.size() <= 0)
        {
            Appconstant.localLanguageList.clear();
            try
            {
                // Column 0 is read as the integer key and column 1 as the text. If the query
                // throws, the exception is only printed, the map stays empty and every label set
                // below becomes "".
                Cursor cdata = database.ShowTableLngStrList();
                if(cdata.getCount()>0)
                {
                    cdata.moveToFirst();
                    while(!cdata.isAfterLast())
                    {
                        Appconstant.localLanguageList.put(cdata.getInt(0), cdata.getString(1));
                        cdata.moveToNext();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_group_subject_edit);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.memberRecyclerView);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);

        errorImage = (ImageView) findViewById(R.id.imgErrorImage);

        headerText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescription = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        saveButton = (TextView) findViewById(R.id.txtSave);
        headerInfoText = (TextView) findViewById(R.id.txtHeaderInfoText);
        guideInfoImage = (ImageView) findViewById(R.id.imgGuideInfo);

        // Each label is looked up by numeric id with "" as the fallback, so a missing id gives
        // blank text, not an exception.
        saveButton.setText(Appconstant.localLanguageList.get(146, ""));
        headerInfoText.setText(Appconstant.localLanguageList.get(381, ""));

        // Kept as a field so onBackPressed can pass this activity to the confirmation dialog as
        // the callback.
        dialogListener = this;

        // get and set data from previous activity
        Bundle receivedDataBundle = getIntent().getExtras();
        // Without extras, finish is requested but onCreate still runs to the end; groupName stays
        // "" for the title and groupId stays 0, so no fetch is made.
        if(receivedDataBundle!=null)
        {
            groupId = receivedDataBundle.getInt("group_id");
            groupName = receivedDataBundle.getString("group_name");
            groupRole = receivedDataBundle.getString("group_role");
        }
        else
        {
            finish();
        }
        getSupportActionBar().setTitle(groupName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // get and set data from previous activity

        layoutManager = new SafeLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // "x" is stored when no user id or token has been saved; those values are sent to the
        // server as they are.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The adapter starts on the empty list; rows appear once fetchPostTypes fills postTypes
        // and notifies it.
        adapter = new AdapterGroupSubjectEdit(this, postTypes);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new AdapterGroupSubjectEdit.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, int view_type)
            {
                // Guards against clicks delivered for a row that no longer has an adapter
                // position.
                if (position != RecyclerView.NO_POSITION)
                {
                    switch (view_type)
                    {
                        // Only view type 0 counts as a change; any other type is ignored.
                        case 0:
                            hasChanges = true;
                            break;
                    }
                }
            }
        });

        saveButton.setOnClickListener(this);
        headerInfoText.setOnClickListener(this);
        guideInfoImage.setOnClickListener(this);
        errorView.setOnClickListener(this);

        // Starts the first load, which shows either the loader or the no-internet error.
        refresh();
    }

    /*
    * method for refresh
    * */

    private void refresh()
    {
        // Online: hide any error, show the loader and fetch. Offline: show error type 1. Tapping
        // the error view calls this again to retry.
        if(Utils.isNetworkAvailable(this))
        {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchPostTypes();
        }
        else
        {
            showError(1, "");
        }
    }

    /*
    * method for show error
    * */
    private void showError(int _type, String _msg)
    {
        // Type 1 is no internet, type 2 is a failed or unreadable response, and type 3 shows the
        // server's own message in place of a header and is used for an empty list or msgcode 0.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));

        if(_type==1) // for no internet
        {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }
        else if(_type==2) // for unable to connect
        {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else if(_type==3) // for no record found custom msg
        {
            headerText.setVisibility(View.GONE);
            errorDescription.setText(_msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /*
    * method for hide error
    * */
    private void hideError()
    {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The whole error view acts as the retry button.
            case R.id.relative_error:
                refresh();
                break;

            case R.id.txtSave:
                // The button is disabled to block a second submit while one is pending. It is
                // enabled again whenever the save does not go through.
                saveButton.setClickable(false);
                saveButton.setEnabled(false);
                saveSubjects();
                break;

            case R.id.imgGuideInfo:
                // Shows the guide dialog with the logo and three localized strings (ids 382–384).
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(382,""), Appconstant.localLanguageList.get(383,""), Appconstant.localLanguageList.get(384,""));
                break;
        }
    }

    /**
     * Builds a body such as
     * {"post_type":[{"post_type_id":4,"is_selected":1},{"post_type_id":9,"is_selected":0}]} from
     * the current items, then submits it if online. An empty postTypes list gives
     * {"post_type":[]}.
     */
    private void saveSubjects()
    {
        try
        {
            // New objects are created on each call, so a second save after a failure does not
            // append to the previous array.
            postSubjectsJson = new JSONObject();
            postSubjectsArray = new JSONArray();

            for(int i=0; i<postTypes.size(); i++)
            {
                JSONObject post_type_data = new JSONObject();
                post_type_data.put("post_type_id", postTypes.get(i).getPostTypeId());
                post_type_data.put("is_selected", postTypes.get(i).getIsSelected());
                postSubjectsArray.put(post_type_data);
            }

            postSubjectsJson.put("post_type", postSubjectsArray);

            // When offline the request is not sent, and the button is enabled again so the user
            // can retry.
            if(Utils.isNetworkAvailable(this))
            {
                submitSubjects();
            }
            else
            {
                Utils.showToastShortForNoInternet(this);
                saveButton.setClickable(true);
                saveButton.setEnabled(true);
            }
        }
        catch(Exception e)
        {
            // A JSON build failure is only printed; the button is enabled again so the save can be
            // retried.
            e.printStackTrace();
            saveButton.setClickable(true);
            saveButton.setEnabled(true);
        }
    }

    private ConfirmationDialogListner dialogListener;

    private LinearLayoutManager layoutManager;

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow goes through onBackPressed, so the unsaved-changes check also
            // applies to it.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /*
    * method for submit new subject accesses
    * */
    private void submitSubjects()
    {
        // Sends the selection as multipart form fields together with the credentials, language and
        // group id, while a progress dialog is shown.
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this,Appconstant.localLanguageList.get(950,""));

        MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
        requestBuilder.setType(MultipartBody.FORM);
        requestBuilder.addFormDataPart("userId", userId);
        requestBuilder.addFormDataPart("accessToken", accessToken);
        requestBuilder.addFormDataPart("lngcode", languageCode);
        requestBuilder.addFormDataPart("group_id",String.valueOf(groupId));
        requestBuilder.addFormDataPart("post_subjects", postSubjectsJson.toString());
        MultipartBody formBody = requestBuilder.build();

        QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
        // The header value is computed from userId + accessToken + JSON text + groupId
        // concatenated in this order, which differs from the order used in fetchPostTypes. For
        // example, groupId 7 is appended as the text "7" after the JSON.
        saveCall = api.SendPostTypeAccesses(Utils.calculateHeader(userId+accessToken+postSubjectsJson.toString()+groupId), formBody);
        saveCall.enqueue(new Callback<SimpleMsgModel>()
        {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response)
            {
                // The progress dialog is hidden before the body is read, so it also closes when
                // the handling below throws.
                Utils.HideProgressDialog();
                try
                {
                    if (response.isSuccessful())
                    {
                        // msgcode 1 means saved: show the message and close. 0 means rejected:
                        // enable the button again and show the message. 99 and 100 log the user
                        // out.
                        if(response.body().getMsgcode()==1)
                        {
                            Utils.showToastShort(response.body().getMessage()+"", ActivityGroupSubjectEdit.this);
                            finish();
                        }
                        else if(response.body().getMsgcode()==0)
                        {
                            saveButton.setClickable(true);
                            saveButton.setEnabled(true);
                            Utils.showToastShort(response.body().getMessage()+"", ActivityGroupSubjectEdit.this);
                        }
                        else if(response.body().getMsgcode()==99)
                        {
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if(response.body().getMsgcode()==100)
                        {
                            Utils.showToastShort(response.body().getMessage(), ActivityGroupSubjectEdit.this);
                            // Clears every key in this preference file, including the stored
                            // credentials. The splash screen is then started with CLEAR_TASK and
                            // NEW_TASK so no earlier screen stays on the back stack.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityGroupSubjectEdit.this,SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        // A non-2xx HTTP status is handled like a failed save: the button is
                        // enabled again and a generic error is shown.
                        saveButton.setClickable(true);
                        saveButton.setEnabled(true);
                        Utils.showToastShortForErrorOccured(ActivityGroupSubjectEdit.this);
                    }
                }
                catch (Exception e)
                {
                    // Any exception while reading the response body lands here and is handled like
                    // a failed save.
                    e.printStackTrace();
                    saveButton.setClickable(true);
                    saveButton.setEnabled(true);
                    Utils.showToastShortForErrorOccured(ActivityGroupSubjectEdit.this);
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t)
            {
                Utils.HideProgressDialog();
                // The button is enabled again even for a cancelled call, but the error toast is
                // shown only when the call was not cancelled.
                saveButton.setClickable(true);
                saveButton.setEnabled(true);
                if(!call.isCanceled())
                {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(ActivityGroupSubjectEdit.this);
                }
            }
        });
    }

    /*
    * method for fetch post types
    * */
    private void fetchPostTypes()
    {
        // No request is made for groupId 0.
        if(groupId==0) return;
        QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
        // Here the header hash is taken over userId + accessToken + groupId + languageCode.
        postTypeCall = api.GetGroupPostType(Utils.calculateHeader(userId+accessToken+groupId+languageCode), userId, accessToken, languageCode, groupId);
        postTypeCall.enqueue(new Callback<DataGroupPostTypeEdit>()
        {
            @Override
            public void onResponse(Call<DataGroupPostTypeEdit> call, Response<DataGroupPostTypeEdit> response)
            {
                // The loader is hidden before any branch, so it disappears on success and on every
                // error.
                loaderView.setVisibility(View.GONE);
                try
                {
                    if (response.isSuccessful())
                    {
                        if(response.body().getMsgcode()==1)
                        {
                            // An empty list is shown as error type 3 with the server's message;
                            // postTypes keeps its earlier contents in that case.
                            if(response.body().getAllPostTypes().size()>0)
                            {
                                postTypes.clear();
                                postTypes.addAll(response.body().getAllPostTypes());
                                adapter.notifyDataSetChanged();
                            }
                            else
                            {
                                showError(3, response.body().getMessage());
                            }
                        }
                        else if(response.body().getMsgcode()==0)
                        {
                            // query failed
                            showError(3, response.body().getMessage());
                        }
                        else if(response.body().getMsgcode()==99)
                        {
                            // Logout for code 99 is left to Utils.UserPrefLogout; this screen does
                            // not finish itself here.
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if(response.body().getMsgcode()==100)
                        {
                            Utils.showToastShort(response.body().getMessage(), ActivityGroupSubjectEdit.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityGroupSubjectEdit.this,SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        // query failed
                        showError(2, "");
                    }
                }
                catch(Exception e)
                {
                    // in case of exceptions
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupPostTypeEdit> call, Throwable t)
            {
                // A cancelled call comes from onDestroy, so the views are left alone; the error
                // and the loader change only for real failures.
                if(!call.isCanceled())
                {
                    t.printStackTrace();
                    showError(2, "");
                    if(loaderView!=null) loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // Cancelling here sends the callback to onFailure with isCanceled true, which skips the
        // view updates.
        if(postTypeCall!=null)postTypeCall.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Sets the transition animation for leaving, the reverse pair of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed()
    {
        // With unsaved changes the user is asked first; without them the activity closes normally.
        if(hasChanges)
        {
            // Request code 0 here must match the requestCode checked in
            // DialogConfirmationClickAction.
            Utils.DialogForConfirmationRequest(this, 0, "", Appconstant.localLanguageList.get(855, ""), Appconstant.localLanguageList.get(327,""), Appconstant.localLanguageList.get(328,""), 0, dialogListener);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void DialogConfirmationClickAction(boolean isYes, int requestCode)
    {
        // "Yes" saves the selection when online and only shows a toast when offline, so the screen
        // stays open; "no" closes without saving.
        if(requestCode==0)
        {
            if(isYes)
            {
                if(Utils.isNetworkAvailable(this))
                {
                    saveSubjects();
                }
                else
                {
                    Utils.showToastShortForNoInternet(this);
                }
            }
            else
            {
                finish();
            }
        }
    }

    // layout manager that ignores IndexOutOfBoundsException
    // thrown by the RecyclerView while laying out children
    final class SafeLayoutManager extends LinearLayoutManager {
        SafeLayoutManager(Context context){ super(context); }
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Only IndexOutOfBoundsException is caught, and that layout pass is dropped; any other
            // exception still propagates.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
