/*
 * Checks the helpers behind the put-in lists and edit screens with hand-built input and no server.
 * It covers status mapping, change messages applied to loaded plans, put-time summaries and weekly
 * presets, and how the line editor cuts lines by width. The only Android piece is the line editor,
 * built on Robolectric's application context.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dalrevex.dj.managerPutIn.adapter.PutTimeAdapter;
import com.dalrevex.dj.managerPutIn.message.PlanChangedMessage;
import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;
import com.dalrevex.dj.managerPutIn.response.PlanResponse;
import com.dalrevex.dj.managerPutIn.schedule.ChangeApplier;
import com.dalrevex.dj.managerPutIn.schedule.StatusMapper;
import com.dalrevex.dj.managerPutIn.schedule.TimeSlots;
import com.dalrevex.dj.managerPutIn.view.linesEdit.LineEditLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the put-in lists and edit screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PutInRulesTest {
    @Test
    public void mapsStatusAndAuditToTheListsFilterCodes() {
        // mapStatus takes a status string and an audit string; the pairs shown map to codes 0 to
        // 4, and a null audit gives -1.
        assertEquals(2, StatusMapper.mapStatus("1", "1"));
        assertEquals(0, StatusMapper.mapStatus("1", "0"));
        assertEquals(1, StatusMapper.mapStatus("-7", "1"));
        assertEquals(3, StatusMapper.mapStatus("-2", "1"));
        assertEquals(4, StatusMapper.mapStatus("-3", "0"));
        assertEquals(-1, StatusMapper.mapStatus("1", null));
    }

    @Test
    public void appliesChangesToTheLoadedPlans() {
        // Two plans, 5001 and 5002, each with budget 300, make up the loaded list that the
        // messages change.
        List<PlanResponse.Data> plans = new ArrayList<>();
        for (String id : new String[]{"5001", "5002"}) {
            PlanResponse.Data plan = new PlanResponse().new Data();
            plan.ad_plan_id = id;
            plan.exp_amt = "300";
            plans.add(plan);
        }
        GetPlanStatusResponse.Data paused = new GetPlanStatusResponse.Data();
        paused.id = "5002";
        paused.status = "0";
        paused.show_status = "0";
        // An edit message finds the plan with the matching id, 5002, and sets its operate_status
        // to the status in the message, 0.
        ChangeApplier.applyPlanChange(new PlanChangedMessage().setType("edit").setPlans(Collections.singletonList(paused)), plans);
        assertEquals("0", plans.get(1).operate_status);

        PlanChangedMessage budget = new PlanChangedMessage().setType("budget");
        PlanChangedMessage.Budget entry = new PlanChangedMessage.Budget();
        entry.id = "5001";
        entry.budget = "500";
        budget.setBudget(Collections.singletonList(entry));
        // A budget message sets exp_amt on the plan whose id matches, here 5001, from 300 to 500.
        ChangeApplier.applyPlanChange(budget, plans);
        assertEquals("500", plans.get(0).exp_amt);

        PlanChangedMessage delete = new PlanChangedMessage().setType("delete");
        // A delete that names 9999, which is not in the list, removes only 5001 and leaves one
        // plan; an unknown type then leaves the list as it was.
        delete.ids = Arrays.asList("5001", "9999");
        ChangeApplier.applyPlanChange(delete, plans);
        assertEquals(1, plans.size());
        ChangeApplier.applyPlanChange(new PlanChangedMessage().setType("other"), plans);
        assertEquals("5002", plans.get(0).ad_plan_id);
    }

    @Test
    public void putTimePresetsAndSummary() throws Exception {
        // Builds seven days of 24 hours as JSON with every hour on. summarize calls this all
        // periods, calls it specified periods once one hour is off, and returns an empty string
        // for broken JSON.
        StringBuilder week = new StringBuilder("[");
        for (int day = 1; day <= 7; day++) {
            week.append(day > 1 ? "," : "").append("{\"week\":").append(day).append(",\"hour\":[")
                    .append(String.join(",", Collections.nCopies(24, "\"1\""))).append("]}");
        }
        String full = week.append("]").toString();
        assertEquals("全部时段", TimeSlots.summarize(full));
        assertEquals("指定时段", TimeSlots.summarize(full.replaceFirst("\"1\"", "\"0\"")));
        assertEquals("", TimeSlots.summarize("{"));

        List<PutTimeAdapter.TimeSlot> slots = TimeSlots.buildSlots(full);
        PutTimeAdapter adapter = new PutTimeAdapter(10);
        adapter.setTimeSlots(slots);
        // limitWeekdays selects Monday to Friday only: 5 times 24 cells on days 1 to 5, and none
        // on days 6 and 7.
        adapter.limitWeekdays();
        assertEquals(5 * 24, selected(slots, 1, 6));
        assertEquals(0, selected(slots, 6, 8));
        // limitWeekSelection toggles: the first call selects all 168 cells, and the second clears
        // them all.
        adapter.limitWeekSelection();
        assertEquals(7 * 24, selected(slots, 1, 8));
        adapter.limitWeekSelection();
        assertEquals(0, selected(slots, 1, 8));
        // limitWeekend then selects only the two weekend days, 48 cells.
        adapter.limitWeekend();
        assertEquals(2 * 24, selected(slots, 6, 8));
    }

    @Test
    public void linesKeepTheirWidthWithChineseCountingTwice() {
        // The editor is capped at 10 ems, and the callbacks let every new line be made and every
        // line be cut, recording each set of lines reported.
        LineEditLayout layout = new LineEditLayout(RuntimeEnvironment.getApplication());
        List<List<String>> seen = new ArrayList<>();
        layout.setMaxEms(10);
        layout.setOnCreateNextLineCallback(lines -> true);
        layout.setLineEditCallback(new LineEditLayout.LineEditCallback() {
            @Override
            public boolean needsTruncate(String line, int index) {
                return true;
            }

            @Override
            public void onLinesChanged(List<String> lines) {
                seen.add(new ArrayList<>(lines));
            }

            @Override
            public void onLinesFixed() {
            }
        });
        ((EditText) layout.getFocusView()).append("abcdefghi中\n中文中文中文");
        // With a Chinese character counting as two, abcdefghi中 is 11 and loses its 中, and 中文中文中文
        // is 12 and keeps five characters, which count as 10.
        assertEquals(Arrays.asList("abcdefghi", "中文中文中"), seen.get(seen.size() - 1));
    }

    /** Selected cells of the day columns fromDay (1 is Monday) up to toDay. */
    private static int selected(List<PutTimeAdapter.TimeSlot> slots, int fromDay, int toDay) {
        int count = 0;
        for (PutTimeAdapter.TimeSlot slot : slots) {
            // Only selectable and selected cells count, and toDay is exclusive, so 1 to 8 covers
            // the whole week.
            count += slot.selectable && slot.selected && slot.dayOfWeek >= fromDay && slot.dayOfWeek < toDay ? 1 : 0;
        }
        return count;
    }
}
