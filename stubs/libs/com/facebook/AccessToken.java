/* Stand-in for the Facebook SDK (sign-in needs Facebook's servers): FacebookActivity stands in for its account screen. */
package com.facebook;

import org.json.JSONObject;

/** A signed-in user's token; it carries the profile the account screen gave, which the me-request answers with. */
public final class AccessToken {
    private static AccessToken current;

    final JSONObject profile;

    AccessToken(JSONObject profile) {
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
