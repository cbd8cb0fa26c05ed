/*
 * Starts a SpecialDiscountTimer on create and cancels it on destroy.
 */
package com.freeit.java.modules.home;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.freeit.java.models.response.billing.ExtraProData;

import app.home.SpecialDiscountTimer;
import base.BaseActivity;
import databinding.ActivitySpecialDiscountBinding;
import sql.database.programming.coding.db.dbms.R;

/** Counts down to the stored offer's end. */
public class SpecialDiscountActivity extends BaseActivity {
    public ActivitySpecialDiscountBinding binding;
    public SpecialDiscountTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_special_discount);
        // The timer receives the time remaining, not the end time. For an end 90000 ms from now it
        // gets 90000, and an offer that has already ended gives a negative length.
        timer = new SpecialDiscountTimer(this, ExtraProData.getInstance().getOffer().getEndTime() - System.currentTimeMillis());
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so the timer stops together with the activity.
        timer.cancel();
        super.onDestroy();
    }
}
