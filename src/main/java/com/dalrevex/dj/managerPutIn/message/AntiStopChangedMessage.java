/*
 * Mutable message describing one change to anti-stop entries: type names the kind of change and
 * the list fields hold its payload. Each setter returns the same instance, so a sender can build
 * and fill it in one chained expression.
 */
package com.dalrevex.dj.managerPutIn.message;

import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;

import java.util.List;

public class AntiStopChangedMessage {
    public static final String TYPE_DELETE = "delete";
    public static final String TYPE_BID = "bid";
    public static final String TYPE_EDIT = "edit";

    /**
     * Holds one of the TYPE_ constants; nothing here checks the value.
     */
    public String type;
    public List<GetPlanStatusResponse.Data> plans;
    public List<String> ids;
    public List<String> price;

    public AntiStopChangedMessage setType(String type) {
        this.type = type;
        return this;
    }

    public AntiStopChangedMessage setPlans(List<GetPlanStatusResponse.Data> plans) {
        this.plans = plans;
        return this;
    }

    public AntiStopChangedMessage setIds(List<String> ids) {
        this.ids = ids;
        return this;
    }

    public AntiStopChangedMessage setPrice(List<String> bids) {
        this.price = bids;
        return this;
    }
}
