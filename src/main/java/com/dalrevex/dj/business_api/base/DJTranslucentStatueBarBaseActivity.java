package com.dalrevex.dj.business_api.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * An activity drawn under a translucent status bar. qdasResume and qdasPause run with onResume
 * and onPause, for the screens that report their visits.
 */
public abstract class DJTranslucentStatueBarBaseActivity extends DJBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        qdasResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        qdasPause();
    }

    protected void qdasResume() {
    }

    protected void qdasPause() {
    }
}
