/*
 * Shows one module feed post as a flip-through magazine. onCreate reads the launch extras, picks a
 * theme, wires the views and calls load(), which checks connectivity and then runs
 * requestDetails() against the server. On success the first page is a cover built from the post's
 * image, title, author and date, and text_one is split into text pages measured against a
 * TextView; all of them go into the pages list that the flip adapter reads. Failures show an error
 * view whose strings come from Appconstant.localLanguageList, and tapping that view retries
 * load(). Share and curl-reader actions reuse the text and extras stored from the response and the
 * launch intent.
 */
package com.quasabex.startupWeb.module;

import adapter.module.MagazineReaderPagerAdapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.List;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DataGroupModulePostDetails;
import model.module.MagazineReadeData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.emilsjolander.flipview.FlipView;

import util.APIclient;
import util.Appconstant;
import util.Pagination;
import util.QuasabexAPI;
import util.Utils;

public class ActivityModuleScreenDesignViewDetails3 extends AppCompatActivity implements View.OnClickListener {
    public static int AdPage = 0;
    private TextView tapToRetryText;
    /**
     * The adapter is built on this same list, so adding entries and calling notifyDataSetChanged
     * is what makes new pages appear in the flip view.
     */
    private List<Object> pages = new ArrayList<Object>();
    private MagazineReaderPagerAdapter pagerAdapter;
    /**
     * textOne stays empty until a response fills it, and the share action uses that to tell
     * whether data has arrived yet.
     */
    private String textOne = "", textTwo = "", title = "", type = "";
    private ImageView backImage, shareImage, curlPagerImage;
    private FlipView flipView;
    /**
     * Sent to the server either as the group id or as the page id, depending on isGroupPortfolio.
     */
    private int groupId = 0;
    /**
     * 0 selects the community theme and sends groupId as a group; any other value selects the
     * portfolio theme and sends groupId as a page.
     */
    private int isGroupPortfolio = 0;
    private LinearLayout bottomLayout;
    private TextView dummyTextView;
    private SharedPreferences preferences;
    private SqliteDB database;
    private Call<DataGroupModulePostDetails> call;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText;
    /**
     * Stays null if the extras are missing or carry no "model", and onCreate then closes the
     * screen before any view is wired to it.
     */
    private DataLocalForStoreModuleAndFeedDetails moduleData = null;
    private String userId = "", accessToken = "", langCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // finish() only schedules the close, so execution carries on; with no extras moduleData
        // stays null and the null check below returns before any request is made.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            type = extras.getString("_type");
            groupId = extras.getInt("group_id");
            moduleData = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
        } else {
            finish();
        }
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // layout picks it up.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_detail_3);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        tapToRetryText = findViewById(R.id.txtTapToRetry);

        flipView = findViewById(R.id.viewPager);
        backImage = findViewById(R.id.imgBack);
        shareImage = findViewById(R.id.imgShare);

        curlPagerImage = findViewById(R.id.imgCurlTextviewPager);
        bottomLayout = findViewById(R.id.linearBottomView);
        dummyTextView = findViewById(R.id.txtDummyMagazinetext);

        database = SqliteDB.getInstance(this);
        // localLanguageList is a static cache shared with other screens, so it is filled from
        // SQLite only when it is empty: column 0 is the string key and column 1 the text. A
        // failure only prints the trace, which can leave the list empty, and lookups then fall
        // back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            // Get All Language str text
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = database.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        // Checked after the cache fill, so a screen without a model still loads the language
        // strings before it closes.
        if (moduleData == null) {
            finish();
            return;
        }
        // Missing credentials fall back to "x" and the language to "en", so the request is still
        // sent rather than failing here.
        preferences = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = preferences.getString("extra_user_id", "x");
        accessToken = preferences.getString("extra_access_token", "x");
        langCode = preferences.getString("extra_current_lngcode", "en");

        //Initializing

        pagerAdapter = new MagazineReaderPagerAdapter(this, pages);
        // The adapter starts with an empty list and is filled by the response callback.
        flipView.setAdapter(pagerAdapter);
        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        curlPagerImage.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // Loading
        load();
    }

    /**
     * Called both on create and when the error view is tapped. It hides any earlier error and
     * shows the loader before the request starts.
     */
    private void load() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignViewDetails3.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            requestDetails();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * which selects the error case: 1 is no network, 2 is an HTTP or parse failure, and 3 shows
     * the server's message. The retry label is always set, and the view is shown after the switch
     * for every case.
     */
    private void showErrorState(int which, String message) {
        tapToRetryText.setText(Appconstant.localLanguageList.get(197, ""));
        switch (which) {
            case 1:
                headerText.setText(Appconstant.localLanguageList.get(191, ""));
                descText.setText(Appconstant.localLanguageList.get(192, ""));
                errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
                break;
            case 2:
                headerText.setText(Appconstant.localLanguageList.get(193, ""));
                descText.setText(Appconstant.localLanguageList.get(194, ""));
                errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
                break;
            case 3:
                // Case 3 hides the header, and nothing in this class makes it visible again, so a
                // later case 1 or 2 shows only the description.
                headerText.setVisibility(View.GONE);
                descText.setText(message);
                errorImage.setImageResource(R.drawable.img_no_found_common_all);
                break;
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Example: with isGroupPortfolio 0 and groupId 12, the call sends group 12 and page 0; with
     * any other value it sends group 0 and page 12.
     */
    private void requestDetails() {
        int mGroupId = 0;
        int mPageId = 0;
        if (isGroupPortfolio == 0) {
            mGroupId = groupId;
            mPageId = 0;
        } else {
            mPageId = groupId;
            mGroupId = 0;
        }
        // The key is plain concatenation: userId "u", token "t", feed 5 and data 9 give "ut59"
        // plus "2", that is "ut592". The trailing "2" matches the literal 2 passed in the call
        // below.
        String secretKey = userId + accessToken + moduleData.getFeed_id() + moduleData.getData_id() + "2";
        String hashKey = Utils.calculateHeader(secretKey);
        call = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(hashKey, userId, accessToken,
                langCode, moduleData.getFeed_id(), moduleData.getData_id(), mGroupId, 0, moduleData.getModuleId(),moduleData.getDesignId(), 2, mPageId,"");

        // Retrofit delivers these callbacks on the Android main thread, so they can touch the
        // views directly.
        call.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // Message codes: 1 means data is present, 0 or an empty list shows the
                        // server message, 99 leaves the screen as it is with the loader already
                        // hidden, and 100 signs the user out.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getFeedDetails().size() > 0) {
                                try {
                                    textOne = response.body().getFeedDetails().get(0).getText_one();
                                    textTwo = response.body().getFeedDetails().get(0).getText_two();
                                    title = response.body().getFeedDetails().get(0).getTitle();
                                    String img_Url=response.body().getFeedDetails().get(0).getImg_url();
                                    // The thumbnail reuses the main image URL, and the cover's
                                    // description reuses text_one.
                                    String thumb_url=response.body().getFeedDetails().get(0).getImg_url();
                                    String FullDesc=response.body().getFeedDetails().get(0).getText_one();
                                    String Maintitle=response.body().getFeedDetails().get(0).getTitle();
                                    String Maindate = response.body().getFeedDetails().get(0).getCreatedUnixDate() + "";
                                    // The cover is always the first entry, ahead of the text
                                    // pages, and is tagged with order "1".
                                    MagazineReadeData NModalData = new MagazineReadeData("", "", img_Url,thumb_url,FullDesc,response.body().getFeedDetails().get(0).getPostUserName(),Maintitle,Maindate,"1");
                                    pages.add(NModalData);
                                    // Pages are cut to fit the measuring TextView's width, height,
                                    // paint, line spacing and font padding. Example: if
                                    // pagination.size() is 3, pages ends up as the cover plus
                                    // three text pages ordered "1", "2" and "3".
                                    Pagination pagination = new Pagination(textOne, dummyTextView.getWidth(), dummyTextView.getHeight(), dummyTextView.getPaint(), dummyTextView.getLineSpacingMultiplier(), dummyTextView.getLineSpacingExtra(), dummyTextView.getIncludeFontPadding());
                                    for (int i = 0; i < pagination.size(); i++) {
                                        CharSequence text = pagination.get(i);

                                        if (text != null) {
                                            // Every text page gets the same id string; only the
                                            // description and the order differ.
                                            String id1 = " 787";
                                            String description1 = text.toString();
                                            String orderby=""+(i+1);
                                            MagazineReadeData tempModalData = new MagazineReadeData(id1, description1,"","","","","","",orderby);
                                            pages.add(tempModalData);

                                        }
                                    }
                                    // On success the bottom layout is hidden and the adapter is
                                    // told to redraw from the filled list.
                                    if (pages.size() > 0) {
                                        bottomLayout.setVisibility(View.GONE);
                                        loaderView.setVisibility(View.GONE);
                                        pagerAdapter.notifyDataSetChanged();
                                    } else {
                                        Utils.showToastShort("Something went Wrong !", ActivityModuleScreenDesignViewDetails3.this);
                                        bottomLayout.setVisibility(View.GONE);
                                        loaderView.setVisibility(View.GONE);
                                        onBackPressed();
                                    }
                                } catch (Exception i) {
                                    bottomLayout.setVisibility(View.GONE);
                                    loaderView.setVisibility(View.GONE);
                                    onBackPressed();
                                }

                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // no action for code 99
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails3.this);
                            // clear() wipes every key in this preference file, including the
                            // stored user id and token.
                            preferences.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails3.this, SplashScreenActivity.class);
                            // NEW_TASK with CLEAR_TASK removes the existing back stack, so the
                            // splash screen becomes the only activity in the task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showErrorState(2, "");
                    }

                } catch (Exception e) {
                    showErrorState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                // A cancelled call is not treated as an error and leaves the views as they are.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgCurlTextviewPager:
                Intent intent = new Intent(this, ActivityCurlMagazineBookReaderView.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("_type", "main");
                intent.putExtra("group_id", groupId);
                // The body text is passed under the "id" key, along with the same portfolio flag,
                // group id and model this screen received, and "_type" is fixed to "main".
                intent.putExtra("id", textOne);
                intent.putExtra("model", moduleData);
                startActivity(intent);
                break;
            case R.id.imgShare:
                // An empty textOne means no response has been stored yet, so the user is asked to
                // wait.
                if (!textOne.equalsIgnoreCase("")) {
                    String text1 = "";
                    if (textOne.contains("<br />")) {
                        // "<br />" contains no regex metacharacters, so replaceAll works as a
                        // literal replace: "a<br />b" becomes "a\nb".
                        text1 = textOne.replaceAll("<br />", "\n");
                    } else {
                        text1 = textOne;
                    }
                    // Example: title "T", textTwo "S" and text1 "B" give "T\n\nS\n\n\nB", and the
                    // download link is then appended after two more newlines.
                    String shareBody = title + "\n\n" + textTwo + "\n\n\n" + text1;

                    try {
                        shareBody += "\n\n" + getString(R.string.quasabex_app_download_link);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // setPackage restricts the send to the WhatsApp package, and any exception
                        // while starting the chooser is reported with a generic error toast.
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "StartupWeb");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "Share via"));

                    } catch (Exception e) {
                        Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignViewDetails3.this);
                    }
                } else {
                    Utils.showToastShort("Please wait...!", ActivityModuleScreenDesignViewDetails3.this);
                }
                break;

            case R.id.relative_error:
                load();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }

    @Override
    public void onBackPressed() {
        // "fcm" launches go to MainActivity with "_from" set; SINGLE_TOP reuses that activity if
        // it is already on top. Every other type simply finishes.
        if (type.equalsIgnoreCase("fcm")) {
            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails3.this, MainActivity.class);
            intent.putExtra("_from", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after super.onPause so the scale-in and translate-out animations apply when this
        // screen leaves.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
