/*
 * Receives the storage permission result requested in onCreate. Granting creates the brochure
 * folder when absent and loads the first page through reload. Denying shows a toast and closes the
 * activity, so no fetch starts.
 */
package com.quasabex.startupWeb.module;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

import util.Utils;

final class StoragePermissionListener implements PermissionListener {
    final ActivityModuleScreenDesignView19 activity;

    StoragePermissionListener(ActivityModuleScreenDesignView19 activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        if (!activity.brochureDir.exists()) {
            activity.brochureDir.mkdirs();
        }
        activity.reload();
    }

    @Override
    public final void onPermissionDenied(List<String> deniedPermissions) {
        Utils.showToastShort("Storage permission denied !", activity);
        activity.onBackPressed();
        activity.finish();
    }
}
