/*
 * Reads the course from the intent extras and, on a first launch only, adds the info and download
 * fragments into their two containers.
 */
package com.freeit.java.modules.certificate;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.certificate.CertificateDownloadFragment;
import app.certificate.CertificateInfoFragment;
import base.BaseActivity;

import com.freeit.java.models.language.ModelLanguage;

import sql.database.programming.coding.db.dbms.R;

import user.UserManager;

/** Certificate screen of one course: info on top, the certificate below. */
public class CertificateActivity extends BaseActivity {
    public ModelLanguage language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        Intent intent = getIntent();
        // A missing languageId falls back to CertificateDownloadFragment.NO_ID; a missing name
        // stays null.
        language = new ModelLanguage(intent.getIntExtra("languageId", CertificateDownloadFragment.NO_ID), intent.getStringExtra("name"));
        // On recreation the fragment manager restores both fragments itself, so adding them again
        // would duplicate them.
        if (savedInstanceState != null) return;
        Fragment download;
        // A pdfUrl extra means the certificate already exists. In that case the fragment receives
        // both links, the course name and the isFromShowCertificate flag, which is false when
        // absent, as raw arguments.
        if (intent.hasExtra("pdfUrl")) {
            download = new CertificateDownloadFragment();
            Bundle args = new Bundle();
            args.putString("pdfUrl", intent.getStringExtra("pdfUrl"));
            args.putString("imgUrl", intent.getStringExtra("imgUrl"));
            args.putString("currTitle", language.getName());
            args.putBoolean("isFromShowCertificate", intent.getBooleanExtra("isFromShowCertificate", false));
            download.setArguments(args);
        } else {
            // Without a pdfUrl, the fragment is built from the course and the signed-in user's
            // name.
            download = CertificateDownloadFragment.newInstance(language.getLanguageId(), language.getName(),
                    UserManager.getInstance().getUser().getName());
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.containerInfo, new CertificateInfoFragment())
                .add(R.id.containerDownload, download)
                .commit();
    }
}
