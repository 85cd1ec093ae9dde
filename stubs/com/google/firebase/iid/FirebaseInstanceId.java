// Stand-in for Firebase Instance ID (the push service can't be had): n() returns this install's token,
// made once from a random UUID.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId i() {
        return instance;
    }

    public String n() {
        return token;
    }
}
