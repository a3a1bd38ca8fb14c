/* Stand-in for the Facebook SDK (sign-in needs Facebook's servers): FacebookActivity stands in for its account screen. */
package com.facebook;

/** A failure of a Facebook call. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
