// Stand-in for TedPermission (not served here): asks for runtime permissions through a transparent
// helper activity (TedPermissionActivity) and answers a PermissionListener.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: TedPermission.with(context).setPermissionListener(...).setPermissions(...).check().
 */
public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * One permission request. The texts are shown by TedPermissionActivity: the rationale before the
     * system dialog, the denied dialog (with a button to the app's settings) after a refusal.
     */
    public static class Builder {
        // Requests waiting for their helper activity, by the id passed in its intent.
        static final SparseArray<Builder> PENDING = new SparseArray<>();
        private static int nextId;

        private final Context context;
        PermissionListener listener;
        String[] permissions = new String[0];
        String rationaleTitle, rationaleMessage, deniedTitle, deniedMessage, gotoSettingButtonText;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setRationaleTitle(String rationaleTitle) {
            this.rationaleTitle = rationaleTitle;
            return this;
        }

        public Builder setRationaleMessage(String rationaleMessage) {
            this.rationaleMessage = rationaleMessage;
            return this;
        }

        public Builder setDeniedTitle(String deniedTitle) {
            this.deniedTitle = deniedTitle;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setGotoSettingButtonText(String gotoSettingButtonText) {
            this.gotoSettingButtonText = gotoSettingButtonText;
            return this;
        }

        /**
         * Calls back at once when everything is already granted (always so before Android 6);
         * otherwise opens the helper activity, which asks and calls back.
         */
        public void check() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            int id = nextId++;
            PENDING.put(id, this);
            Intent intent = new Intent(context, TedPermissionActivity.class)
                    .putExtra(TedPermissionActivity.EXTRA_ID, id)
                    .putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
