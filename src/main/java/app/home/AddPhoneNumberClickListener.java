/*
 * One object acts as both the click handler and the Retrofit callback, so the request it enqueues
 * reports back to the same instance. A click validates the number through the picker, shows the
 * progress bar, and sends the user id with the full number in plus form. Success stores the
 * verified flag and dismisses the sheet; every failure path goes through showError.
 */
package app.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.freeit.java.PhApplication;
import com.freeit.java.modules.home.MainActivity;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sql.database.programming.coding.db.dbms.R;
import user.UserManager;
import utils.PreferenceUtil;

/** Next on the phone sheet: checks the number, sends it, then marks it verified and closes the sheet. */
public class AddPhoneNumberClickListener implements View.OnClickListener, Callback<Void> {

    public final MainActivity mainActivity;
    public final CountryCodePicker picker;
    public final View view;
    public final ProgressBar progressBar;

    public AddPhoneNumberClickListener(MainActivity mainActivity, CountryCodePicker picker, View view, ProgressBar progressBar) {
        this.mainActivity = mainActivity;
        this.picker = picker;
        this.view = view;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        // An invalid number never reaches the network, and the progress bar is not shown for it.
        if (!picker.isValidFullNumber()) {
            showError(R.string.home_invalid_phone_number);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        PhApplication.instance.getApiService()
                .addPhoneNumber(UserManager.getInstance().getUser().getUserid(), picker.getFullNumberWithPlus())
                .enqueue(this);
    }

    @Override
    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
        if (response.isSuccessful()) {
            // apply writes the flag asynchronously; the dismiss below does not wait for it.
            PreferenceUtil.getPreferences().edit().putBoolean("student.mobile.isVerified", true).apply();
            mainActivity.dismissBottomSheet();
        } else {
            showError(R.string.msg_error);
        }
    }

    @Override
    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
        showError(R.string.msg_error);
    }

    public void showError(int messageId) {
        // Hides the progress bar before setting the field error, so a failed request does not
        // leave the spinner running.
        progressBar.setVisibility(View.GONE);
        ((EditText) view.findViewById(R.id.etPhoneNumber)).setError(mainActivity.getString(messageId));
    }
}
