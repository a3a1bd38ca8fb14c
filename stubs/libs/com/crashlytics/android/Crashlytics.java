// Stand-in for Crashlytics (not served here): crash reports can't be sent from here, so this kit
// reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit handed to Fabric.with.
 */
public class Crashlytics extends Kit {
}
