// Stand-in for Google Sign-In's GoogleSignInApi (play-services-auth, left out: signing in needs Play
// services and Google's servers).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Opens the account screen and reads the account it gives back. */
public final class GoogleSignInApi {

    /** The intent to start for a result: the account screen. */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    /** The account the screen gave back; null when it was left without one, as the library answers. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        // GoogleSignInAccount is play-services-base's; zaa is how it reads back an account that it
        // stored as JSON, the one way in 16.0.1 to make one with a given name and e-mail.
        try {
            String email = data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
            JSONObject account = new JSONObject()
                    .put("email", email)
                    .put("displayName", data.getStringExtra(SignInHubActivity.EXTRA_NAME))
                    // Google's own id of the account, which may not be empty; the e-mail may.
                    .put("obfuscatedIdentifier", "local:" + email)
                    .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                    .put("grantedScopes", new JSONArray());
            return new GoogleSignInResult(GoogleSignInAccount.zaa(account.toString()), Status.RESULT_SUCCESS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
