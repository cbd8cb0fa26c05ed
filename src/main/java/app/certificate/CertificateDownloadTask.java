/*
 * Runs the certificate download off the main thread and reports back on it. doInBackground streams
 * fragment.pdfUrl into the local path the fragment supplies and returns that path, or null on any
 * exception. onPostExecute then either shows a snackbar or builds a view intent for the file and
 * posts it as a notification. Everything it reads comes from the fragment it was built with.
 */
package app.certificate;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import sql.database.programming.coding.db.dbms.R;

import utils.CommonUtil;

/** Downloads the certificate PDF, then posts a notification that opens it. */
public class CertificateDownloadTask extends AsyncTask<Void, Void, String> {
    public final CertificateDownloadFragment fragment;

    public CertificateDownloadTask(CertificateDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            String path = fragment.getCertificateFilePath(false);
            HttpURLConnection connection = (HttpURLConnection) new URL(fragment.pdfUrl).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1. A read can return fewer bytes than
                // the buffer holds, so only the first n bytes are written.
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            return path;
        } catch (Exception e) {
            // Any failure ends here as null, including an HTTP error status, since getInputStream
            // throws for those. onPostExecute treats null as a failed download.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // The fragment may have been detached while the download ran. Without this check, the
        // getString and activity calls below would act on a detached fragment.
        if (!fragment.isAdded()) return;
        if (path == null) {
            CommonUtil.showSnackbar(fragment.activity, fragment.getString(R.string.msg_cant_download_certificate), false, null);
            return;
        }
        File file = new File(path);
        Uri uri = fragment.getFileUri(file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.grantUriPermissions(intent, uri);
        PendingIntent pendingIntent = PendingIntent.getActivity(fragment.activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The notification id comes from the path's hash, so a repeat download of the same file
        // replaces its notification instead of adding another.
        fragment.notificationManager.notify(path.hashCode(), new NotificationCompat.Builder(fragment.activity, "Download")
                .setSmallIcon(R.drawable.ic_certificate_download)
                .setContentTitle(file.getName())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
