/*
 * Binds the program detail layout and gives its overlay a navigation click handler.
 */
package com.freeit.java.modules.course.programs;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.certificate.NavigationClickListener;
import base.BaseActivity;
import databinding.ActivityProgramDetailBinding;
import sql.database.programming.coding.db.dbms.R;

public class ProgramDetailActivity extends BaseActivity {
    public ActivityProgramDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_program_detail);
        // Type 1 picks the overlay's action in NavigationClickListener. The binding must be
        // assigned before this line, because layoutOverlay comes from it.
        binding.layoutOverlay.setOnClickListener(new NavigationClickListener(this, 1));
    }
}
