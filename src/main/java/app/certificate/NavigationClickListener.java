/*
 * Serves as one click listener whose action is picked by an integer clickType given at
 * construction, so many screens can share it. Each case casts target to the type that case expects
 * and then navigates, retries loading, dismisses or collapses a view on it.
 */
package app.certificate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import callbacks.RetryClickListener;

import com.freeit.java.models.response.billing.ExtraProData;
import com.freeit.java.modules.course.programs.ProgramDetailActivity;
import com.freeit.java.modules.getstarted.GetStartedActivity;
import com.freeit.java.modules.home.BenefitsBannerDetailActivity;
import com.freeit.java.modules.home.FullScreenVideoActivity;
import com.freeit.java.modules.onboarding.IntroCourseActivity;
import com.freeit.java.modules.pro.LifetimeIntroActivity;
import com.freeit.java.modules.settings.MainSettingsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import sql.database.programming.coding.db.dbms.R;

import utils.CommonUtil;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * clickType and target must be passed as a matching pair: each case casts target to a fixed
     * type, so a mismatched pair throws ClassCastException on the click. Any value other than 0 to
     * 6 reaches the default branch.
     */
    public final int clickType;
    public final Object target;

    public NavigationClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                // Opens the full-screen video player with the URL from ExtraProData, starting it
                // from the certificate info fragment.
                CertificateInfoFragment fragment = (CertificateInfoFragment) this.target;
                Intent intent = new Intent(fragment.activity, FullScreenVideoActivity.class);
                intent.putExtra("videoUrl", ExtraProData.getInstance().getImpOfCertiVideoUrl());
                fragment.startActivity(intent);
                return;
            }
            case 1:
                ((ProgramDetailActivity) this.target).binding.layoutOverlay.setVisibility(View.INVISIBLE);
                return;
            case 2: {
                GetStartedActivity getStartedActivity = (GetStartedActivity) this.target;
                // Retries the content load only when the network is available; otherwise it shows
                // a snackbar whose retry listener uses type 5.
                if (CommonUtil.isNetworkAvailable(getStartedActivity)) {
                    getStartedActivity.beginLoading();
                    getStartedActivity.loadContent();
                } else {
                    CommonUtil.showSnackbar(getStartedActivity, getStartedActivity.getString(R.string.err_no_internet), false,
                            new RetryClickListener(getStartedActivity, 5));
                }
                return;
            }
            case 3: {
                Activity bannerActivity = (BenefitsBannerDetailActivity) this.target;
                bannerActivity.finish();
                return;
            }
            case 4: {
                BottomSheetDialog dialog = (BottomSheetDialog) this.target;
                // Dismisses only a dialog that is still showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 5: {
                IntroCourseActivity introCourseActivity = (IntroCourseActivity) this.target;
                introCourseActivity.binding.headerView.setExpanded(false);
                // The bottom sheet behavior is created lazily and cached on the activity, so later
                // clicks reuse it.
                if (introCourseActivity.bottomSheetBehavior == null) {
                    introCourseActivity.bottomSheetBehavior = BottomSheetBehavior.from(introCourseActivity.binding.layoutBottomSheet.bottomSheet);
                }
                introCourseActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }
            case 6:
                ((LifetimeIntroActivity) this.target).dismissIntro();
                return;
            default: {
                // Treats the target as the settings screen and runs its back handling.
                ComponentActivity settingsActivity = (MainSettingsActivity) this.target;
                settingsActivity.onBackPressed();
                return;
            }
        }
    }
}
