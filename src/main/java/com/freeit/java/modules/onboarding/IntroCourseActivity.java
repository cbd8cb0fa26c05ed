/*
 * Binds the intro course layout and wires the sheet's close image to NavigationClickListener with
 * type 5.
 */
package com.freeit.java.modules.onboarding;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.certificate.NavigationClickListener;
import base.BaseActivity;
import databinding.ActivityIntroCourseBinding;
import sql.database.programming.coding.db.dbms.R;

public class IntroCourseActivity extends BaseActivity {
    public ActivityIntroCourseBinding binding;
    public BottomSheetBehavior<View> bottomSheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro_course);
        // The close view is found with findViewById rather than through the binding. It must be in
        // activity_intro_course, or this call fails on a null view.
        findViewById(R.id.ivCloseSheet).setOnClickListener(new NavigationClickListener(this, 5));
    }
}
