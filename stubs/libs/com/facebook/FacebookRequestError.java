/* Stand-in for the Facebook SDK (sign-in needs Facebook's servers): FacebookActivity stands in for its account screen. */
package com.facebook;

/** The error of a Graph call, by category. */
public final class FacebookRequestError {
    public enum Category { LOGIN_RECOVERABLE, OTHER, TRANSIENT }

    public Category getCategory() {
        return Category.OTHER;
    }
}
