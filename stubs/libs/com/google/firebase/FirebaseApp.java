// Stand-in for Firebase (not served here): Firebase's servers can't be reached from here, so the
// app object only stands for the one default app.
package com.google.firebase;

import android.content.Context;

/**
 * FirebaseApp.initializeApp(context) is the app's only call.
 */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
