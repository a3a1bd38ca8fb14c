// Stand-in for TedPermission (not served here): the callback that TedPermission.Builder.check() answers.
package com.gun0912.tedpermission;

import java.util.List;

/**
 * Told once per check() whether every asked permission was granted, or which ones were not.
 */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
