/*
 * Checks where taps on several screens lead: close and back buttons, the video link, overlays and
 * bottom sheets, the get-started flow and its retry, the pro banner pages, and the special
 * discount countdown. on builds an activity and clicks the given ids in order. opens waits for the
 * next started activity, checks its class and hands back its videoUrl extra. net swaps the active
 * network on cm to go offline or back online.
 */
package app;

import static app.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;
import static utils.PreferenceUtil.*;

import android.app.*;
import android.net.*;
import android.view.*;
import androidx.viewpager.widget.*;
import app.certificate.*;
import com.freeit.java.modules.certificate.*;
import com.freeit.java.modules.course.programs.*;
import com.freeit.java.modules.getstarted.*;
import com.freeit.java.modules.home.*;
import com.freeit.java.modules.onboarding.*;
import com.freeit.java.modules.pro.*;
import com.freeit.java.modules.settings.*;
import com.google.android.material.bottomsheet.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import sql.database.programming.coding.db.dbms.R;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);

    void net(NetworkInfo n) { shadowOf(cm).setActiveNetworkInfo(n); }

    static <T extends Activity> T on(Class<T> c, int... tap) {
        T a = Robolectric.buildActivity(c).setup().get();
        for (int id : tap) a.findViewById(id).performClick();
        return a;
    }

    static String opens(Activity a, Class<?> c) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        var i = shadowOf(a).getNextStartedActivity();
        assertEquals(c, shadowOf(i).getIntentClass());
        return i.getStringExtra("videoUrl");
    }

    // each screen's NavigationClickListener case
    @Test public void clicks() {
        // A user with only a name, a certificate video URL of v, and no network.
        getPreferences().edit().putString("user", "{name:Ann}").putString("extraProData", "{impOfCertiVideoUrl:v}").apply();
        net(null);
        // The video button passes the URL from extraProData on to the full-screen player.
        assertEquals("v", opens(on(CertificateActivity.class, R.id.ivVideo), FullScreenVideoActivity.class));
        var p = on(ProgramDetailActivity.class, R.id.layoutOverlay);
        // Tapping the overlay hides it.
        assertFalse(p.binding.layoutOverlay.isShown());
        assertTrue(on(BenefitsBannerDetailActivity.class, R.id.ivClose).isFinishing());
        assertTrue(on(LifetimeIntroActivity.class, R.id.ivClose).isFinishing());
        assertTrue(on(MainSettingsActivity.class, R.id.ivBack).isFinishing());
        var d = new BottomSheetDialog(p); d.show();
        // A bare view wired to NavigationClickListener case 4 must dismiss the dialog it was
        // given.
        new View(p) {{ setOnClickListener(new NavigationClickListener(d, 4)); }}.performClick();
        assertFalse(d.isShowing());
        var a = on(IntroCourseActivity.class, R.id.ivCloseSheet);
        // Closing the intro sheet collapses it. The test waits until the header's bottom edge is
        // at 0 before checking the state.
        waitFor(() -> a.binding.headerView.getBottom() == 0);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, a.bottomSheetBehavior.getState());
    }

    // start, and the get-started retry
    @Test public void start() throws Exception {
        startServer();
        var up = cm.getActiveNetworkInfo();
        // With the server up, get started goes straight to MainActivity.
        opens(on(GetStartedActivity.class), MainActivity.class);
        net(null);
        // Offline, the retry button stays visible and the no-internet snackbar appears. Its action
        // retries once the network is back.
        var g = on(GetStartedActivity.class, R.id.btnRetry);
        assertTrue(g.btnRetry.isShown());
        waitFor(() -> g.getString(R.string.err_no_internet).equals(snackbarText(g)));
        net(up);
        g.findViewById(R.id.snackbar_action).performClick();
        opens(g, MainActivity.class);
    }

    // pro banner taps
    @Test public void proBanner() {
        // Runs once with the offer off and once with it on.
        for (int i = 0; i < 2; i++) {
            getPreferences().edit().putBoolean("isOfferEnabled", i > 0).putString("extraProData", "{offer:{}}").apply();
            var a = on(LifetimeIntroActivity.class);
            ViewPager p = a.findViewById(R.id.pagerProBanner);
            p.getChildAt(0).performClick();
            // java.util.Timer throws IllegalStateException for any new task once it has been
            // cancelled, so this proves the banner's auto-scroll timer is stopped by now.
            assertThrows(IllegalStateException.class, () -> ((ProBannerAdapter) p.getAdapter()).timer.schedule(null, 1));
            // Only an enabled offer makes the page tap open SpecialDiscountActivity.
            if (i > 0) opens(a, SpecialDiscountActivity.class); else assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    // special discount countdown
    @Test public void timer() {
        // The offer ends 183,600,000 ms from now, which is 2 days and 3 hours, so the days field
        // shows 2.
        getPreferences().edit().putString("extraProData", "{offer:{endTime:" + (System.currentTimeMillis() + 183600000) + "}}").apply();
        var a = on(SpecialDiscountActivity.class);
        var b = a.binding;
        waitFor(() -> "2".contentEquals(b.tvDays.getText()) && b.tvDays.isShown());
        // 90,061,000 ms is 1 day (86,400,000) plus 1 hour (3,600,000), 1 minute (60,000) and 1
        // second (1,000), giving 1 in each field.
        a.timer.onTick(90_061_000);
        assertEquals("1111", "" + b.tvDays.getText() + b.tvHours.getText() + b.tvMinutes.getText() + b.tvSeconds.getText());
        // After less than a day is left and then the finish, the days parts and the timer must all
        // be gone.
        a.timer.onTick(3_600_000);
        a.timer.onFinish();
        // View.GONE is 8, VISIBLE is 0 and INVISIBLE is 4, so the AND of the four values equals
        // GONE only when every one of them is GONE.
        assertEquals(View.GONE, b.tvDays.getVisibility() & b.tvDaysLabel.getVisibility() & b.tvDaysSeparator.getVisibility() & b.layoutTimer.getVisibility());
    }
}
