package com.dalrevex.dj.home_module;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.testing.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The marketing workspace ("/djm/djm") on its home tab, as the app opens it. */
final class HomeScreen {
    private HomeScreen() {
    }

    /** From the launcher: the main screen's marketing tab opens the workspace (signed in). */
    static DJMarketingActivity open() {
        FragmentActivity main = TestApp.launchMain().get();
        TestApp.tapTab(main, 1);
        return (DJMarketingActivity) TestApp.follow(main);
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the activity that the given one started last, as the system would, kept running. */
    static <T extends android.app.Activity> ActivityController<T> follow(android.app.Activity from, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
        TestApp.idle();
        return controller;
    }
}
