/*
 * Collects the certificate screen's buttons, progress bar and certificate image from the root view
 * once. setListener then lets a single click listener serve all the buttons.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import sql.database.programming.coding.db.dbms.R;

public class FragmentCertificateDownloadBinding extends ViewDataBinding {
    public final View btnDownload, btnShareOnLinkedIn, ivFb, ivTwitter, ivInsta, ivShare, btnContinue, layoutShare;
    public final ProgressBar progressBar;
    public final ImageView ivCertificate;

    public FragmentCertificateDownloadBinding(View root) {
        super(root);
        btnDownload = root.findViewById(R.id.btnDownload);
        btnShareOnLinkedIn = root.findViewById(R.id.btnShareOnLinkedIn);
        ivFb = root.findViewById(R.id.ivFb);
        ivTwitter = root.findViewById(R.id.ivTwitter);
        ivInsta = root.findViewById(R.id.ivInsta);
        ivShare = root.findViewById(R.id.ivShare);
        btnContinue = root.findViewById(R.id.btnContinue);
        layoutShare = root.findViewById(R.id.layoutShare);
        progressBar = root.findViewById(R.id.progressBar);
        ivCertificate = root.findViewById(R.id.ivCertificate);
    }

    /** The layout's android:onClick="@{listener}" on the seven buttons. */
    public void setListener(View.OnClickListener listener) {
        // layoutShare, progressBar and ivCertificate get no listener. The one listener receives
        // the tapped view and must tell the buttons apart by it. A button missing from the layout
        // would be null here and throw NullPointerException.
        for (View view : new View[]{btnDownload, btnShareOnLinkedIn, ivFb, ivTwitter, ivInsta, ivShare, btnContinue}) {
            view.setOnClickListener(listener);
        }
    }
}
