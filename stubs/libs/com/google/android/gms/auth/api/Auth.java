// Stand-in for Google Sign-In's entry point (play-services-auth, left out: signing in needs Play services
// and Google's servers). GoogleSignInOptions and GoogleSignInAccount are play-services-base's own classes.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.LocalClient;

/** The sign-in API to add to a GoogleApiClient, and the calls that sign in through it. */
public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = LocalClient.api("Auth.GOOGLE_SIGN_IN_API");
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
