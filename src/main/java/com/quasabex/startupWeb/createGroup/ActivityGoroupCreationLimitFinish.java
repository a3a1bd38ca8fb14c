/*
 * Screen shown when the server reports that the group creation limit is reached. It requires a
 * non-empty "msg" extra; otherwise it shows an error toast and leaves at once. Its header, message
 * and button texts come from the shared localized string map, loaded from the database when empty.
 * Every way out, the close button, back and the error paths, goes through onBackPressed, which
 * opens the dashboard and finishes this screen.
 */
package com.quasabex.startupWeb.createGroup;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import database.SqliteDB;

import util.Appconstant;
import util.Utils;

public class ActivityGoroupCreationLimitFinish extends AppCompatActivity implements View.OnClickListener {


    // data
    private SqliteDB db;

    private TextView headerText, messageText, closeAppText;

    private String message = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_limit_finish);
        // The screen is kept on while this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        db = SqliteDB.getInstance(this);
        // Fills the shared localized map from the database only when it is empty, one key and text
        // per row.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        headerText = findViewById(R.id.txtHeader);
        messageText = findViewById(R.id.txtMsg);
        closeAppText = findViewById(R.id.txtCloseApp);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            message = extras.getString("msg");
            // The extra acts as a presence check here; the visible texts are the localized strings
            // for these keys.
            if (!message.equalsIgnoreCase("")) {
                // Set
                headerText.setText(Appconstant.localLanguageList.get(1132, ""));
                messageText.setText(Appconstant.localLanguageList.get(1133, ""));
                closeAppText.setText(Appconstant.localLanguageList.get(1134, ""));
                closeAppText.setOnClickListener(this);
            } else {
                Utils.showToastShortForErrorOccured(this);
                onBackPressed();
            }
        } else {
            Utils.showToastShortForErrorOccured(this);
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtCloseApp) {
            onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    /**
     * Back never returns to the previous activity. It starts MainActivity with _from set to
     * "splash", reusing an instance already on top through SINGLE_TOP, then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(ActivityGoroupCreationLimitFinish.this, MainActivity.class);
            intent.putExtra("_from", "splash");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
