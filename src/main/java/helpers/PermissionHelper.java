/*
 * Decides whether a runtime storage permission must be asked for before saving, and checks whether
 * it is held. It uses the application instance, so no activity is needed.
 */
package helpers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.freeit.java.PhApplication;

/** Storage permission checks for saving certificates. */
public final class PermissionHelper {

    /** From Q on, the app's own external files folder needs no storage permission. */
    public static boolean isPermissionCheckRequired() {
        // True only for API 23 to 28 inclusive. Below 23, permissions are granted at install time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
    }

    public static boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(PhApplication.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
