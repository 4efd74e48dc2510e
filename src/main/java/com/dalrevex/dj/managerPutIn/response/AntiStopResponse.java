/*
 * Response model for a list of anti-stop records. getData and the Data getters replace missing
 * values with defaults and store them back. Data.clone builds a separate record, so a copy can be
 * changed without touching the list entry.
 */
package com.dalrevex.dj.managerPutIn.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AntiStopResponse extends BaseResponse {

    public List<Data> data;

    public List<Data> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Non-static inner class, so every Data, each clone included, belongs to an enclosing
     * AntiStopResponse; isSelect starts false for each new record.
     */
    public class Data implements Cloneable {
        public boolean isSelect = false;

        public String ad_plan_type;
        public String ad_group_id;
        public String ad_group_type;
        public String ad_user_id;
        public String group_price;
        public String key_price;
        public String key_url;
        public String keyword;
        public String id;
        public String match_type;
        public String audit_status;
        public String m_audit_status;
        public String status;
        public String kid;
        public String create_time;
        public String update_time;
        public String wildcard_tag;
        public String device;
        public String sensitive_tag;
        public String views;
        public String clicks;
        public String costs;
        public String cause;

        /**
         * Only null becomes "2"; an empty string is returned as is, unlike the getters below,
         * which also turn empty into "0".
         */
        public String getAd_plan_type() {
            if (ad_plan_type == null) {
                ad_plan_type = "2";
            }
            return ad_plan_type;
        }

        public String getCause() {
            if (cause == null || cause.equals("")) {
                cause = "0";
            }
            return cause;
        }

        public String getKey_price() {
            if (key_price == null || key_price.equals("")) {
                key_price = "0";
            }
            return key_price;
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

        public String getDevice() {
            if (device == null || device.equals("")) {
                device = "0";
            }
            return device;
        }

        public String getGroup_price() {
            if (group_price == null || group_price.equals("")) {
                group_price = "0";
            }
            return group_price;
        }

        /**
         * Copies every field by plain assignment into a new Data, isSelect included. Raw fields
         * are copied, not getter results, so a null stays null in the copy until its own getter
         * runs. The String values shared by both objects are immutable, so assigning a field on
         * one never changes the other.
         */
        public Data clone() {
            try {
                super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            Data data = new Data();
            data.isSelect = this.isSelect;
            data.id = this.id;
            data.ad_group_id = this.ad_group_id;
            data.ad_group_type = this.ad_group_type;
            data.ad_plan_type = this.ad_plan_type;
            data.ad_user_id = this.ad_user_id;
            data.audit_status = this.audit_status;
            data.cause = this.cause;
            data.clicks = this.clicks;
            data.costs = this.costs;
            data.create_time = this.create_time;
            data.group_price = this.group_price;
            data.key_price = this.key_price;
            data.key_url = this.key_url;
            data.keyword = this.keyword;
            data.kid = this.kid;
            data.m_audit_status = this.m_audit_status;
            data.match_type = this.match_type;
            data.sensitive_tag = this.sensitive_tag;
            data.status = this.status;
            data.update_time = this.update_time;
            data.views = this.views;
            data.wildcard_tag = this.wildcard_tag;
            data.device = this.device;

            return data;
        }

    }
}
