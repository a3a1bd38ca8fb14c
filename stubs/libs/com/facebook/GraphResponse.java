/* Stand-in for the Facebook SDK (sign-in can't run here: it needs Facebook's servers from the start). */
package com.facebook;

import org.json.JSONObject;

/** The reply of a Graph call. */
public final class GraphResponse {
    public JSONObject getJSONObject() {
        return null;
    }

    public FacebookRequestError getError() {
        return new FacebookRequestError();
    }
}
