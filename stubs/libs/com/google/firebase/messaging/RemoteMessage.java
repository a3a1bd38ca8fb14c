// Stand-in for Firebase Messaging (not served here): one push message, as its data pairs.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * The key/value data the sender put in the message.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
