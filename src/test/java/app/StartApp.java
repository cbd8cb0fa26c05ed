/*
 * Launches the first screen under Robolectric and prints its visible texts. It then waits for that
 * screen to ask for its next activity, builds that activity from the recorded intent, waits until
 * its course list has children, and prints it too. The backend and the polling loop come from
 * Support.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freeit.java.modules.getstarted.GetStartedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sql.database.programming.coding.db.dbms.R;

/** The start, not a test: `mvn -q test -Dtest=StartApp` launches the app and prints the texts that each screen it opens shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Started before any activity is built, so the port from the base-URL setting already
        // answers when the screens run.
        Support.startServer();
        Activity activity = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        print(activity);
        // Robolectric only records started intents and never launches them. Peeking polls without
        // consuming the intent, and the next line takes it.
        Support.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The class is loaded by the intent's component name, which is why the cast is unchecked.
        // The intent is passed along so the new activity sees its extras.
        Activity home = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        Support.waitFor(() -> ((ViewGroup) home.findViewById(R.id.layoutCourses)).getChildCount() > 0);
        // One more simulated second lets work posted after the list fills run before the texts are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        print(home);
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown is also false when an ancestor is hidden, so whole invisible subtrees are
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
