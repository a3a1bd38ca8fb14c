/* Stand-in for the Facebook SDK (sign-in can't run here: it needs Facebook's servers from the start). */
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

/** A Graph call for the signed-in user; it can only be made after a sign-in, which never happens here. */
public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest();
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
    }
}
