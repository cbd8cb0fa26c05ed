/*
 * Completes the home course fetch that HomeFragment.loadLanguages starts, in two modes chosen by
 * the refresh flag. A first load saves the response, caches its data in the view model and builds
 * the course lists. A refresh compares the fetched courses with the cached ones and, when they
 * differ or the content version has moved on, saves the response and offers a sync snackbar that
 * rebuilds the lists. For a first load, failures are reported with a retry snackbar or a generic
 * message.
 */
package app.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.freeit.java.models.language.ModelLanguage;
import com.freeit.java.models.language.ModelLanguageData;
import com.freeit.java.models.language.ModelLanguageResponse;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sql.database.programming.coding.db.dbms.R;
import utils.CommonUtil;
import utils.PreferenceUtil;

public final class LanguageFetchCallback implements Callback<ModelLanguageResponse> {

    public final HomeFragment fragment;
    public final boolean refresh;

    public LanguageFetchCallback(HomeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    /**
     * Only a first load gives feedback on failure; a failed refresh returns without doing
     * anything.
     */
    @Override
    public void onFailure(@NonNull Call<ModelLanguageResponse> call, @NonNull Throwable t) {
        if (!refresh) {
            // The shimmer is replaced by the course area before the error is shown.
            fragment.showContent();
            if (!TextUtils.isEmpty(t.getMessage())) {
                String message = t.getMessage();
                // A message containing "failed to connect to" counts as a connection failure: a
                // retry snackbar is shown, and the generic message is skipped.
                if (Objects.requireNonNull(message).contains("failed to connect to")) {
                    CommonUtil.showSnackbar(fragment.activity.rootView, fragment.getString(R.string.err_no_internet_access), true, null, v -> fragment.loadLanguages(false), null, false);
                    return;
                }
            }
            // Reached for an empty message or for any other error text.
            CommonUtil.showMessage(fragment.activity, fragment.getString(R.string.msg_error), false, null);
        }
    }

    /**
     * A response that is unsuccessful or has an empty body changes nothing beyond the showContent
     * call for a first load.
     */
    @Override
    public void onResponse(@NonNull Call<ModelLanguageResponse> call, @NonNull Response<ModelLanguageResponse> response) {
        // For a refresh, showContent is not called here.
        if (!refresh)
            fragment.showContent();
        if (response.isSuccessful()) {
            ModelLanguageResponse modelLanguageResponse = response.body();
            if (modelLanguageResponse != null) {
                try {
                    if (refresh) {
                        // Offer a sync when the fetched courses differ from the cached ones or the content version moved on
                        if (fragment.viewModel.languageData != null) {
                            // Each side's courses from every category are collected into one set,
                            // so category order, grouping and duplicates have no effect. Equality
                            // depends on how ModelLanguage defines equals and hashCode.
                            Set<ModelLanguage> localCourseSet = new HashSet<>();
                            for (Map.Entry<String, ModelLanguageData> languageData : fragment.viewModel.languageData.entrySet()) {
                                localCourseSet.addAll(languageData.getValue().getCourses());
                            }
                            Map<String, ModelLanguageData> data = modelLanguageResponse.getData();
                            Set<ModelLanguage> remoteCourseSet = new HashSet<>();
                            for (Map.Entry<String, ModelLanguageData> languageData : data.entrySet()) {
                                remoteCourseSet.addAll(languageData.getValue().getCourses());
                            }
                            // Saving happens right away, but the view model's cached data is left
                            // as it was. The lists change only if the user taps sync.
                            if (!remoteCourseSet.equals(localCourseSet)) {
                                PreferenceUtil.saveLanguageResponse(new Gson().toJson(modelLanguageResponse, ModelLanguageResponse.class));
                                CommonUtil.showSnackbar(
                                        fragment.activity.findViewById(android.R.id.content),
                                        fragment.getString(R.string.yeh_content_updated),
                                        true,
                                        fragment.getString(R.string.sync),
                                        v -> fragment.populateCourses(data), null, false
                                );
                            } else if (PreferenceUtil.getPreferences().getInt("contentUpdateVersion", 0) < CommonUtil.getContentUpdateVersion()) {
                                // The courses match, but the stored content version, 0 when it was
                                // never saved, is behind the current version. For example, stored
                                // 0 against current 2 still offers a sync.
                                PreferenceUtil.saveLanguageResponse(new Gson().toJson(modelLanguageResponse, ModelLanguageResponse.class));
                                CommonUtil.showSnackbar(
                                        fragment.activity.findViewById(android.R.id.content),
                                        fragment.getString(R.string.yeh_content_revised),
                                        true,
                                        fragment.getString(R.string.sync),
                                        v -> fragment.populateCourses(data), null, false
                                );
                            }
                        }
                    } else {
                        // A first load always overwrites the saved response and the view model
                        // data before building the lists.
                        PreferenceUtil.saveLanguageResponse(new Gson().toJson(modelLanguageResponse, ModelLanguageResponse.class));
                        Map<String, ModelLanguageData> data = modelLanguageResponse.getData();
                        fragment.viewModel.setLanguageData(data);
                        fragment.populateCourses(data);
                    }
                } catch (Exception e) {
                    // Any exception from the parsing or building above, for example a response
                    // with no data map, is only printed, and the screen keeps whatever it already
                    // shows.
                    e.printStackTrace();
                }
            }
        }
    }
}
