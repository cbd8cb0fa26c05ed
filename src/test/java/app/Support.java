/*
 * Keeps one backend per JVM in a static field: the first startServer copies the catalogue into
 * target and starts it, and later calls return at once. waitFor drives the main looper until a
 * UI-dependent condition holds, so callers can wait on asynchronous screen updates.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import sql.database.programming.coding.db.dbms.R;

/** The backend stand-in, started once on the port of the app's base-URL setting over a copy of the catalogue, and waiting on the main looper. */
public final class Support {
    public static final Path CATALOGUE = Path.of("target/catalogue.json");
    /**
     * Set before start, so after a BindException it stays non-null though not listening, and later
     * startServer calls still return early.
     */
    static BackendServer server;

    public static void startServer() throws IOException {
        if (server != null) return;
        // Replaced on every first start, so each JVM run begins from the stubs file's contents.
        Files.copy(Path.of("stubs/catalogue.json"), CATALOGUE, StandardCopyOption.REPLACE_EXISTING);
        // Uri.getPort gives -1 when the base URL names no port.
        server = new BackendServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort(), CATALOGUE);
        try {
            server.start();
        } catch (BindException alreadyRunning) {
            // another sandbox of this JVM serves the same catalogue copy
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each pass advances the main looper by 10 ms of simulated time and runs whatever
            // falls due. For example, a condition that turns true after a 300 ms posted delay
            // needs about 30 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    public static String snackbarText(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Null when no view with the snackbar's text id is in the activity's hierarchy.
        return text == null ? null : text.getText().toString();
    }
}
