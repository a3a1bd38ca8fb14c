/* Stand-in for the Facebook SDK (sign-in needs Facebook's servers): FacebookActivity stands in for its account screen. */
package com.facebook;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Facebook's login screen: the same plain account screen as Google's stand-in, which asks for the
 * account's name and e-mail and gives back what was typed; Cancel (or back) cancels the login.
 * Declared in the app's manifest.
 */
public class FacebookActivity extends SignInHubActivity {

    @Override
    protected String title() {
        return "Log in with Facebook";
    }

    @Override
    protected String nextLabel() {
        return "Continue";
    }
}
