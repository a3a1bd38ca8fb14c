/*
 * Fetches one career guide item by id and shows it as a flip-paged reader. The id and title come
 * from the launching intent's extras. fetchDetails hashes userId, accessToken, lngCode and the id
 * into a header. On success it builds a cover page from the first record, then uses Pagination to
 * split that record's description into pages sized to dummyText and appends them to the list the
 * adapter was built over. description, authorName and title are kept for the share action, which
 * only proceeds once the description has arrived. The curl button opens another reader for the
 * same id.
 */
package com.quasabex.startupWeb.publicModule;

import adapter.publicModule.AdapterCarrierGuidePagerReader;

import android.annotation.TargetApi;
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

import database.SqliteDB;

import java.util.ArrayList;
import java.util.List;

import model.publicModule.CarrierPagerReaderData;
import model.publicModule.DataCariarFinalDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.emilsjolander.flipview.FlipView;

import util.APIclient;
import util.Appconstant;
import util.Pagination;
import util.QuasabexAPI;
import util.Utils;

public class ActivityCarrierGuidePagerView extends AppCompatActivity implements View.OnClickListener{

    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeader,errorDesc,retryText, headerText,dummyText;
    private AdapterCarrierGuidePagerReader adapter;
    /**
     * The adapter is given this instance in onCreate, so pages are only appended to it.
     */
    private List<CarrierPagerReaderData> pages = new ArrayList<>();
    private ImageView backImage,shareImage,curlButton;
    private FlipView flipView;
    /**
     * Read from the "id" extra; getInt returns 0 when that key is absent.
     */
    private int bookId = 0;
    private String bookTitle = "";
    /**
     * Set from the first record on success. An empty description makes the share button show a
     * wait toast instead of sharing.
     */
    private String description ="",authorName="",title="";
    private String userId = "";
    private String accessToken = "";
    private String lngCode = "";
    private SharedPreferences prefs;
    private SqliteDB db;
    private Call<DataCariarFinalDetails> detailsCall;
    private LinearLayout bottomView;
    public static int AdPage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // Fills the shared localized-string table from SQLite only when it is empty. Column 0 is
        // the integer key and column 1 is the text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cr = db.ShowTableLngStrList();
                if (cr.getCount() > 0) {
                    cr.moveToFirst();
                    while (cr.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(cr.getInt(0), cr.getString(1));
                        cr.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_carrier_guide_pager_view);
        loaderView = findViewById(R.id.relative_loader);
        errorView =  findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeader = (TextView)findViewById( R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText =(TextView) findViewById(R.id.txtTapToRetry);
        flipView = (FlipView)findViewById(R.id.viewPager);
        backImage = (ImageView)findViewById(R.id.imgBack);
        headerText = (TextView)findViewById(R.id.txtHeaderText);
        shareImage = (ImageView)findViewById(R.id.imgShare);
        curlButton = (ImageView) findViewById(R.id.imgCurlTextviewPager);
        bottomView = (LinearLayout) findViewById(R.id.linearBottomView);
        // dummyText is measured rather than read. Its width, height, paint and line spacing set
        // the box that each text page must fit.
        dummyText = (TextView) findViewById(R.id.txtDummyMagazinetext);
        Bundle bundle = getIntent().getExtras();
        // With no extras the screen is closed, and the header title stays unset.
        if (bundle!= null){
            bookId = bundle.getInt("id");
            bookTitle = bundle.getString("title");
            headerText.setText(bookTitle);
        }else{
            finish();
        }
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        lngCode = prefs.getString("extra_current_lngcode", "en");

        adapter = new AdapterCarrierGuidePagerReader(this,pages);
        flipView.setAdapter(adapter);
        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        curlButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        loadData();
    }

    /**
     * Runs for the first load and for tap-to-retry. When offline it shows error type 1 and sends
     * no request.
     */
    private void loadData(){
        if(Utils.isNetworkAvailable(this)){
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchDetails();
        }else {
            showStatus(1,"");
        }
    }

    /**
     * Type 1 means offline and type 2 means a failed request or response. Type 3 hides the header
     * and shows only the server message. The retry text is set and the panel shown in every case.
     */
    private void showStatus(int type,String msg){
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        if (type == 1){
            errorHeader.setText(Appconstant.localLanguageList.get(191,""));
            errorDesc.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }else if (type==2){
            errorHeader.setText(Appconstant.localLanguageList.get(193,""));
            errorDesc.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }else if (type == 3){
            errorHeader.setVisibility(View.GONE);
            errorDesc.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError(){
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The hash input is userId, accessToken, lngCode and then bookId as decimal text, with no
     * separators. For example, "5", "abc", "en" and 42 give "5abcen42".
     */
    private void fetchDetails(){
        StringBuilder input = new StringBuilder();
        input.append(userId);
        input.append(accessToken);
        input.append(lngCode);
        input.append(bookId);

        String hashcode = Utils.calculateHeader(input.toString());

        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        detailsCall = quasabexAPI.getCarrierDetails(hashcode,userId,accessToken,lngCode,bookId);
        detailsCall.enqueue(new Callback<DataCariarFinalDetails>() {
            @Override
            public void onResponse(Call<DataCariarFinalDetails> call, Response<DataCariarFinalDetails> response) {
                // Hidden first, so every path through the response, including both catch blocks,
                // leaves the loader hidden.
                loaderView.setVisibility(View.GONE);
                try{
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            //data available
                            if (response.body().getCarrierData().size() > 0){
                                try {
                                     // Only the first record is used; any later records in the
                                     // list are not read.
                                     description = response.body().getCarrierData().get(0).getDescription();
                                     authorName = response.body().getCarrierData().get(0).getAuthorName();
                                     title = response.body().getCarrierData().get(0).getTitle();
                                    /* adding the first page of the book */
                                    int categoryId = response.body().getCarrierData().get(0).getCategoryId();
                                    String fImage = response.body().getCarrierData().get(0).getImage();
                                    String fTitle = response.body().getCarrierData().get(0).getTitle();
                                    String fAname = response.body().getCarrierData().get(0).getAuthorName();
                                    String fSource = response.body().getCarrierData().get(0).getSource();

                                    // Page one is the cover and carries the category id, image,
                                    // title, author and source, no body text, and page number "1".
                                    CarrierPagerReaderData firstPage = new CarrierPagerReaderData(categoryId,fImage,fTitle,"",fAname,fSource,"1");
                                    pages.add(firstPage);

                                    // Splits the description into chunks that fit the dummy view's
                                    // current width and height using its paint, line spacing and
                                    // font padding, so the text pages match that box.
                                    Pagination pagination = new Pagination(description,dummyText.getWidth(),dummyText.getHeight(),dummyText.getPaint(),
                                            dummyText.getLineSpacingMultiplier(),dummyText.getLineSpacingExtra(),dummyText.getIncludeFontPadding());
                                    // Text pages are numbered from the chunk index plus one, so
                                    // the first text page also carries "1" like the cover. A null
                                    // chunk is skipped, but its number is still used up. For
                                    // example, three chunks give "1" for the cover, then "1", "2"
                                    // and "3".
                                    for(int i=0;i<pagination.size();i++) {
                                        CharSequence sampleString = pagination.get(i);
                                        if (sampleString != null) {
                                            String sr = sampleString.toString();
                                            String pageNumber = String.valueOf(i + 1);
                                            // Text pages carry a fixed category value and the
                                            // chunk text, with empty image, title, author and
                                            // source.
                                            CarrierPagerReaderData page = new CarrierPagerReaderData(12555,"","",sr,"","",pageNumber);
                                            pages.add(page);
                                        }
                                    }
                                    // Hides the bottom bar and the loader, then redraws the flip
                                    // view with the appended pages.
                                    if (pages.size() > 0){
                                        bottomView.setVisibility(View.GONE);
                                        loaderView.setVisibility(View.GONE);
                                        adapter.notifyDataSetChanged();
                                    }else{
                                        Utils.showToastShortForErrorOccured(ActivityCarrierGuidePagerView.this);
                                        bottomView.setVisibility(View.GONE);
                                        loaderView.setVisibility(View.GONE);
                                    }
                                }catch (Exception e){
                                    bottomView.setVisibility(View.GONE);
                                    loaderView.setVisibility(View.GONE);
                                }
                            }else{
                                // A success code with an empty record list shows the server
                                // message as "no data".
                                showStatus(3,response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            //data not available
                            showStatus(3,response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // no action for this code
                        } else if (response.body().getMsgcode() == 100) {
                            // clear the stored user and restart from the splash screen
                            Utils.showToastShort(response.body().getMessage(),ActivityCarrierGuidePagerView.this);
                            // Clearing the preferences drops the stored user id, token and
                            // language code before the restart.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityCarrierGuidePagerView.this, SplashScreenActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the task, so back cannot
                            // return to this reader.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }else{
                        showStatus(2,"");
                    }
                }catch (Exception e){
                    showStatus(2,"");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataCariarFinalDetails> call, Throwable t) {
                // A cancelled call is ignored. Any other failure shows error type 2 and hides the
                // loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showStatus(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Handles back, tap-to-retry, opening the curl reader with the same "id" extra, and sharing
     * the text.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.relative_error:loadData();
                break;
            case R.id.imgCurlTextviewPager:
                Intent curl = new Intent(this, ActivityCurlBookReaderView.class);
                curl.putExtra("id",bookId);
                startActivity(curl);
                break;
            case R.id.imgShare:
                // Sharing waits until the description has loaded; before that it only shows a
                // toast.
                if (!description.equalsIgnoreCase("")){
                    String shareDescription = description;
                    // Line-break tags become newlines. replaceAll treats its first argument as a
                    // regex, but "<br />" contains no regex metacharacters.
                    if (shareDescription.contains("<br />")){
                        shareDescription = shareDescription.replaceAll("<br />","\n");
                    }
                    // The shared text is the title, a blank line, the author, two blank lines and
                    // the description, followed by the download link string from resources.
                    String descriptionText = title +"\n\n"+authorName+"\n\n\n"+shareDescription;
                    try{
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String tempDesc = descriptionText +"\n\n" +getString(R.string.quasabex_app_download_link);
                        // Restricts the send intent to one fixed app package. Any exception from
                        // starting the chooser shows the generic error toast.
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "ExampleApp");
                        intent.putExtra(Intent.EXTRA_TEXT, tempDesc);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    }catch (Exception e){
                        Utils.showToastShortForErrorOccured(this);
                    }
                }else{
                    Utils.showToastShort("Please wait...!",this);
                }

                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the options menu has no items.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Only finishes; the closing animation comes from onPause.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the animation pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
