package com.quasabex.startupWeb.appFunction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityCountryWiseScreen;
import com.quasabex.startupWeb.allother.DummySplashActivity;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import java.util.ArrayList;

import model.SplashModel;

import util.Utils;

/**
 * Tells that a newer version is out, from the "header" and "msg" extras; Update opens the app's
 * store page. A compulsory update ("is_complusary_update" is "yes") cannot be put off, so leaving
 * closes the app. Otherwise Later goes on where the splash was headed by "type": "login" to the
 * first-run screen (with the splash's reply, "splash_model"), anything else to the dashboard.
 * Opened without "splash_model" (by the group and portfolio dashboards), Later just closes it.
 */
public class ActivityAppUpdate extends AppCompatActivity implements View.OnClickListener {

    private boolean compulsory;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_function);
        compulsory = "yes".equalsIgnoreCase(getIntent().getStringExtra("is_complusary_update"));
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.txtHeader)).setText(getIntent().getStringExtra("header"));
        ((TextView) findViewById(R.id.txtMsg)).setText(getIntent().getStringExtra("msg"));
        TextView update = findViewById(R.id.txtAction);
        update.setText(R.string.str_update_app);
        update.setOnClickListener(this);
        if (!compulsory) {
            TextView later = findViewById(R.id.txtLater);
            later.setVisibility(View.VISIBLE);
            later.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtAction) {
            Utils.OpenUrlInBrowser(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        if (compulsory) {
            intent = new Intent(this, DummySplashActivity.class);
            intent.putExtra("Exitme", true);
        } else if (!getIntent().hasExtra("splash_model")) {
            finish();
            return;
        } else if ("login".equalsIgnoreCase(type)) {
            // As the splash does before the first-run screen: keep where the server placed the
            // caller, which the sign-up sends, and hand on the splash's reply.
            SplashModel splash = (SplashModel) getIntent().getSerializableExtra("splash_model");
            if (splash.getIpInfo() != null && splash.getIpInfo().size() > 0) {
                SplashModel.IpInfo ip = splash.getIpInfo().get(0);
                getSharedPreferences("startweb_pref_ip_details", MODE_PRIVATE).edit()
                        .putString("ip_address", ip.getIpAddress()).putString("country", ip.getCountry())
                        .putString("region_name", ip.getRegionName()).putString("city", ip.getCity())
                        .putString("region", ip.getRegion()).putString("country_code", ip.getCountryCode())
                        .putString("zip", ip.getZip()).putString("lat", "" + ip.getLat())
                        .putString("long", "" + ip.getLong()).apply();
            }
            ArrayList<SplashModel> splashModels = new ArrayList<>();
            splashModels.add(splash);
            intent = new Intent(this, ActivityCountryWiseScreen.class);
            intent.putExtra("ArrSplashModel", splashModels);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("_from", "splash");
        }
        // The splash behind this screen has done its work, so the task starts afresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
