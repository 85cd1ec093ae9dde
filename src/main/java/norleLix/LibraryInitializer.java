/*
 * Initializes the default Firebase app from the given context, which must happen before other
 * Firebase services are used.
 */
package norleLix;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public abstract class LibraryInitializer {

    public static void init(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
