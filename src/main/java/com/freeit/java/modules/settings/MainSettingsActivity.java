/*
 * Shows the settings layout and wires its back image to NavigationClickListener with type 7.
 */
package com.freeit.java.modules.settings;

import android.os.Bundle;

import app.certificate.NavigationClickListener;
import base.BaseActivity;
import sql.database.programming.coding.db.dbms.R;

public class MainSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_settings);
        // ivBack has to be in activity_main_settings, since findViewById would otherwise return
        // null here.
        findViewById(R.id.ivBack).setOnClickListener(new NavigationClickListener(this, 7));
    }
}
