// Stand-in for Firebase App Invites (not served here): an invitation that came with a dynamic link.
package com.google.firebase.appinvite;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * The dynamic links read here carry no invitation, so getInvitation always answers null.
 */
public abstract class FirebaseAppInvite {

    public static FirebaseAppInvite getInvitation(PendingDynamicLinkData data) {
        return null;
    }

    public abstract String getInvitationId();
}
