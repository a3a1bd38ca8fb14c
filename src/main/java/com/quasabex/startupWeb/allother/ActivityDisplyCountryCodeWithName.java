/*
 * A country picker that shows the list passed in under "ArrModel", filters it by name as the user
 * types, and returns the chosen entry to the caller. Tapping a row stores its id, calling code and
 * code in fields, then calls onBackPressed. onBackPressed turns those fields into the activity
 * result, and only when an entry was chosen. If the shared localized string table is empty, it is
 * first filled from the local SQLite table so the hint and label have text.
 */
package com.quasabex.startupWeb.allother;

import adapter.AllOther.AdapaterCountryList;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import java.util.ArrayList;

import model.userProfile.DataCountryList;

import util.Appconstant;

public class ActivityDisplyCountryCodeWithName extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private EditText searchEdit;
    private RecyclerView countryRecycler;
    private TextView selectText;
    private SqliteDB database;
    private String langCode = "en";
    private SharedPreferences localPrefs;
    private ArrayList<DataCountryList.CountryList> countries = new ArrayList<>();
    private ArrayList<DataCountryList.CountryList> allCountries = new ArrayList<>();
    private AdapaterCountryList adapter;

    /**
     * The chosen entry; countryId 0 means nothing has been chosen yet, and onBackPressed checks
     * for that.
     */
    private String callingCode = "";
    private String countryCode = "";
    private int countryId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_counrty_list);

        database = SqliteDB.getInstance(this);
        // The string cache is refilled only when empty. Each row gives an int key in column 0 and
        // text in column 1, and a failure is only printed, so lookups then fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor languageCursor = database.ShowTableLngStrList();
                if (languageCursor.getCount() > 0) {
                    languageCursor.moveToFirst();
                    while (!languageCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(languageCursor.getInt(0), languageCursor.getString(1));
                        languageCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        langCode = localPrefs.getString("extra_current_lngcode", "x");

        //Get Intent
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no list to show, so the screen closes before any view is set up.
        if (bundle != null) {
            countries = (ArrayList<DataCountryList.CountryList>) bundle.getSerializable("ArrModel");
            // A shallow clone, so filtering countries in place never removes entries from the full
            // list.
            allCountries = (ArrayList<DataCountryList.CountryList>) countries.clone();
            backButton = (ImageView) findViewById(R.id.imgBackImage);
            searchEdit = (EditText) findViewById(R.id.edtSearchText);
            countryRecycler = (RecyclerView) findViewById(R.id.recyclerView);
            selectText = (TextView) findViewById(R.id.txtSelectText);

            searchEdit.setHint(Appconstant.localLanguageList.get(1085, ""));
            selectText.setText(Appconstant.localLanguageList.get(1086, ""));

            // A grid with one span lays the countries out as a single-column list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            countryRecycler.setLayoutManager(gridLayoutManager);
            countryRecycler.setHasFixedSize(true);
            adapter = new AdapaterCountryList(ActivityDisplyCountryCodeWithName.this, countries);
            countryRecycler.setAdapter(adapter);

            adapter.setOnItemClickListener(new AdapaterCountryList.OnItemClickListener() {
                @Override
                public void onItemClick(int position, int postion_in_searchList) {

                    // position indexes the filtered countries list, which is the list the adapter
                    // shows.
                    DataCountryList.CountryList data = countries.get(position);
                    callingCode = data.getCallingCode();
                    countryCode = data.getCode();
                    countryId = data.getCountryId();
                    // Leaving through onBackPressed is what attaches the selection as the result.
                    onBackPressed();

                }
            });


            backButton.setOnClickListener(this);

            searchEdit.addTextChangedListener(searchWatcher);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imgBackImage:
                onBackPressed();
                break;
        }
    }

    /**
     * Keeps the countries whose name contains the typed text, ignoring case. Empty text restores
     * the full list, and the adapter is refreshed in both cases.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            if (text.length() > 0) {
                countries.clear();
                for (DataCountryList.CountryList data : allCountries) {
                    if (data != null && data.getCountryName().toLowerCase().contains(text.toLowerCase())) {
                        countries.add(data);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                countries.clear();
                countries.addAll(allCountries);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Uses the reverse pair of the animations applied in onCreate, so the screen scales out
        // the way it came in.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Sets RESULT_OK with "intCountryId", "strCallingCountryCode" and "strCountryCode" only after
     * a row was picked. A plain back press sets no result, so the caller receives Android's
     * default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (countryId != 0) {
            Intent i = new Intent();
            i.putExtra("intCountryId", countryId);
            i.putExtra("strCallingCountryCode", callingCode);
            i.putExtra("strCountryCode", countryCode);
            setResult(RESULT_OK, i);
        }
        finish();
    }
}
