/*
 * Forces the home banner pager to rebind its pages whenever a new page is selected, through the
 * fragment's banner adapter. Scroll progress and scroll state changes are ignored.
 */
package app.home;

import androidx.viewpager.widget.ViewPager;

public final class BannerPageListener implements ViewPager.OnPageChangeListener {

    public final HomeFragment fragment;

    public BannerPageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
