/*
 * Grows the home banner's height frame by frame: each update copies the animator's current integer
 * value into the banner layout's params and reapplies them.
 */
package app.home;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class BannerHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final HomeFragment fragment;

    public BannerHeightUpdater(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = fragment.binding.layoutBanner.getLayoutParams();
        // The cast only works for an integer animator such as ValueAnimator.ofInt; a float
        // animator would make it throw ClassCastException.
        layoutParams.height = (int) animation.getAnimatedValue();
        fragment.binding.layoutBanner.setLayoutParams(layoutParams);
    }
}
