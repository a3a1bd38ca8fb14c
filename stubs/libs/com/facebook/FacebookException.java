/* Stand-in for the Facebook SDK (sign-in can't run here: it needs Facebook's servers from the start). */
package com.facebook;

/** A failure of a Facebook call. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
