// Stand-in for TedPermission (not served here): the transparent activity that shows the rationale,
// asks the system for the permissions and reports the answer. Declared in the app's manifest.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs one TedPermission request, found by the id in its intent, and finishes once it has answered.
 */
public class TedPermissionActivity extends Activity {
    static final String EXTRA_ID = "ted_permission_id";
    static final String EXTRA_PERMISSIONS = "ted_permission_permissions";

    private TedPermission.Builder request;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra(EXTRA_ID, -1);
        request = TedPermission.Builder.PENDING.get(id);
        if (request == null) {
            // The process was restarted and the request is gone: nobody is left to answer.
            finish();
            return;
        }
        // After a rotation the system dialog is still up and answers the new instance.
        if (savedInstanceState != null) {
            return;
        }
        if (!TextUtils.isEmpty(request.rationaleMessage)) {
            new AlertDialog.Builder(this)
                    .setTitle(request.rationaleTitle)
                    .setMessage(request.rationaleMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask())
                    .show();
        } else {
            ask();
        }
    }

    private void ask() {
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty answer means the request was interrupted: nothing was granted.
        if (permissions.length == 0) {
            denied.addAll(Arrays.asList(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)));
        }
        if (denied.isEmpty()) {
            TedPermission.Builder.PENDING.remove(id);
            finish();
            request.listener.onPermissionGranted();
        } else if (!TextUtils.isEmpty(request.deniedMessage)) {
            new AlertDialog.Builder(this)
                    .setTitle(request.deniedTitle)
                    .setMessage(request.deniedMessage)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> deny(denied))
                    .setPositiveButton(request.gotoSettingButtonText, (dialog, which) -> {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                        deny(denied);
                    })
                    .show();
        } else {
            deny(denied);
        }
    }

    private void deny(List<String> denied) {
        TedPermission.Builder.PENDING.remove(id);
        finish();
        request.listener.onPermissionDenied(denied);
    }
}
