/*
 * Opens a plan's detail, whose budget shows as no limit, and drives its budget screen. Each wrong
 * entry must give its own toast, the field's key listener must drop the decimal point, and 1200
 * must be sent and shown. Choosing no limit afterwards must put the detail back to the no-limit
 * text.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import com.dalrevex.dj.managerPutIn.activity.BudgetActivity;
import com.dalrevex.dj.put_in_manager_module.binding.BudgetBaseBinding;
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail's budget screen takes whole yuan within its bounds and sends them; the detail shows the budget, or no limit. */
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
        // mLine2Layout picks the limited option, so the input is checked. Each pair is the text
        // entered and the toast expected: empty, below 30, above ten million, and an eleven-digit
        // number, which is refused the same way as the one above ten million.
        budget.mLine2Layout.performClick();
        for (String[] wrong : new String[][]{{"", "请输入预算"}, {"29", "预算需要大于等于30"}, {"10000001", "预算需要小于等于1000万"}, {"12345678901", "预算需要小于等于1000万"}}) {
            budget.mInputView.setText(wrong[0]);
            budget.mConfirmView.performClick();
            TestApp.idle();
            assertEquals(wrong[1], TestApp.toastOn(screen));
        }

        // What a user types goes through the field's key listener: whole yuan only.
        assertEquals("885", ((InputFilter) budget.mInputView.getKeyListener()).filter("88.5", 0, 4, new SpannableStringBuilder(), 0, 0).toString());
        budget.mInputView.setText("1200");
        budget.mConfirmView.performClick();
        TestApp.waitFor(screen::isFinishing);
        TestApp.returnTo((android.app.Activity) detail.getRoot().getContext());
        // The regex keeps only the exp_amt value from the campaigns JSON, quoted or not, so the
        // number sent must be 1200.
        assertEquals("1200", TestApp.server().lastCall("campaign/batchUpdate").param("campaigns").replaceAll(".*\"exp_amt\":\"?([0-9.]+).*", "$1"));
        TestApp.waitFor(() -> "¥ 1200".equals(detail.textFour.getText().toString()));
        // The percentage field must still end in % once the budget is set.
        assertTrue(detail.textEight.getText().toString().endsWith("%"));

        BudgetActivity again = PutInScreen.openFrom(detail, detail.containerTwo);
        BudgetBaseBinding unlimited = PutInScreen.binding(again);
        // mLine1Layout picks no limit, and confirming with no input must still save and finish the
        // screen.
        unlimited.mLine1Layout.performClick();
        unlimited.mConfirmView.performClick();
        TestApp.waitFor(again::isFinishing);
        TestApp.returnTo((android.app.Activity) detail.getRoot().getContext());
        TestApp.waitFor(() -> "不限定预算".equals(detail.textFour.getText().toString()));
    }
}
