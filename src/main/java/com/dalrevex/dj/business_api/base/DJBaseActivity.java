package com.dalrevex.dj.business_api.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities.
 */
public abstract class DJBaseActivity extends AppCompatActivity {
}
