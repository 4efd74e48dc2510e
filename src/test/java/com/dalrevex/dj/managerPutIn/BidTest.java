/*
 * Opens the batch bid screen for two chosen keywords and checks that the first option with 80 is
 * refused with a toast. It then sends the second option with 0.5, checks the new bids in the
 * request, and checks the batch manager's count toast.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.managerPutIn.activity.BatchManagerActivity;
import com.dalrevex.dj.managerPutIn.activity.BidActivity;
import com.dalrevex.dj.put_in_manager_module.binding.BatchBinding;
import com.dalrevex.dj.put_in_manager_module.binding.FormPageBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The batch bid lowers or raises the chosen keywords' bids within bounds; the batch manager reports it. */
@RunWith(RobolectricTestRunner.class)
public class BidTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void raisesTheChosenBids() {
        DJMarketingActivity workspace = PutInScreen.open();
        BatchManagerActivity batch = PutInScreen.keywordBatch(workspace, "英语启蒙", "成人英语口语");
        BatchBinding list = PutInScreen.binding(batch);
        BidActivity screen = PutInScreen.openFrom(list, list.mChangeBudgetView);
        FormPageBinding bid = PutInScreen.binding(screen);

        // divider6 picks the first option and editText5 takes its amount; tapping labelText
        // submits, and 80 gives bids under the 0.3 floor, so the screen stays open with the toast.
        bid.divider6.performClick();
        bid.editText5.setText("80");
        bid.labelText.performClick();
        TestApp.idle();
        assertEquals("修改失败，出价需要大于等于0.3", TestApp.toastOn(screen));

        // The second option with 0.5 is accepted, and the screen finishing marks the save as done
        // before the request is read.
        bid.divider3.performClick();
        bid.editText2.setText("0.5");
        bid.labelText.performClick();
        TestApp.waitFor(screen::isFinishing);
        String sent = TestApp.server().lastCall("keyword/batchupdate").params.toString();
        // sent is also the failure message, so a failed check prints every parameter sent, which
        // must include 1.45 and 2.9.
        assertTrue(sent, sent.contains("1.45") && sent.contains("2.9"));
        TestApp.returnTo(batch);
        // Back on the batch manager, both chosen keywords count as successes and none as failures.
        assertEquals("2个关键词修改出价成功，0个修改失败", TestApp.toastOn(batch));
    }
}
