/*
 * Inflates the banner layout, puts a ProBannerAdapter in its pager, and calls setAutoScroll with
 * 4000. It keeps the host activity as its OfferListener.
 */
package com.freeit.java.modules.pro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;
import sql.database.programming.coding.db.dbms.R;

/** The pro screen's auto-scrolling banner. */
public class ProBannerFragment extends BaseFragment {
    public OfferListener offerListener;
    public ProBannerAdapter adapter;

    public interface OfferListener {
        void onOfferClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OfferListener, or attaching throws ClassCastException.
        offerListener = (OfferListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pro_banner, container, false);
    }

    @Override
    public void initView() {
        ViewPager pager = requireView().findViewById(R.id.pagerProBanner);
        adapter = new ProBannerAdapter(this);
        pager.setAdapter(adapter);
        adapter.setAutoScroll(pager, 4000);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        // Cancels the adapter's timer along with the view. adapter is set in initView, which
        // BaseFragment runs from onViewCreated, so it exists by this point.
        adapter.timer.cancel();
        super.onDestroyView();
    }
}
