/*
 * Small shared helpers. They cover a connectivity check and snackbars built in one place with an
 * optional action, callback and multi-line text. They also give the content version this build
 * expects, which PreferenceUtil stores with each saved language response.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import sql.database.programming.coding.db.dbms.R;

public class CommonUtil {
    // The content version this build expects.
    private static final int CONTENT_UPDATE_VERSION = 1;

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo gives null when there is no active network, which counts as
        // offline. Otherwise the network must also be connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showSnackbar(View view, String message, boolean indefinite, String actionText,
                                    View.OnClickListener actionListener, Snackbar.Callback callback, boolean multiLine) {
        // Indefinite snackbars stay until dismissed or replaced. The others show for the long
        // duration.
        Snackbar snackbar = Snackbar.make(view, message, indefinite ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
        if (actionListener != null)
            snackbar.setAction(actionText != null ? actionText : view.getContext().getString(R.string.retry), actionListener);
        if (callback != null) snackbar.addCallback(callback);
        // The snackbar's text view is capped at 5 lines instead of its default limit.
        if (multiLine) ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
        snackbar.show();
    }

    public static void showSnackbar(Activity activity, String message, boolean indefinite, View.OnClickListener actionListener) {
        // android.R.id.content is the activity's content root, so the snackbar attaches under it.
        showSnackbar(activity.findViewById(android.R.id.content), message, indefinite, null, actionListener, null, false);
    }

    public static void showMessage(Activity activity, String message, boolean indefinite, View.OnClickListener actionListener) {
        // Same as the Activity showSnackbar, with no action text, callback or extra lines.
        showSnackbar(activity, message, indefinite, actionListener);
    }

    public static int getContentUpdateVersion() { return CONTENT_UPDATE_VERSION; }
}
