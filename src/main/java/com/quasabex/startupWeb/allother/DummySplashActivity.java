/*
 * Opens with no layout and closes itself at once when started with the Exitme boolean extra set to
 * true; otherwise it stays open and blank.
 */
package com.quasabex.startupWeb.allother;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class DummySplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Boolean exit = intent.getBooleanExtra("Exitme", false);
        if (exit) {
            finish();
        }
    }
}
