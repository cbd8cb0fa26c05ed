/*
 * Hosts ProBannerFragment and acts as its OfferListener. An offer tap opens
 * SpecialDiscountActivity on top of this screen, while dismissIntro just finishes it.
 */
package com.freeit.java.modules.pro;

import android.content.Intent;
import android.os.Bundle;

import com.freeit.java.modules.home.SpecialDiscountActivity;

import app.certificate.NavigationClickListener;
import base.BaseActivity;
import sql.database.programming.coding.db.dbms.R;

/** The pro screen: the pro banner and a close view. */
public class LifetimeIntroActivity extends BaseActivity implements ProBannerFragment.OfferListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lifetime_intro);
        findViewById(R.id.ivClose).setOnClickListener(new NavigationClickListener(this, 6));
        // Added only on first creation. After recreation the fragment manager restores the
        // fragment, and its onAttach casts this activity to OfferListener again.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.containerProBanner, new ProBannerFragment()).commit();
    }

    public void dismissIntro() {
        finish();
    }

    @Override
    public void onOfferClick() {
        startActivity(new Intent(this, SpecialDiscountActivity.class));
    }
}
