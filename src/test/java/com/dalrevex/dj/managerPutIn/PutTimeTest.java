/*
 * Opens the detail of plan "少儿英语-品牌", whose time field starts at "全部时段", and enters the put-time
 * grid from it. Confirming after only the week preset is refused with a toast. After the late
 * preset is picked, confirming closes the screen, and the last campaign/batchUpdate call carries a
 * schedule. The detail field then turns to "指定时段".
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrevex.dj.managerPutIn.activity.PutTimeActivity;
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding;
import com.dalrevex.dj.put_in_manager_module.binding.PiActivityPutTimeBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The put-time grid's presets; the chosen hours go to the server and the detail shows them. */
@RunWith(RobolectricTestRunner.class)
public class PutTimeTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void sendsTheChosenHours() {
        FilterBinding detail = PutInScreen.planDetail("少儿英语-品牌");
        assertEquals("全部时段", detail.textFifteen.getText().toString());
        PutTimeActivity screen = PutInScreen.openFrom(detail, detail.containerFour);
        PiActivityPutTimeBinding grid = PutInScreen.binding(screen);

        // The week preset alone leaves the grid without a chosen hour, as the toast below shows,
        // so this confirm keeps the screen open.
        grid.weekLimitView.performClick();
        grid.confirmView.performClick();
        TestApp.idle();
        assertEquals("请先选择时间", TestApp.toastOn(screen));

        grid.lateLimitView.performClick();
        grid.confirmView.performClick();
        TestApp.waitFor(screen::isFinishing);
        // Returning to the detail's own activity resumes it, which lets its time field pick up the
        // new value.
        TestApp.returnTo((android.app.Activity) detail.getRoot().getContext());
        // The campaigns parameter is also the assertion message, so a failing run prints what was
        // sent.
        String schedule = TestApp.server().lastCall("campaign/batchUpdate").param("campaigns");
        assertTrue(schedule, schedule.contains("schedule"));
        TestApp.waitFor(() -> "指定时段".equals(detail.textFifteen.getText().toString()));
    }
}
