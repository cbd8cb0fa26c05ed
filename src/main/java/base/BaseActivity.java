/*
 * Common base for the app's activities. It tracks the content root view, opens the pro screen with
 * a source extra, and routes the storage permission result back to the listener that asked for it.
 */
package base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.freeit.java.modules.pro.LifetimeIntroActivity;

public class BaseActivity extends AppCompatActivity {
    public View rootView;
    private PermissionListener permissionListener;

    public interface PermissionListener {
        void onPermissionResult(int requestCode, boolean isGranted);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after every setContentView, so rootView points at the first child
        // of the content frame of the latest layout.
        rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public void openProScreen(String source, String trigger) {
        openProScreenWithExtra(source, trigger, null, null);
    }

    public void openProScreenWithExtra(String source, String trigger, String key, String value) {
        Intent intent = new Intent(this, LifetimeIntroActivity.class).putExtra("source", source);
        // A null key adds no extra. Otherwise the value goes in as given, even if it is null.
        if (key != null) intent.putExtra(key, value);
        startActivity(intent);
    }

    public void requestStoragePermission(PermissionListener listener, int requestCode) {
        // Only one listener is kept. A second request made before the first result arrives
        // replaces it, and the earlier caller never hears back.
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result counts. An empty array, as when the request is interrupted, is
        // reported as not granted.
        permissionListener.onPermissionResult(requestCode, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
}
