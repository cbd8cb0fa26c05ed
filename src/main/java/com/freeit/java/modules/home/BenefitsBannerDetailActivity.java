/*
 * Shows the benefits banner detail layout and wires its close image to NavigationClickListener
 * with type 3.
 */
package com.freeit.java.modules.home;

import android.os.Bundle;

import app.certificate.NavigationClickListener;
import base.BaseActivity;
import sql.database.programming.coding.db.dbms.R;

public class BenefitsBannerDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefits_banner_detail);
        // findViewById needs R.id.ivClose in this layout; otherwise it returns null and this call
        // fails.
        findViewById(R.id.ivClose).setOnClickListener(new NavigationClickListener(this, 3));
    }
}
