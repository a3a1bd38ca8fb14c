// Stand-in for Firebase Instance ID (not served here): no instance id is ever issued here, so
// deleting it has nothing to delete.
package com.google.firebase.iid;

import java.io.IOException;

/**
 * FirebaseInstanceId.getInstance().deleteInstanceId() is the app's only call.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Declared as throwing, as the real call does, because callers catch the failure. */
    public void deleteInstanceId() throws IOException {
    }
}
