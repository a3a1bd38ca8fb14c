/* Stand-in for the Facebook SDK (sign-in needs Facebook's servers): FacebookActivity stands in for its account screen. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands the account screen's result, which the activity passes on, to the login button's callback. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** The manager that Factory makes; the login button registers its callback here. */
    final class Impl implements CallbackManager {
        /** The SDK's request code for its login screen. */
        public static final int LOGIN_REQUEST_CODE = 64206;

        private FacebookCallback<LoginResult> callback;

        public void registerCallback(FacebookCallback<LoginResult> callback) {
            this.callback = callback;
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != LOGIN_REQUEST_CODE || callback == null) {
                return false;
            }
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
                return true;
            }
            // Facebook leaves out an e-mail that the account has not given.
            JSONObject profile = new JSONObject();
            try {
                profile.put("name", data.getStringExtra(FacebookActivity.EXTRA_NAME));
                String email = data.getStringExtra(FacebookActivity.EXTRA_EMAIL);
                if (!email.isEmpty()) {
                    profile.put("email", email);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            AccessToken.setCurrentAccessToken(new AccessToken(profile));
            callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
            return true;
        }
    }
}
