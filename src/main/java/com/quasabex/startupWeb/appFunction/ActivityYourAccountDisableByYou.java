package com.quasabex.startupWeb.appFunction;

/**
 * Notice that the user's account is disabled for now (splash msgcode 102), from the "header" and
 * "msg" extras; like the maintenance notice it only closes the app.
 */
public class ActivityYourAccountDisableByYou extends ActivityAppMaintenance {
}
