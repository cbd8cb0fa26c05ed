/*
 * Drives the certificate screen under Robolectric against the local test server. It covers
 * requesting and rendering a certificate, saving it as a PDF, answering the storage permission
 * prompt, working offline, failing after the screen is gone, and sharing an already earned
 * certificate. Each test builds a CertificateActivity through start, which keeps it in a for the
 * helpers. The test then acts on the CertificateDownloadFragment that activity hosts.
 */
package app;

import static android.content.Intent.*;
import static app.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.net.ConnectivityManager;
import androidx.core.content.FileProvider;
import app.certificate.CertificateDownloadFragment;
import com.freeit.java.modules.certificate.CertificateActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import sql.database.programming.coding.db.dbms.R;
import utils.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class CertificateTest {
    CertificateActivity a;

    @Before
    public void setUp() throws Exception {
        // Every test gets a running server, since the fragment starts its certificate request as
        // soon as it is created.
        startServer();
        // FileProvider keeps its path mappings in a static cache that outlives each test's
        // application. Emptying it makes shared files resolve against this test's files folder.
        org.robolectric.util.ReflectionHelpers.<java.util.Map>getStaticField(FileProvider.class, "sCache").clear();
        // The stored user supplies the name Ann, which ends up in the saved file name
        // Ann_Joins.pdf.
        PreferenceUtil.getPreferences().edit().putString("user", "{\"userid\":\"u1\",\"name\":\"Ann\",\"student\":0}").apply();
    }

    /**
     * Polls until the shown snackbar's text equals the given string resource.
     */
    void snack(int id) { waitFor(() -> a.getString(id).equals(snackbarText(a))); }

    CertificateDownloadFragment start(String pdf, String img) {
        // Course 3, named Joins. With only these extras, the fragment has to request a new
        // certificate.
        var i = new Intent().putExtra("languageId", 3).putExtra("name", "Joins");
        // A PDF URL switches the screen to an already earned certificate, whose image and PDF come
        // from these extras instead.
        if (pdf != null) i.putExtra("pdfUrl", pdf).putExtra("imgUrl", img).putExtra("isFromShowCertificate", true);
        a = Robolectric.buildActivity(CertificateActivity.class, i).setup().get();
        return (CertificateDownloadFragment) a.getSupportFragmentManager().findFragmentById(R.id.containerDownload);
    }

    @Test
    public void request() throws Exception {
        var f = start(null, null);
        // The request is done once the bitmap is set. The returned PDF link is expected under the
        // app's base URL.
        waitFor(() -> f.certificateBitmap != null);
        assertTrue(f.pdfUrl.startsWith(a.getString(R.string.base_url)));
        f.binding.btnDownload.performClick();
        // Finishing the download posts a notification, so the notification count is the signal to
        // check the file.
        waitFor(() -> shadowOf(f.notificationManager).size() > 0);
        // The file lands in the external files folder under LearnSQL, named from the user and the
        // course, and must begin with the PDF header bytes.
        assertTrue(new String(Files.readAllBytes(new File(a.getExternalFilesDir(null), "LearnSQL/Ann_Joins.pdf").toPath())).startsWith("%PDF"));
        f.binding.btnContinue.performClick();
        // Continue on a newly made certificate returns RESULT_OK carrying course id 3 and closes
        // the screen.
        assertTrue(shadowOf(a).getResultCode() == CertificateActivity.RESULT_OK && shadowOf(a).getResultIntent().getIntExtra("languageId", 0) == 3 && a.isFinishing());
    }

    @Test // storage permission answers
    public void permission() {
        var f = start(null, null);
        waitFor(() -> f.pdfUrl != null);
        // 504 is only the request code handed back in the result. A grant result of -1 is
        // PackageManager.PERMISSION_DENIED and must produce the permission-needed toast.
        a.requestStoragePermission(f, 504);
        a.onRequestPermissionsResult(504, new String[0], new int[]{-1});
        assertEquals(a.getString(R.string.storage_permission_needed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 0 is PERMISSION_GRANTED, and the pending download then runs through to its notification.
        a.onRequestPermissionsResult(504, new String[0], new int[]{0});
        waitFor(() -> shadowOf(f.notificationManager).size() > 0);
    }

    @Test // offline, download and share too early
    public void offline() {
        var cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        var on = cm.getActiveNetworkInfo();
        // With no active network, CommonUtil.isNetworkAvailable reports offline and the screen
        // shows the no-internet snackbar instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        var f = start(null, null);
        snack(R.string.err_no_internet);
        // Keeps the first snackbar's retry action so it can still be tapped after the later
        // messages.
        var retry = a.findViewById(R.id.snackbar_action);
        // With no certificate yet, download and share only explain that they can't run.
        f.binding.btnDownload.performClick();
        snack(R.string.msg_cant_download_certificate);
        f.binding.ivShare.performClick();
        snack(R.string.msg_cant_share_certificate);
        shadowOf(cm).setActiveNetworkInfo(on);
        // Back online, the kept retry requests again and the certificate loads.
        retry.performClick();
        waitFor(() -> f.certificateBitmap != null);
    }

    @Test // request fails after the screen is left
    public void left() throws Exception {
        // With the server down the request fails. The fragment is removed first, so the failure
        // arrives after the screen is gone, and the test only needs the progress bar hidden
        // without a crash.
        server.stop();
        try {
            var f = start(null, null);
            a.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            f.requestCertificate();
            waitFor(() -> f.binding.progressBar.getVisibility() == android.view.View.GONE);
        } finally {
            // Restarted so later tests find the server running.
            server.start();
        }
    }

    @Test // earned form: share and continue
    public void earned() {
        // The image URL is a local file URI for the launcher icon, so loading it needs no server.
        var f = start("http://x/c.pdf", new File("src/main/res/mipmap-mdpi/ic_launcher.png").toURI() + "");
        waitFor(() -> f.certificateBitmap != null);
        // An earned certificate keeps the PDF URL it was given.
        assertEquals("http://x/c.pdf", f.pdfUrl);
        var ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "linkedin";
        // Registers an app with package linkedin that accepts image shares, so the LinkedIn button
        // has a target to resolve.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(ACTION_SEND).setType("image/*"), ri);
        f.binding.btnShareOnLinkedIn.performClick();
        // The started intent wraps the real share in EXTRA_INTENT. That inner intent must name the
        // package and carry the image as EXTRA_STREAM.
        Intent in = shadowOf(a).getNextStartedActivity().getParcelableExtra(EXTRA_INTENT);
        assertTrue(in.getPackage().equals("linkedin") && in.hasExtra(EXTRA_STREAM));
        f.binding.ivTwitter.performClick();
        in = shadowOf(a).getNextStartedActivity();
        // Twitter opens a view of a twitter.com link instead of a share.
        assertTrue(in.getAction().equals(ACTION_VIEW) && in.getDataString().startsWith("https://twitter.com/"));
        f.binding.ivFb.performClick();
        // Facebook goes through the system chooser.
        assertEquals(ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        // The third line logged under the EventTracker tag must be the share event.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("EventTracker").get(2).msg.startsWith("sqlFlavorCertificateShare"));
        f.binding.btnContinue.performClick();
        // From the earned form, Continue moves on to FullCourseCompletionActivity instead of
        // returning a result, and still closes this screen.
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith(".FullCourseCompletionActivity") && a.isFinishing());
    }
}
