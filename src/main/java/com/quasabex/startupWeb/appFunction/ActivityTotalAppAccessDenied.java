package com.quasabex.startupWeb.appFunction;

/**
 * Notice that the server refuses this app or device any access (splash msgcode 101), from the
 * "header" and "msg" extras; like the maintenance notice it only closes the app.
 */
public class ActivityTotalAppAccessDenied extends ActivityAppMaintenance {
}
