/*
 * Opens a plan's detail and then its mobile bid weight screen. It checks each wrong entry's toast,
 * saves 150, and waits for the detail's current-ratio line to show it.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;

import com.dalrevex.dj.managerPutIn.activity.MobileWeightActivity;
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding;
import com.dalrevex.dj.put_in_manager_module.binding.MobileWeightBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mobile bid weight keeps its bounds and steps of ten; the detail shows the new one. */
@RunWith(RobolectricTestRunner.class)
public class MobileWeightTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void setsTheMobileWeight() {
        FilterBinding detail = PutInScreen.planDetail("少儿英语-品牌");
        MobileWeightActivity screen = PutInScreen.openFrom(detail, detail.linearLayoutCompat);
        MobileWeightBinding weight = PutInScreen.binding(screen);
        // Each pair is an entry and its toast: empty, below 10, above 990, and 155, which is in
        // range but not a multiple of 10.
        for (String[] wrong : new String[][]{{"", "请输入出价比例"}, {"0", "出价比例需要大于等于10"}, {"1000", "出价比例需要小于等于990"}, {"155", "出价比例需要为10的整数倍"}}) {
            weight.mInputView.setText(wrong[0]);
            weight.confirmView.performClick();
            TestApp.idle();
            assertEquals(wrong[1], TestApp.toastOn(screen));
        }

        // 150 is within bounds and a multiple of ten, so the screen saves and finishes.
        weight.mInputView.setText("150");
        weight.confirmView.performClick();
        TestApp.waitFor(screen::isFinishing);
        TestApp.returnTo((android.app.Activity) detail.getRoot().getContext());
        TestApp.waitFor(() -> "目前比例：150%".equals(detail.textThree.getText().toString()));
    }
}
