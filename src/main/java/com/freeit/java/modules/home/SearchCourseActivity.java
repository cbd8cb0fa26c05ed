package com.freeit.java.modules.home;

import base.BaseActivity;

/** Course search; nothing is in it yet. */
public class SearchCourseActivity extends BaseActivity {
}
