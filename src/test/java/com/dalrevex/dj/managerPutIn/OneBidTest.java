/*
 * Opens a keyword's detail, where its bid shows 0.95, and drives its bid screen. Three wrong
 * entries give their toasts, 1.5 is saved and shown with two decimals, and picking the group
 * option makes the detail show the group's bid instead.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;

import com.dalrevex.dj.managerPutIn.activity.OneBidActivity;
import com.dalrevex.dj.put_in_manager_module.binding.AntiStopDetailBinding;
import com.dalrevex.dj.put_in_manager_module.binding.OneBidBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One keyword's bid, within bounds and two decimals, or the group's bid; the detail shows it. */
@RunWith(RobolectricTestRunner.class)
public class OneBidTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void setsTheKeywordBid() {
        AntiStopDetailBinding detail = PutInScreen.keywordDetail("英语启蒙");
        assertEquals("¥ 0.95", detail.mBudgetView.getText().toString());
        OneBidActivity screen = PutInScreen.openFrom(detail, detail.mBidLayout);
        OneBidBinding bid = PutInScreen.binding(screen);
        // The pairs cover a bid below 0.3, a bid above 999.99, and a bid with three decimals, each
        // refused with its own toast.
        for (String[] wrong : new String[][]{{"0.2", "修改失败，出价需要大于等于0.3"}, {"1000", "修改失败，出价需要小于等于999.99"}, {"1.234", "出价最多可输入两位小数"}}) {
            bid.mInputView.setText(wrong[0]);
            bid.confirmView.performClick();
            TestApp.idle();
            assertEquals(wrong[1], TestApp.toastOn(screen));
        }

        bid.mInputView.setText("1.5");
        bid.confirmView.performClick();
        TestApp.waitFor(screen::isFinishing);
        TestApp.returnTo((android.app.Activity) detail.getRoot().getContext());
        // The saved 1.5 is shown formatted as 1.50.
        TestApp.waitFor(() -> "¥ 1.50".equals(detail.mBudgetView.getText().toString()));

        // A new bid screen is opened, and mLine1Layout picks the group bid, which needs no input;
        // the detail then shows the group's 0.80 in its own label.
        screen = PutInScreen.openFrom(detail, detail.mBidLayout);
        PutInScreen.<OneBidBinding>binding(screen).mLine1Layout.performClick();
        PutInScreen.<OneBidBinding>binding(screen).confirmView.performClick();
        TestApp.waitFor(screen::isFinishing);
        TestApp.returnTo((android.app.Activity) detail.getRoot().getContext());
        TestApp.waitFor(() -> "组出价（¥ 0.80）".equals(detail.mBudgetView.getText().toString()));
    }
}
