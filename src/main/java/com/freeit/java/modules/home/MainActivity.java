/*
 * Adds HomeFragment on first creation and offers a way to close the bottom sheet held in
 * bottomSheetDialog.
 */
package com.freeit.java.modules.home;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.home.HomeFragment;
import base.BaseActivity;
import sql.database.programming.coding.db.dbms.R;

/** Hosts the home tab. */
public class MainActivity extends BaseActivity {

    /**
     * Not assigned in this class; dismissBottomSheet checks it for null before use.
     */
    public BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped on recreation, because the restored fragment manager already holds HomeFragment.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
    }

    public void dismissBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
            bottomSheetDialog.dismiss();
    }
}
