// Stand-in for Firebase Instance ID (the push service can't be had): getToken() returns this install's token,
// made once from a random UUID.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here; Firebase's getToken returns null until a token has been generated.
     */
    public String getToken() {
        return token;
    }
}
