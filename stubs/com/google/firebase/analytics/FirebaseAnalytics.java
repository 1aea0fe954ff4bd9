// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, which no registry here serves).
// No upload, and nothing in the app reads back what it is told, so the calls are taken and dropped.
package com.google.firebase.analytics;

import android.app.Activity;
import android.os.Bundle;

public final class FirebaseAnalytics {
    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /** The one instance, as Firebase.analytics hands it out. */
    public static FirebaseAnalytics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserId(String id) {
    }

    public void setUserProperty(String name, String value) {
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
