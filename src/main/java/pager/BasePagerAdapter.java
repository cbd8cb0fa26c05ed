/*
 * Base for pager adapters whose pages are the views themselves; pages are removed from the
 * container when the pager drops them. Auto-scrolling is optional and driven by a java.util.Timer.
 */
package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

/** Pages are views; the optional timer moves the pager to the next page every period. */
public abstract class BasePagerAdapter extends PagerAdapter {

    public Timer timer;

    public void setAutoScroll(ViewPager pager, long period) {
        // A daemon timer, so its thread never keeps the process alive.
        timer = new Timer(true);
        // The first move comes one period after the call, then every period at a fixed rate.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The tick runs on the timer thread, so the page change is posted to the pager's
                // UI thread. The modulo wraps: with 3 pages, the page after 2 is 0. It needs
                // getCount() above 0.
                pager.post(() -> pager.setCurrentItem((pager.getCurrentItem() + 1) % getCount()));
            }
        }, period, period);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are their own keys, so a view matches only itself.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
