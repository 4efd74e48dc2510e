/*
 * Updates an already loaded keyword or plan list in place to match a change message, choosing
 * removal, a status copy, or a price or budget change by the message type. Each helper walks the
 * message's entries and, for each one, scans the list for the first item whose id matches. Unknown
 * types and ids absent from the list change nothing.
 */
package com.dalrevex.dj.managerPutIn.schedule;

import com.dalrevex.dj.managerPutIn.message.AntiStopChangedMessage;
import com.dalrevex.dj.managerPutIn.message.PlanChangedMessage;
import com.dalrevex.dj.managerPutIn.response.AntiStopResponse;
import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;
import com.dalrevex.dj.managerPutIn.response.PlanResponse;

import java.util.List;

public class ChangeApplier {

    // 搜索词变更应用
    public static void applyAntiStopChange(AntiStopChangedMessage message, List<AntiStopResponse.Data> dataList) {
        switch (message.type) {
            case "delete":
                removeAntiStops(message, dataList);
                break;
            case "edit":
                updateAntiStopStatus(message, dataList);
                break;
            case "bid":
                updateAntiStopPrice(message, dataList);
                break;
        }
    }

    private static void removeAntiStops(AntiStopChangedMessage message, List<AntiStopResponse.Data> dataList) {
        for (String id : message.ids) {
            for (AntiStopResponse.Data data : dataList) {
                if (data.id.equals(id)) {
                    // The break right after remove is required: continuing the for-each over a
                    // list just changed would throw ConcurrentModificationException on fail-fast
                    // lists such as ArrayList. Only the first match per id is removed.
                    dataList.remove(data);
                    break;
                }
            }
        }
    }

    /**
     * Copies status and audit_status from each status entry onto the keyword with the same id;
     * message.plans holds these entries even for keywords.
     */
    private static void updateAntiStopStatus(AntiStopChangedMessage message, List<AntiStopResponse.Data> dataList) {
        for (GetPlanStatusResponse.Data planData : message.plans) {
            for (AntiStopResponse.Data data : dataList) {
                if (data.id.equals(planData.id)) {
                    data.status = planData.status;
                    data.audit_status = planData.audit_status;
                    break;
                }
            }
        }
    }

    private static void updateAntiStopPrice(AntiStopChangedMessage message, List<AntiStopResponse.Data> dataList) {
        // ids and price are parallel lists: price.get(i) is the new key price for ids.get(i), so
        // price must have at least as many entries as ids. Example: ids ["a", "b"] with price [p1,
        // p2] sets a to p1 and b to p2.
        for (int i = 0; i < message.ids.size(); i++) {
            String id = message.ids.get(i);
            for (AntiStopResponse.Data data : dataList) {
                if (data.id.equals(id)) {
                    data.key_price = message.price.get(i);
                    break;
                }
            }
        }
    }

    // 计划变更应用
    public static void applyPlanChange(PlanChangedMessage message, List<PlanResponse.Data> dataList) {
        switch (message.type) {
            case "delete":
                removePlans(message, dataList);
                break;
            case "edit":
                updatePlanStatus(message, dataList);
                break;
            case "budget":
                updatePlanBudget(message, dataList);
                break;
        }
    }

    private static void removePlans(PlanChangedMessage message, List<PlanResponse.Data> dataList) {
        for (String id : message.ids) {
            for (PlanResponse.Data data : dataList) {
                if (data.ad_plan_id.equals(id)) {
                    // Same break-after-remove rule as removeAntiStops; plans match on ad_plan_id.
                    dataList.remove(data);
                    break;
                }
            }
        }
    }

    private static void updatePlanStatus(PlanChangedMessage message, List<PlanResponse.Data> dataList) {
        for (GetPlanStatusResponse.Data planData : message.plans) {
            for (PlanResponse.Data data : dataList) {
                // Field names differ between the two types: the status entry's status goes to
                // operate_status, and its show_status goes to the plan's status.
                if (data.ad_plan_id.equals(planData.id)) {
                    data.operate_status = planData.status;
                    data.status = planData.show_status;
                    break;
                }
            }
        }
    }

    private static void updatePlanBudget(PlanChangedMessage message, List<PlanResponse.Data> dataList) {
        for (PlanChangedMessage.Budget budget : message.budget) {
            for (PlanResponse.Data data : dataList) {
                if (data.ad_plan_id.equals(budget.id)) {
                    // Each Budget entry's budget value replaces exp_amt on the plan with that id.
                    data.exp_amt = budget.budget;
                    break;
                }
            }
        }
    }
}
