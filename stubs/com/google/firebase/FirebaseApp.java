// Stand-in for Firebase's app object (the Firebase services can't be had): initializeApp makes the one app
// of the process on the first call and returns it on every call.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Always returns an app here; Firebase returns null when no default options are found.
        if (instance == null)
            instance = new FirebaseApp();
        return instance;
    }
}
