package com.quasabex.startupWeb.appFunction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.DummySplashActivity;

/**
 * Notice that the app is under maintenance, built from the "header" and "msg" extras. The app can
 * only be closed from here; its next start asks the server again.
 */
public class ActivityAppMaintenance extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_function);
        ((TextView) findViewById(R.id.txtHeader)).setText(getIntent().getStringExtra("header"));
        ((TextView) findViewById(R.id.txtMsg)).setText(getIntent().getStringExtra("msg"));
        TextView closeApp = findViewById(R.id.txtAction);
        closeApp.setText(R.string.str_close_app);
        closeApp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The helper activity ends the cleared task, as the splash does for a rooted device, so no
        // screen behind this one comes back.
        Intent intent = new Intent(this, DummySplashActivity.class);
        intent.putExtra("Exitme", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
