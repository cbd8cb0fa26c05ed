/*
 * Handles a tap on one banner page, routing it by the stored type. Type 0 forwards the page
 * position to the home banner adapter's item listener, if one is set. Any other type stops the pro
 * banner's timer and, on the first page of an active offer, tells the pro banner fragment's offer
 * listener. The target must be the adapter class that matches the type, or the cast throws
 * ClassCastException.
 */
package app.home;

import android.view.View;

import com.freeit.java.modules.pro.ProBannerAdapter;
import com.freeit.java.modules.pro.ProBannerFragment;

import pager.BasePagerAdapter;
import utils.PreferenceUtil;

public final class ClickHandler implements View.OnClickListener {

    public final BasePagerAdapter target;
    public final int position;
    public final int type;

    public ClickHandler(BasePagerAdapter target, int position, int type) {
        this.target = target;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        // type 0 belongs to the home banner, every other type to the pro banner
        switch (type) {
            case 0:
                BannerAdapter bannerAdapter = (BannerAdapter) this.target;
                if (bannerAdapter.clickListener != null) {
                    bannerAdapter.clickListener.onItemClick(position);
                }
                break;
            default:
                ProBannerAdapter proBanner = (ProBannerAdapter) this.target;
                // The timer is cancelled on every pro banner tap, even when no offer callback
                // follows.
                proBanner.timer.cancel();
                if (PreferenceUtil.isOfferEnabled() && proBanner.proData.getOffer() != null && position == 0) {
                    ((ProBannerFragment) proBanner.fragment).offerListener.onOfferClick();
                }
                break;
        }
    }
}
