/*
 * AsyncTask that clears this device's Firebase messaging registration off the main thread. It
 * unsubscribes from the "startupwebapp" topic and then deletes the instance id, which is a
 * blocking call that can throw IOException. That exception is only logged. The result is always
 * null, and onPostExecute ignores it.
 */
package util;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

final class Utils$71 extends AsyncTask<Object, Void, Object> {

    @Override
    protected final Object doInBackground(Object[] params) {
        return clearFirebaseRegistration();
    }

    private static Void clearFirebaseRegistration() {
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("startupwebapp");
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object object) {
    }
}
