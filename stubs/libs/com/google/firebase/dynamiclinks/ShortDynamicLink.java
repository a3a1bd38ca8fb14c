// Stand-in for Firebase Dynamic Links (not served here): the result of buildShortDynamicLink.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * The link to share. Shortening needs Firebase's servers, so here it is the long link itself.
 */
public class ShortDynamicLink {
    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }
}
