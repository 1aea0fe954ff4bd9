// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, which no registry here serves).
// No upload, and nothing reads whether collection is on, so the call is taken and dropped.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
