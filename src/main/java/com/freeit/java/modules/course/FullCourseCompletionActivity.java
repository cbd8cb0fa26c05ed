/*
 * Shows a single text line naming the completed course. getStartIntent builds the intent with the
 * extras this screen needs.
 */
package com.freeit.java.modules.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import base.BaseActivity;

import sql.database.programming.coding.db.dbms.R;

/** Shows that the whole course is completed. */
public class FullCourseCompletionActivity extends BaseActivity {

    /**
     * Puts the name and languageId extras, though onCreate reads only the name.
     */
    public static Intent getStartIntent(Context context, String name, int languageId) {
        return new Intent(context, FullCourseCompletionActivity.class).putExtra("name", name).putExtra("languageId", languageId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // The name fills the course_completed format string; a missing extra is passed in as null.
        textView.setText(getString(R.string.course_completed, getIntent().getStringExtra("name")));
        setContentView(textView);
    }
}
