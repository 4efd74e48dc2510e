/*
 * Response model for one plan's detail. Data holds the plan fields plus nested Report, ReportBean,
 * PlanExt and Negativewords types, all non-static inner classes tied to their enclosing object.
 * Most getters turn a missing value into a default and store it back, while getExp_amt and
 * getStatusString compute their result from other fields on each call.
 */
package com.dalrevex.dj.managerPutIn.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailResponse extends BaseResponse {

    public Data data;

    /**
     * Creates and keeps an empty Data when none was parsed, so getData() never returns null.
     */
    public Data getData() {
        if (this.data == null) {
            data = new Data();
        }
        return this.data;
    }

    public class Data {
        // 手动加的数据
        public String statusString = "";
        public String deviceString = "";
        public String exp_amtString = "";
        public String regionString = "";

        public String getRegion() {
            if (this.region == null) {
                this.region = "";
            }
            return region;
        }

        public String getSchedule() {
            if (this.schedule == null) {
                this.schedule = "";
            }
            return schedule;
        }

        public List<Negativewords> getNegativewords() {
            if (this.negativewords == null) {
                this.negativewords = new ArrayList<>();
            }
            return negativewords;
        }

        public PlanExt getPlan_ext() {
            if (this.plan_ext == null) {
                this.plan_ext = new PlanExt();
            }
            return plan_ext;
        }

        public Report getReport() {
            if (this.report == null) {
                this.report = new Report();
            }
            return report;
        }

        // Missing, empty or zero amounts are reported as "0"
        public String getExp_amt() {
            // For example "150" is returned as is, while "0.00" parses to 0.0 and yields "0"; text
            // that is not a number makes parseDouble throw NumberFormatException. Unlike the other
            // getters, this one never changes the field.
            if (this.exp_amt != null && !"".equals(this.exp_amt) && Double.parseDouble(this.exp_amt) != 0.0) {
                return exp_amt;
            }
            return "0";
        }

        /**
         * Recomputes the label from ad_plan_status on every call and overwrites statusString,
         * discarding any earlier value of that field. Codes "0" to "5" each map to a fixed label;
         * null is first stored as "", and any other code, such as "6", gives "".
         */
        public String getStatusString() {
            if (this.ad_plan_status == null) {
                this.ad_plan_status = "";
            }
            switch (ad_plan_status) {
                case "0":
                    this.statusString = "暂停投放";
                    break;
                case "1":
                    this.statusString = "有效";
                    break;
                case "2":
                    this.statusString = "非投放日期";
                    break;
                case "3":
                    this.statusString = "非投放时段";
                    break;
                case "4":
                    this.statusString = "推广计划预算不足";
                    break;
                case "5":
                    this.statusString = "搜索推广预算不足";
                    break;
                default:
                    this.statusString = "";
                    break;
            }
            return statusString;
        }

        /**
         * Returns the field as set from outside; nothing in this class assigns deviceString,
         * exp_amtString or regionString beyond their empty start.
         */
        public String getDeviceString() {
            return deviceString;
        }

        public String getExp_amtString() {
            return exp_amtString;
        }

        public String getRegionString() {
            return regionString;
        }

        public String ad_user_id;
        public String id;
        public String create_time;
        public String title;
        public String status;
        public String ad_plan_status;
        public String operate_status;
        public String start_date;
        public String end_date;
        public String schedule;
        public String region;
        public String exp_amt;
        public String device;
        public String is_precise;
        public String is_search_location;
        public String old_plan_id;
        public String is_exported_to_mobile;
        public String is_fengwu_recommend;
        public String flag_time;
        public String type;
        public PlanExt plan_ext;
        public String update_time;
        public String ad_service;
        public String admin_order_id;
        public Report report;
        public List<Negativewords> negativewords;

        /**
         * Per-device figures; each getter turns null or empty into "0" and stores it back.
         */
        public class ReportBean {
            public String views;
            public String clicks;
            public String costs;

            public String getViews() {
                if (views == null || "".equals(views)) {
                    views = "0";
                }
                return views;
            }

            public String getClicks() {
                if (clicks == null || "".equals(clicks)) {
                    clicks = "0";
                }
                return clicks;
            }

            public String getCosts() {
                if (costs == null || "".equals(costs)) {
                    costs = "0";
                }
                return costs;
            }

        }

        /**
         * Holds mobile and computer figures; each getter creates and keeps an empty ReportBean, so
         * getReport().getMobile().getViews() yields "0" when nothing was sent.
         */
        public class Report {
            public ReportBean mobile;
            public ReportBean computer;

            public ReportBean getMobile() {
                if (mobile == null) {
                    mobile = new ReportBean();
                }
                return mobile;
            }

            public ReportBean getComputer() {
                if (computer == null) {
                    computer = new ReportBean();
                }
                return computer;
            }

        }

        /**
         * No getters with defaults here, so type and percent may be null.
         */
        public class PlanExt {
            public String type;
            public String percent;

        }

        public class Negativewords {
            public String word;
            public String match_type;

            /**
             * Only null becomes "", whereas getMatch_type below also turns an empty value into
             * "0".
             */
            public String getWord() {
                if (word == null) {
                    word = "";
                }
                return word;
            }

            public String getMatch_type() {
                if (match_type == null || "".equals(match_type)) {
                    match_type = "0";
                }
                return match_type;
            }

        }
    }
}
