/*
 * Mutable message describing one change to plans. type selects the kind of change, and the lists
 * carry plans, per-plan budgets or ids as its payload. Each setter returns the same instance, so
 * the message can be built in one chained expression.
 */
package com.dalrevex.dj.managerPutIn.message;

import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;

import java.util.List;

public class PlanChangedMessage {
    public static final String TYPE_DELETE = "delete";
    public static final String TYPE_BUDGET = "budget";
    public static final String TYPE_EDIT = "edit";

    public String type;
    public List<GetPlanStatusResponse.Data> plans;
    public List<PlanChangedMessage.Budget> budget;
    public List<String> ids;

    public PlanChangedMessage setType(String type) {
        this.type = type;
        return this;
    }

    public PlanChangedMessage setPlans(List<GetPlanStatusResponse.Data> plans) {
        this.plans = plans;
        return this;
    }

    public PlanChangedMessage setBudget(List<Budget> budget) {
        this.budget = budget;
        return this;
    }

    public PlanChangedMessage setIds(List<String> ids) {
        this.ids = ids;
        return this;
    }

    /**
     * One id paired with its budget, both kept as received strings with no parsing or check.
     */
    public static class Budget {
        public String id;
        public String budget;
    }
}
