/* Stand-in for the Facebook SDK (sign-in can't run here: it needs Facebook's servers from the start). */
package com.facebook;

/** A signed-in user's token; nobody signs in here, so there is never a current one. */
public final class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
