/*
 * Startup takes one of two paths. With a network, it shows the spinner and requests the language
 * bundle; without one, it shows only the retry button. The callback either saves the response as
 * JSON and moves on to MainActivity, or falls back to the retry state. The retry button uses
 * NavigationClickListener type 2, the same handling that RetryClickListener forwards to.
 */
package com.freeit.java.modules.getstarted;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import com.freeit.java.PhApplication;
import com.freeit.java.models.language.ModelLanguageResponse;
import com.freeit.java.modules.home.MainActivity;
import com.google.gson.Gson;

import app.certificate.NavigationClickListener;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sql.database.programming.coding.db.dbms.R;
import utils.CommonUtil;
import utils.PreferenceUtil;

/** Launcher: loads the language bundle, then opens home; offline or on failure shows retry. */
public class GetStartedActivity extends BaseActivity {
    public View progressBar, btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);
        progressBar = findViewById(R.id.progressBar);
        btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new NavigationClickListener(this, 2));
        // The network is checked only at start. A network that drops later surfaces through
        // onFailure and the retry state.
        if (CommonUtil.isNetworkAvailable(this)) {
            beginLoading();
            loadContent();
        } else {
            showRetry();
        }
    }

    /**
     * beginLoading and showRetry each set both views, so after either call the screen shows
     * exactly one of the spinner or the retry button.
     */
    public void beginLoading() {
        progressBar.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
    }

    public void showRetry() {
        progressBar.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
    }

    public void loadContent() {
        PhApplication.instance.getApiService()
                .fetchLanguageBundleById(15, getString(R.string.bundleName))
                .enqueue(new Callback<ModelLanguageResponse>() {
                    @Override
                    public void onResponse(Call<ModelLanguageResponse> call, Response<ModelLanguageResponse> response) {
                        // A successful status with a null body is handled the same way as a
                        // failure.
                        if (response.isSuccessful() && response.body() != null) {
                            PreferenceUtil.saveLanguageResponse(new Gson().toJson(response.body(), ModelLanguageResponse.class));
                            startActivity(new Intent(GetStartedActivity.this, MainActivity.class));
                            // finish removes this screen, so pressing back from home does not
                            // return to it.
                            finish();
                        } else {
                            showRetry();
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelLanguageResponse> call, Throwable t) {
                        showRetry();
                    }
                });
    }
}
