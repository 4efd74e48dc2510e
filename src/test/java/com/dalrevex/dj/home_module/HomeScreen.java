package com.dalrevex.dj.home_module;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.testing.TestApp;

import org.robolectric.Robolectric;

/** The marketing workspace as the marketing tab opens it ("/djm/djm"), on its home tab. */
final class HomeScreen {
    private HomeScreen() {
    }

    static DJMarketingActivity open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/djm/djm").navigation(host, 8);
        return (DJMarketingActivity) TestApp.follow(host);
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
