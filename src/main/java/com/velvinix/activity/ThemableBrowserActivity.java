package com.velvinix.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the browser's screens (the main screen and the collect editor), themed by the
 * application's AppCompat theme.
 */
public class ThemableBrowserActivity extends AppCompatActivity {
}
