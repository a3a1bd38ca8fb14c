/* Stand-in for the Facebook SDK (sign-in can't run here: it needs Facebook's servers from the start). */
package com.facebook.login;

import com.facebook.AccessToken;

/** The outcome of a sign-in. */
public final class LoginResult {
    public AccessToken getAccessToken() {
        return null;
    }
}
