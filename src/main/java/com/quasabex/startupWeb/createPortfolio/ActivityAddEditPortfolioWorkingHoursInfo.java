/*
 * Lets the user edit three working-hour lines and a closing statement for one portfolio and sends
 * them to the server. onCreate fills the shared language map from the local database if it is
 * empty and labels the screen from it. It then reads the portfolio detail, its id and the saved
 * login values, and pre-fills the inputs from that detail. Tapping send copies the trimmed input
 * text into fields. checkNetworkAndSend then either calls submitWorkingHours or shows a
 * no-internet snackbar whose action, through SnakeBarClickAction, runs the same check again. A
 * reply with message code 1 returns RESULT_OK to the caller and closes the screen.
 */
package com.quasabex.startupWeb.createPortfolio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import listener.SnakeBarActionListner;

import model.SimpleMsgModel;
import model.portfolio.DataPortfolioFullDeatils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityAddEditPortfolioWorkingHoursInfo extends AppCompatActivity implements View.OnClickListener,
        SnakeBarActionListner {

    private SqliteDB database;
    private SharedPreferences prefs;
    /**
     * Holds this activity itself and is passed to the Utils snackbar helpers, so their action
     * button calls back into SnakeBarClickAction.
     */
    private SnakeBarActionListner snackBarListener;
    private ImageView closeImage, sendImage;
    private TextView headerText;
    private EditText workingHourOneInput, workingHourTwoInput, workingHourThreeInput, closeStatementInput;
    private TextInputLayout workingHourOneLayout, workingHourTwoLayout, workingHourThreeLayout, closeStatementLayout;
    /**
     * Trimmed copies of the inputs, set in onClick just before each send. submitWorkingHours reads
     * these rather than the views, so a retry from a snackbar resends the values captured at the
     * last tap.
     */
    private String workingHourOne = "", workingHourTwo = "", workingHourThree = "", closeStatement = "";
    /**
     * Login values and language code are read from shared preferences in onCreate. They stay empty
     * only when the intent has no extras, and in that case the activity finishes.
     */
    private String userId = "", accessToken = "", languageCode = "", placeholderText = "";
    /**
     * Portfolio passed under the "model" extra. When it is null the inputs are not pre-filled.
     */
    private DataPortfolioFullDeatils.PortfolioDetail portfolioDetail = null;
    /**
     * Read from the "portfolio_id" extra; getInt gives 0 when the key is absent.
     */
    private int portfolioId = 0;
    private String portfolioName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(ActivityAddEditPortfolioWorkingHoursInfo.this);
        // The language map is static and shared, and it is loaded from the local table only when
        // empty. A map already filled is reused as it is.
        if(Appconstant.localLanguageList.size() <= 0)
        {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = database.ShowTableLngStrList();
                if (c.getCount() > 0)
                {
                    c.moveToFirst();
                    while (!c.isAfterLast())
                    {
                        // Column 0 of each row is the integer key and column 1 the text; labels
                        // below look them up by key.
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception ignored) {ignored.printStackTrace();}
        }
        setContentView(R.layout.activity_add_edit_portfolio_working_hours_info);
        closeImage = findViewById(R.id.imgclose);
        headerText = findViewById(R.id.txtHeader);
        sendImage = findViewById(R.id.imgSend);
        workingHourOneInput = findViewById(R.id.edtWokingOne);
        workingHourTwoInput = findViewById(R.id.edtWokingTwo);
        workingHourThreeInput = findViewById(R.id.edtWokingThree);
        closeStatementInput = findViewById(R.id.edtCloseStatement);
        workingHourOneLayout = findViewById(R.id.textWokingOne);
        workingHourTwoLayout = findViewById(R.id.textWokingTwo);
        workingHourThreeLayout = findViewById(R.id.textWokingThree);
        closeStatementLayout = findViewById(R.id.textCloseStatement);
        snackBarListener = this;
        // Each label is fetched by its numeric key with "" as the fallback, so a missing key
        // leaves the view blank.
        headerText.setText(Appconstant.localLanguageList.get(640, ""));
        workingHourOneLayout.setHint(Appconstant.localLanguageList.get(641, ""));
        workingHourTwoLayout.setHint(Appconstant.localLanguageList.get(642, ""));
        workingHourThreeLayout.setHint(Appconstant.localLanguageList.get(643, ""));
        closeStatementLayout.setHint(Appconstant.localLanguageList.get(644, ""));
        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to edit, so the screen closes. The click listeners are
        // attached only in this branch.
        if(extras != null)
        {
            portfolioDetail = (DataPortfolioFullDeatils.PortfolioDetail) extras.getSerializable("model");
            portfolioId = extras.getInt("portfolio_id");
            portfolioName = extras.getString("portfolio_name");
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref",
                    Context.MODE_PRIVATE);
            // Missing preference values fall back to "x" for the id and token and to "en" for the
            // language.
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");
            if(portfolioDetail != null)
            {
                workingHourOneInput.setText(portfolioDetail.getWorkingHour1());
                workingHourTwoInput.setText(portfolioDetail.getWorkingHour2());
                workingHourThreeInput.setText(portfolioDetail.getWorkingHour3());
                closeStatementInput.setText(portfolioDetail.getCloseDetail());
            }
            sendImage.setOnClickListener(this);
            closeImage.setOnClickListener(this);
        }
        else
        {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgSend:
                workingHourOne = workingHourOneInput.getText().toString().trim();
                workingHourTwo = workingHourTwoInput.getText().toString().trim();
                workingHourThree = workingHourThreeInput.getText().toString().trim();
                closeStatement = closeStatementInput.getText().toString().trim();
                // No input is required on this screen; empty strings are sent as they are.
                checkNetworkAndSend();
                break;
        }
    }

    //Checking Internet Connection
    private void checkNetworkAndSend() {
        if(Utils.isNetworkAvailable(ActivityAddEditPortfolioWorkingHoursInfo.this))
        {
            submitWorkingHours();
        }
        else
        {
            // The snackbar is created with type 0, and its action comes back as
            // SnakeBarClickAction(0).
            Utils.ShowInfiniteSnakeBarForNoInternet(
                    ActivityAddEditPortfolioWorkingHoursInfo.this, 0, snackBarListener);
        }
    }

    //Upload working hours information to server
    private void submitWorkingHours() {
        Utils.hideKeyboard(ActivityAddEditPortfolioWorkingHoursInfo.this);
        Utils.ShowProgressDialog(ActivityAddEditPortfolioWorkingHoursInfo.this,
                Appconstant.localLanguageList.get(950, ""));
        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        // The header value is computed from user id, token, first working hour, close statement,
        // language code and portfolio id concatenated in that order. The second and third hours
        // are sent but are not in this string, so changing the fields or their order changes the
        // value the request carries.
        String hashKey = Utils.calculateHeader(
                userId + accessToken + workingHourOne + closeStatement + languageCode + portfolioId);
        Call<SimpleMsgModel> submitWorkingHours = quasabexAPI.SendPortfolioWorkingHoursInfo(hashKey,
                userId, accessToken, languageCode, portfolioId, workingHourOne, workingHourTwo,
                workingHourThree, closeStatement);
        // Retrofit runs the call off the main thread and on Android delivers the callbacks on the
        // main thread, so views and finish can be used directly inside them.
        submitWorkingHours.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                // Hidden first in both callbacks, so the dialog comes down after any reply or
                // failure.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Only message code 1 counts as saved. Any other code shows the server
                        // message and keeps the screen open for another try.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(),
                                    ActivityAddEditPortfolioWorkingHoursInfo.this);
                            Intent returnIntent = new Intent();
                            // Tells a caller started for a result that the save succeeded; the
                            // intent carries no data.
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                        else {
                            Utils.showToastShort("" + response.body().getMessage(),
                                    ActivityAddEditPortfolioWorkingHoursInfo.this);
                        }
                    }
                    else {
                        Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioWorkingHoursInfo.this,
                                1, snackBarListener);
                    }
                }
                catch (Exception e) {
                    // An exception while reading the body is reported with the same type-1
                    // server-error snackbar as an unsuccessful HTTP status.
                    e.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioWorkingHoursInfo.this,
                            1, snackBarListener);
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call shows nothing; any other failure gets the type-1 server-error
                // snackbar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioWorkingHoursInfo.this,
                            1, snackBarListener);
                }
            }
        });
    }

    @Override
    public void SnakeBarClickAction(int type) {
        // Both types, 0 for no internet and 1 for server error, rerun the network check and send
        // with the values captured at the last tap.
        switch (type) {
            case 0:
                checkNetworkAndSend();
                break;

            case 1:
                checkNetworkAndSend();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse pair of the animations set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
