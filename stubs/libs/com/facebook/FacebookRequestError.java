/* Stand-in for the Facebook SDK (sign-in can't run here: it needs Facebook's servers from the start). */
package com.facebook;

/** The error of a Graph call, by category. */
public final class FacebookRequestError {
    public enum Category { LOGIN_RECOVERABLE, OTHER, TRANSIENT }

    public Category getCategory() {
        return Category.OTHER;
    }
}
