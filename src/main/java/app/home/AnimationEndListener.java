/*
 * Once the banner reveal animation ends, makes the banner pager and its page indicator visible,
 * reaching them through the fragment's binding.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final HomeFragment fragment;

    public AnimationEndListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.binding.viewPagerBanner.setVisibility(View.VISIBLE);
        fragment.binding.layoutIndicator.setVisibility(View.VISIBLE);
    }
}
