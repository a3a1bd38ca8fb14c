/*
 * Shows the second step of the portfolio request: the master categories received from the first
 * screen, in a three-column grid inside a NestedScrollView. It fills the shared localized-string
 * cache from SQLite if it is empty, then sets five labels from it. The category list comes from
 * the "model" extra and is passed unchanged to the third screen when the next button is tapped.
 * With no extras, the activity finishes immediately.
 */
package com.quasabex.startupWeb.createPortfolio;

import adapter.createPortfolio.AdapterPortfolioInquirySupportedList;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import java.util.ArrayList;

import model.createPortfolio.DataPortfolioMastercatAndText;

import util.Appconstant;

public class ActivityPortfolioCreattionRequestScreenSecond extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView typesOfText,communityAppText,typesOfCreateText,supportText,notesText;
    private ImageView nextButton,backButton;
    private NestedScrollView scrollView;
    private AdapterPortfolioInquirySupportedList adapter;
    private ArrayList<DataPortfolioMastercatAndText.MasterCatPortfolioList> masterCatList= new ArrayList<>();
    private SqliteDB db;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_portfolio_request_screen_second);

        db = SqliteDB.getInstance(this);

        // Uses the same lazy load of the shared string cache as the first screen. A failure is
        // only logged, and the labels then fall back to "".
        if (Appconstant.localLanguageList.size() <= 0)
        {
            Appconstant.localLanguageList.clear();
            try
            {
                Cursor lanCursor = db.ShowTableLngStrList();
                if (lanCursor.getCount() > 0)
                {
                    lanCursor.moveToFirst();
                    while (!lanCursor.isAfterLast())
                    {
                        Appconstant.localLanguageList.put(lanCursor.getInt(0), lanCursor.getString(1));
                        lanCursor.moveToNext();
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        nextButton = (ImageView)findViewById(R.id.imgNext);
        backButton = (ImageView)findViewById(R.id.imgBack);
        typesOfText = (TextView) findViewById(R.id.txtTypesOf);
        communityAppText = (TextView) findViewById(R.id.txtCommunittyApp);
        typesOfCreateText = (TextView) findViewById(R.id.txtTypesOfThatYoucanCerate);
        supportText = (TextView) findViewById(R.id.txtweSupport);
        notesText = (TextView) findViewById(R.id.txtNotes);
        scrollView = (NestedScrollView) findViewById(R.id.nestedScroll);

        typesOfText.setText(Appconstant.localLanguageList.get(551,""));
        communityAppText.setText(Appconstant.localLanguageList.get(552,""));
        typesOfCreateText.setText(Appconstant.localLanguageList.get(553,""));
        supportText.setText(Appconstant.localLanguageList.get(554,""));
        notesText.setText(Appconstant.localLanguageList.get(555,""));


        // Data passed from the previous screen
        Bundle bundle = getIntent().getExtras();
        // Without any extras, finish() and return stop onCreate before the list and click
        // listeners are set up.
        if (bundle != null) {
            // This is an unchecked cast of the ArrayList that the first screen put as a
            // Serializable extra.
            masterCatList= (ArrayList<DataPortfolioMastercatAndText.MasterCatPortfolioList>) bundle.getSerializable("model");

        }else
        {
            finish();
            return;
        }

        // Let the NestedScrollView handle scrolling instead of the list
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        // Turns off nested scrolling on the list, both through the compat helper and directly, so
        // the outer NestedScrollView scrolls the page.
        recyclerView.setNestedScrollingEnabled(false);

        layoutManager = new SafeGridLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AdapterPortfolioInquirySupportedList(this, masterCatList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // After 500 ms the scroll view is moved back to the top, after the grid has been set up.
        scrollView.postDelayed(new Runnable() {
            @Override public void run() {
                scrollView.scrollTo(0, scrollView.getTop());
                scrollView.fullScroll(View.FOCUS_UP);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.imgNext:

                // Forwards the same list under the same "model" key that this screen reads.
                Intent i = new Intent(this,ActivityPortfolioCreattionRequestScreenThird.class);
                i.putExtra("model", masterCatList);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the exit transition, the counterpart of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Lays items out in three columns. It catches and logs IndexOutOfBoundsException during child
     * layout, as the first screen's layout manager does.
     */
    final class SafeGridLayoutManager extends GridLayoutManager {

        SafeGridLayoutManager(Context context) {
            super(context, 3);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
