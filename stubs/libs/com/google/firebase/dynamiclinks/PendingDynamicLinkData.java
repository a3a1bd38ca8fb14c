// Stand-in for Firebase Dynamic Links (not served here): the deep link read from an opened dynamic
// link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Holds the deep link the dynamic link points to.
 */
public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
