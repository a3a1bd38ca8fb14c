/*
 * Presents a localized screen that launches a barcode scan through the ZXing IntentIntegrator with
 * a custom capture activity, then opens whatever text the scanner returns as a URI with an
 * ACTION_VIEW intent. Before any label is set it fills the shared Appconstant.localLanguageList
 * from SQLite if that map is empty, because every visible string, including the toolbar title, is
 * looked up there by integer key with an empty fallback.
 */
package com.quasabex.startupWeb.allother;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quasabex.startupWeb.R;

import customclass.CustomScannerActivity;

import database.SqliteDB;

import util.Appconstant;

public class ActivityQrScanner extends AppCompatActivity {
    private SqliteDB db;
    private Toolbar toolbar;
    private TextView scanHintText;
    private TextView scanNotesText;
    private TextView scanQrCodeText;
    private TextView loadingText;
    private RelativeLayout loaderLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = SqliteDB.getInstance(this);
        // The language table is read only when the shared map is empty; each cursor row supplies
        // an integer key in column 0 and its text in column 1. A failed query leaves the map
        // empty, so the labels below show blank text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cur = db.ShowTableLngStrList();
                if (cur.getCount() > 0) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        Appconstant.localLanguageList.put(cur.getInt(0), cur.getString(1));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        setContentView(R.layout.activity_custom_qr);
        scanHintText = (TextView) findViewById(R.id.txtScanQrCodeHere);
        scanNotesText = (TextView) findViewById(R.id.txtScanQrCodenotes);
        scanQrCodeText = (TextView) findViewById(R.id.txtScanQrCode);
        loadingText = (TextView) findViewById(R.id.txtLoading);
        loaderLayout = (RelativeLayout) findViewById(R.id.relativeLoader);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(Appconstant.localLanguageList.get(1018, ""));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scanHintText.setText(Appconstant.localLanguageList.get(1019, ""));
        scanNotesText.setText(Appconstant.localLanguageList.get(1020, ""));
        scanQrCodeText.setText(Appconstant.localLanguageList.get(1021, ""));
        loadingText.setText(Appconstant.localLanguageList.get(1022, ""));

        scanQrCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Orientation is left unlocked, and the scan result comes back through
                // onActivityResult.
                new IntentIntegrator(ActivityQrScanner.this).setOrientationLocked(false).setCaptureActivity(CustomScannerActivity.class).initiateScan();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult gives null for requests that did not come from IntentIntegrator, and
        // getContents is null when the user backs out of the scanner, so only a real scan shows
        // the loader.
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                loaderLayout.setVisibility(View.VISIBLE);
                // The loader stays visible for 500 ms before the link opens; the isFinishing check
                // skips hiding the loader and launching the link if the user has left the screen
                // in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            loaderLayout.setVisibility(View.GONE);
                            try {
                                // Any scanned text is parsed as a URI; if no app can handle it,
                                // the exception is caught and printed, and by then the loader is
                                // already hidden.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getContents()));
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }, 500);
            }
        }
    }
}
