package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrevex.dj.managerPutIn.activity.BudgetActivity;
import com.dalrevex.dj.put_in_manager_module.binding.BudgetBaseBinding;
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J38: the detail's budget screen keeps the budget within its bounds and sends it; the detail shows it. */
@RunWith(RobolectricTestRunner.class)
public class BudgetTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void setsThePlanBudgetWithinBounds() {
        FilterBinding detail = PutInScreen.planDetail("成人英语-移动");
        assertEquals("不限定预算", detail.textFour.getText().toString());
        BudgetActivity screen = PutInScreen.openFrom(detail, detail.containerTwo);
        BudgetBaseBinding budget = PutInScreen.binding(screen);
        budget.mLine2Layout.performClick();
        for (String[] wrong : new String[][]{{"", "请输入预算"}, {"29", "预算需要大于等于30"}, {"10000001", "预算需要小于等于1000万"}}) {
            budget.mInputView.setText(wrong[0]);
            budget.mConfirmView.performClick();
            TestApp.idle();
            assertEquals(wrong[1], TestApp.toastOn(screen));
        }

        budget.mInputView.setText("500");
        budget.mConfirmView.performClick();
        TestApp.waitFor(screen::isFinishing);
        TestApp.returnTo((android.app.Activity) detail.getRoot().getContext());
        assertEquals("500", TestApp.server().lastCall("campaign/batchUpdate").param("campaigns").replaceAll(".*\"exp_amt\":\"?([0-9.]+).*", "$1"));
        TestApp.waitFor(() -> "¥ 500".equals(detail.textFour.getText().toString()));
        assertTrue(detail.textEight.getText().toString().endsWith("%"));
    }
}
