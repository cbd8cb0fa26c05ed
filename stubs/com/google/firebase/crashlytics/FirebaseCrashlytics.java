// Stand-in for Firebase Crashlytics (not served): recordException logs the report.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    /**
     * Builds a new object on every call, unlike Firebase, which returns one shared instance.
     */
    public static FirebaseCrashlytics getInstance() { return new FirebaseCrashlytics(); }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "recordException", throwable);
    }
}
