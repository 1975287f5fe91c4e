// Stand-in for com.google.firebase:firebase-common (FirebaseApp): the real one needs google-services
// settings and Play services, which the app's host here does not have.
package com.google.firebase;

import android.content.Context;

/** The default Firebase app, holding the application context. */
public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** One per application; a new application object (Robolectric starts one per test) gets its own. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null || defaultApp.applicationContext != context.getApplicationContext()) {
            defaultApp = new FirebaseApp(context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
