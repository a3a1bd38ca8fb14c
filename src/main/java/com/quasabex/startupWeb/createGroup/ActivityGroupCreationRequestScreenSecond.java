/*
 * Second screen of the group-creation request. It shows localized headings and a three-column grid
 * of the category list it receives as the "model" extra, and the next button passes the same list
 * to the third screen. Like the first screen, it loads the shared localized-string map from SQLite
 * only when the map is empty. Without extras the activity finishes, and no adapter or click
 * listeners are set up.
 */
package com.quasabex.startupWeb.createGroup;

import adapter.createGroup.AdapterGroupInquirySupportCommunity;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import java.util.ArrayList;

import model.createGroup.DataRequestGropuInquiry;

import util.Appconstant;

public class ActivityGroupCreationRequestScreenSecond extends AppCompatActivity implements View.OnClickListener {

    private NestedScrollView scrollView;
    private TextView typesTitle, communityText, typesCanCreateText, supportText, notesText;
    private ImageView nextButton, backButton;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdapterGroupInquirySupportCommunity adapter;
    /**
     * Replaced by the extra in onCreate. This empty list remains only when the activity finishes
     * for lack of extras.
     */
    private ArrayList<DataRequestGropuInquiry.MasterCatList> masterCatList = new ArrayList<>();

    private SqliteDB db;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_request_screen_second);

        db = SqliteDB.getInstance(this);
        // Same one-time load as the first screen: integer key from column 0, string from column 1,
        // and a failure is printed and leaves the map empty.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try { Cursor cursor = db.ShowTableLngStrList();
                if ((cursor.getCount()) > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            }
            catch (Exception e) { e.printStackTrace(); }
        }

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        nextButton = (ImageView)findViewById(R.id.imgNext);
        backButton = (ImageView)findViewById(R.id.imgBack);

        typesTitle = (TextView)findViewById(R.id.txtTypesOf);
        communityText = (TextView)findViewById(R.id.txtCommunittyApp);
        typesCanCreateText = (TextView)findViewById(R.id.txtTypesOfThatYoucanCerate);
        supportText = (TextView)findViewById(R.id.txtweSupport);
        notesText = (TextView)findViewById(R.id.txtNotes);
        scrollView = (NestedScrollView)findViewById(R.id.nestedScroll);

        // Each heading falls back to an empty string when its key is missing from the map.
        typesTitle.setText(Appconstant.localLanguageList.get(517,""));
        communityText.setText(Appconstant.localLanguageList.get(518,""));
        typesCanCreateText.setText(Appconstant.localLanguageList.get(519,""));
        supportText.setText(Appconstant.localLanguageList.get(520,""));
        notesText.setText(Appconstant.localLanguageList.get(521,""));

        Bundle extras = getIntent().getExtras();
        // With no extras the screen closes at once, and the else branch with the list, adapter and
        // listeners is skipped.
        if (extras == null) { finish(); }
        else {
            // The first screen puts an ArrayList into the intent, which Android stores as a
            // Serializable, so it is read back with getSerializable and an unchecked cast.
            masterCatList = (ArrayList<DataRequestGropuInquiry.MasterCatList>) extras.getSerializable("model");

            // Turning off the grid's own nested scrolling lets it scroll together with the outer
            // NestedScrollView.
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            recyclerView.setNestedScrollingEnabled(false);

            // Three columns, with layout-time index errors printed rather than thrown.
            layoutManager = new SafeGridLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new AdapterGroupInquirySupportCommunity(this, masterCatList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            nextButton.setOnClickListener(this);
            backButton.setOnClickListener(this);

            // scroll back to the top once the list has been laid out
            scrollView.postDelayed(new Runnable() {
                @Override public void run() {
                    // Scrolls to the view's top offset and then fully up, 500 ms after posting, so
                    // the grid's layout does not leave the page scrolled down.
                    scrollView.scrollTo(0, scrollView.getTop());
                    scrollView.fullScroll(View.FOCUS_UP); }
            }, 500);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgNext:
                // Sends the same list it received, unchanged, to the third screen.
                Intent intent = new Intent(this, ActivityGroupCreationRequestScreenThird.class);
                intent.putExtra("model", masterCatList);
                startActivity(intent);
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int res_id = item.getItemId();
        switch (res_id) {
            // The toolbar home action acts like back; other items go to the default handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Ignores the IndexOutOfBoundsException RecyclerView may throw when data changes during layout
    final class SafeGridLayoutManager extends GridLayoutManager {
        /**
         * The span count of 3 sets how many categories share a row.
         */
        SafeGridLayoutManager(Context c) { super(c, 3); }
        @Override
        public final void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
            // An IndexOutOfBoundsException during layout is printed and that pass is dropped
            // instead of crashing the activity.
            try { super.onLayoutChildren(recycler, state); }
            catch (final IndexOutOfBoundsException e) { e.printStackTrace(); }
        }
    }

    /**
     * Uses the same animation swap as the first screen when this screen is left.
     */
    @Override public void onPause() { super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate); }

}
