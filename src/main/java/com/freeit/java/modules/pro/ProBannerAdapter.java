/*
 * Builds each page as a TextView showing either the special offer label or a benefit string. Every
 * page gets a ClickHandler carrying its position and the code 1.
 */
package com.freeit.java.modules.pro;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.freeit.java.models.response.billing.ExtraProData;

import app.home.ClickHandler;
import pager.BasePagerAdapter;
import sql.database.programming.coding.db.dbms.R;
import utils.PreferenceUtil;

/** Page 0 is the offer when offers are on and one exists, then one page per pro benefit. */
public class ProBannerAdapter extends BasePagerAdapter {
    public ExtraProData proData = ExtraProData.getInstance();
    public Fragment fragment;
    public final String[] benefits;
    public final boolean offer;

    public ProBannerAdapter(Fragment fragment) {
        this.fragment = fragment;
        benefits = fragment.getResources().getStringArray(R.array.pro_benefits);
        // Decided once at construction from the offer preference and the stored offer, so the page
        // count stays fixed for the adapter's life.
        offer = PreferenceUtil.isOfferEnabled() && proData.getOffer() != null;
    }

    @Override
    public int getCount() {
        return benefits.length + (offer ? 1 : 0);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(container.getContext());
        // With the offer page present, positions shift by one: position 3 shows benefits[2].
        // Without it, position 3 shows benefits[3].
        page.setText(offer && position == 0 ? fragment.getString(R.string.nav_special_offer) : benefits[offer ? position - 1 : position]);
        page.setOnClickListener(new ClickHandler(this, position, 1));
        container.addView(page);
        return page;
    }
}
