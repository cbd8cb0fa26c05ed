/*
 * Central access to the app's private preferences file named app, plus the pro flag, which lives
 * only in memory.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import com.freeit.java.PhApplication;

public class PreferenceUtil {
    // Billing stand-in: only a test makes the user pro.
    private static boolean proUser;

    public static SharedPreferences getPreferences() {
        // Looked up on every call through the application instance, which must already exist.
        return PhApplication.instance.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static void saveLanguageResponse(String json) {
        // The content version is saved with the response so a later load can tell when the stored
        // data came from another version. apply writes in the background.
        getPreferences().edit().putString("languageResponse", json)
                .putInt("contentUpdateVersion", CommonUtil.getContentUpdateVersion()).apply();
    }

    public static boolean isProUser() { return proUser; }

    @VisibleForTesting
    public static void setProUser(boolean isPro) { proUser = isPro; }
    /**
     * Both flags read false until something has stored them.
     */
    public static boolean isOfferEnabled() { return getPreferences().getBoolean("isOfferEnabled", false); }
    public static boolean isFreeTrialEnabled() { return getPreferences().getBoolean("isFreeTrialEnabled", false); }
}
