/*
 * Response model for a page of plan rows: log and total come as plain ints, and getData yields the
 * row list, creating an empty one when none was parsed. Each Data getter replaces null or empty
 * with "0" and stores it back, and clone gives a separate row.
 */
package com.dalrevex.dj.managerPutIn.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PlanResponse extends BaseResponse {

    public int log;
    public int total;
    public List<Data> data;

    public List<Data> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public class Data implements Cloneable {
        public boolean isSelect = false;

        public String ad_plan_id;
        public String device;
        public String ad_plan_name;
        public String status;
        public String operate_status;
        public String costs;
        public String clicks;
        public String views;
        public String avg_cost;
        public String exp_amt;
        public String exp_amt_rate;
        public String last_offline_time;

        /**
         * Any non-empty value, such as "0.00", is returned unchanged; only null or "" becomes "0".
         * The other getters below follow this rule.
         */
        public String getDevice() {
            if (device == null || device.equals("")) {
                device = "0";
            }
            return device;
        }

        public String getAvg_cost() {
            if (avg_cost == null || avg_cost.equals("")) {
                avg_cost = "0";
            }
            return avg_cost;
        }

        public String getClicks() {
            if (clicks == null || clicks.equals("")) {
                clicks = "0";
            }
            return clicks;
        }

        public String getCosts() {
            if (costs == null || costs.equals("")) {
                costs = "0";
            }
            return costs;
        }

        public String getViews() {
            if (views == null || views.equals("")) {
                views = "0";
            }
            return views;
        }

        public String getExp_amt() {
            if (exp_amt == null || exp_amt.equals("")) {
                exp_amt = "0";
            }
            return exp_amt;
        }

        public String getExp_amt_rate() {
            if (exp_amt_rate == null || exp_amt_rate.equals("")) {
                exp_amt_rate = "0";
            }
            return exp_amt_rate;
        }

        /**
         * Builds the copy by assigning all thirteen fields, isSelect included, into a new Data
         * bound to the same enclosing PlanResponse. Raw fields are copied, so a null stays null in
         * the copy until its getter runs. The String values are immutable, so assigning one
         * object's fields leaves the other untouched.
         */
        public Data clone() {
            try {
                super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            Data data = new Data();
            data.isSelect = this.isSelect;
            data.ad_plan_id = this.ad_plan_id;
            data.ad_plan_name = this.ad_plan_name;
            data.avg_cost = this.avg_cost;
            data.clicks = this.clicks;
            data.costs = this.costs;
            data.exp_amt = this.exp_amt;
            data.views = this.views;
            data.exp_amt_rate = this.exp_amt_rate;
            data.last_offline_time = this.last_offline_time;
            data.operate_status = this.operate_status;
            data.status = this.status;
            data.device = this.device;

            return data;
        }

    }
}
