// Stand-in for Fabric (not served here): Fabric's services report to servers that can't be reached
// here, so starting them starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Fabric.with(context, kits) is the app's only call.
 */
public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
