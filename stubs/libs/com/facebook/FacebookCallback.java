/* Stand-in for the Facebook SDK (sign-in needs Facebook's servers): FacebookActivity stands in for its account screen. */
package com.facebook;

/** Result of a Facebook operation. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
