/*
 * Runs the action behind a snackbar button, picked by type. Case 2 retries the certificate
 * request. While still offline it puts the same snackbar back with a fresh listener, so the user
 * can retry as often as needed.
 */
package listeners;

import android.view.View;

import app.certificate.CertificateDownloadFragment;

import sql.database.programming.coding.db.dbms.R;

import utils.CommonUtil;

/** Snackbar action; type chooses the action and target must be the type that case casts to. */
public final class SnackbarActionListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public SnackbarActionListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // Types other than 2 do nothing.
        switch (type) {
            case 2: {
                CertificateDownloadFragment fragment = (CertificateDownloadFragment) target;
                // Offline again: the same snackbar comes back with this action.
                if (CommonUtil.isNetworkAvailable(fragment.activity)) {
                    // Connectivity is checked at tap time, not when the snackbar was shown.
                    fragment.requestCertificate();
                } else {
                    CommonUtil.showSnackbar(fragment.activity, fragment.getString(R.string.err_no_internet), true,
                            new SnackbarActionListener(fragment, 2));
                }
                return;
            }
        }
    }
}
