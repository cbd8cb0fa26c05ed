/*
 * Exercises MainActivity's home screen against the test server and a catalogue file. It covers the
 * course list grouped by level, the stored course rows, network and server errors, content refresh
 * prompts, the Get Pro entry points, offer styling and the student phone prompt. text flattens a
 * view tree into pipe-separated strings so whole sections can be compared at once. start waits
 * until either the list has loaded or a snackbar has appeared.
 */
package app;

import static app.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static utils.PreferenceUtil.getPreferences;

import android.view.*;
import android.widget.*;
import app.home.*;
import com.freeit.java.modules.home.MainActivity;
import database.CourseDatabase;
import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import sql.database.programming.coding.db.dbms.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Runs before and after every test, so the catalogue edited by refresh is put back and the
     * server is up.
     */
    @Before @After public void reset() throws Exception {
        startServer();
        Files.copy(Path.of("stubs/catalogue.json"), CATALOGUE, StandardCopyOption.REPLACE_EXISTING);
    }

    static MainActivity start() {
        var a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Query Optimization is the last course in the catalogue, so a list ending in it is fully
        // loaded. A snackbar means loading stopped on an error.
        waitFor(() -> snackbarText(a) != null || text(a, R.id.layoutCourses).endsWith("Optimization|"));
        return a;
    }

    static String text(MainActivity a, int id) { return text(a.findViewById(id)); }

    static String text(View v) {
        // Each TextView adds its text plus a pipe, groups recurse depth-first over their children,
        // and any other view adds nothing. For example, a group holding TextViews Joins and Views
        // gives Joins|Views|.
        var s = v instanceof TextView t ? t.getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) s += text(g.getChildAt(i));
        return s;
    }

    /**
     * Appending an empty string turns a missing snackbar into the text null, so contains never
     * runs on a null.
     */
    static void see(MainActivity a, String m) { waitFor(() -> (snackbarText(a) + "").contains(m)); }

    static HomeFragment home(MainActivity a) { return (HomeFragment) a.getSupportFragmentManager().findFragmentById(R.id.container); }

    @Test
    public void open() throws Exception {
        var a = start();
        // Waits for the banner pager to be shown and laid out before reading the lists.
        waitFor(() -> a.findViewById(R.id.viewPagerBanner).isShown() && a.findViewById(R.id.layoutBanner).getHeight() > 0);
        // Each level heading is followed by its courses, and the Get Pro button text comes last.
        assertEquals("Beginner|SQL Basics|Filtering and Sorting|Intermediate|Joins|Aggregates and Grouping|Advanced SQL|Window Functions|Query Optimization|Get Pro|",
                text(a, R.id.layoutCourses) + text(a, R.id.btnGetPro));
        // An empty task on the single-thread executor finishes only after every earlier write, so
        // the stored rows are complete here.
        CourseDatabase.executor.submit(() -> {}).get();
        // The six catalogue courses are stored by id.
        assertEquals("1,2,3,4,5,6", new CourseDatabase(a).getReadableDatabase().compileStatement("select group_concat(languageId) from course").simpleQueryForString());
    }

    @Test
    public void errors() {
        var cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        var n = cm.getActiveNetworkInfo();
        // With no active network, the first load fails with the No internet snackbar.
        shadowOf(cm).setActiveNetworkInfo(null);
        var a = start();
        see(a, "No internet");
        var h = home(a);
        h.binding.swipeRefresh.setRefreshing(true);
        // Reloading while offline must stop a refresh indicator that was already spinning.
        h.loadLanguages(true);
        assertFalse(h.binding.swipeRefresh.isRefreshing());
        shadowOf(cm).setActiveNetworkInfo(n);
        // Back online, the snackbar's retry action loads the list.
        a.findViewById(R.id.snackbar_action).performClick();
        waitFor(() -> text(a, R.id.layoutCourses).endsWith("Optimization|"));
        // Feeds failures straight to the callback. A message about failing to connect gives the
        // can't-reach-server text, and any other message gives the generic error.
        var cb = new LanguageFetchCallback(home(a), false);
        cb.onFailure(null, new Exception("failed to connect to x"));
        see(a, "reach the server");
        cb.onFailure(null, new Exception("timeout"));
        see(a, "went wrong");
    }

    @Test
    public void refresh() throws Exception {
        var a = start();
        // A stored content version of 0 is below this build's version of 1, so the next reload
        // reports revised content.
        getPreferences().edit().putInt("contentUpdateVersion", 0).commit();
        home(a).loadLanguages(true);
        see(a, "revised");
        // Adds course 7, Views, at the Beginner level by splicing it in before the course array
        // closes. This needs the file to end that array with a newline and then ]}.
        Files.writeString(CATALOGUE, Files.readString(CATALOGUE).replace("\n]}", ",{languageId:7,name:Views,type:Beginner}]}"));
        home(a).loadLanguages(true);
        see(a, "New content");
        // Accepting the new-content action redraws the list with Views after the other Beginner
        // courses.
        a.findViewById(R.id.snackbar_action).performClick();
        waitFor(() -> text(a, R.id.layoutCourses).contains("Sorting|Views|Inter"));
    }

    @Test // get-pro button and home banner
    public void getPro() {
        var a = start();
        // The button and the first banner page must each open LifetimeIntroActivity, checked as
        // two started activities in order.
        a.findViewById(R.id.btnGetPro).performClick();
        ViewGroup banner = a.findViewById(R.id.viewPagerBanner);
        banner.getChildAt(0).performClick();
        for (int i = 0; i < 2; i++)
            assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("LifetimeIntroActivity"));
    }

    @Test // offer card, styling and promo code
    public void offer() {
        // An enabled offer with only a promo code leaves the button text at its default.
        getPreferences().edit().putBoolean("isOfferEnabled", true).putString("extraProData", "{offer:{promocode:P50}}").commit();
        assertEquals("Get Pro|", text(start(), R.id.btnGetPro));
        // Home styling in the offer data replaces the button text and the pro card title.
        getPreferences().edit().putBoolean("isOfferEnabled", true).putString("extraProData", "{offer:{promocode:P50,home:{offerCard:{imageUrl:x},bottomIllustration:"
                + "{bottomColor:red,topColor:red,buttonTextColor:red,textColor:red,buttonText:Grab,title:Half}}}}").commit();
        var a = start();
        assertEquals("Grab|Half|", text(a, R.id.btnGetPro) + text(a, R.id.tvProTitle));
        ViewGroup l = a.findViewById(R.id.layoutCourses);
        // The fifth child of the course list holds just the Advanced SQL heading. Tapping the
        // sixth starts a screen carrying the promo code P50 as the Offer extra.
        assertEquals("Advanced SQL|", text(l.getChildAt(4)));
        l.getChildAt(5).performClick();
        assertEquals("P50", shadowOf(a).getNextStartedActivity().getStringExtra("Offer"));
    }

    @Test
    public void phone() {
        // A student (student 1) whose mobile isn't verified gets the phone prompt as soon as home
        // opens.
        getPreferences().edit().putString("user", "{userid:u1,name:Ann,student:1}").putBoolean("student.mobile.isVerified", false).commit();
        var d = start().bottomSheetDialog;
        assertTrue(d.isShowing());
        EditText et = d.findViewById(R.id.etPhoneNumber);
        // Three digits are rejected in the field itself with an error.
        et.setText("123");
        d.findViewById(R.id.btnNext).performClick();
        assertNotNull(et.getError());
        // Ten digits are sent with a +91 prefix, the sheet closes, and the verified flag is saved.
        et.setText("9876543210");
        d.findViewById(R.id.btnNext).performClick();
        waitFor(() -> !d.isShowing());
        assertEquals("+919876543210", server.phones.get("u1"));
        assertTrue(getPreferences().getBoolean("student.mobile.isVerified", false));
    }
}
