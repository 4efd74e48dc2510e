/*
 * Response model for one detail record: DataBean carries the record and two InfoBean blocks of
 * figures, mobile and pc. Getters fill in missing parts on first read and store the default back
 * into the field. Callers can chain calls such as getData().getMobile().getClicks() without null
 * checks, and later direct field reads see the default too.
 */
package com.dalrevex.dj.managerPutIn.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

public class AntiStopDetailResponse extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        if (this.data == null) {
            data = new DataBean();
        }
        return data;
    }

    public static class DataBean {
        public String ad_group_id;
        public String ad_plan_id;
        public String ad_plan_type;
        public String ad_group_type;
        public String group_price;
        public String status;
        public String id;
        public String statusString;
        public String ad_plan_name;
        public String ad_group_name;
        public String keyword;
        public String match_type;
        public String audit_status;
        public String m_audit_status;
        public String key_url;
        public String key_price;
        public InfoBean mobile;
        public InfoBean pc;
        public String device;
        public String create_time;
        public String update_time;

        /**
         * statusString starts empty rather than null; no other code here assigns it.
         */
        public DataBean() {
            statusString = "";
        }

        public InfoBean getMobile() {
            if (mobile == null) {
                mobile = new InfoBean();
            }
            return mobile;
        }

        public InfoBean getPc() {
            if (pc == null) {
                pc = new InfoBean();
            }
            return pc;
        }

        /**
         * Non-static inner class, so each instance is tied to an enclosing DataBean; getMobile and
         * getPc create them that way.
         */
        public class InfoBean {
            public String clicks;
            public String costs;
            public String views;
            public String source_type;

            /**
             * Null or empty becomes "0" and is written back; any other text, numeric or not, is
             * returned unchanged. The three getters below follow the same rule.
             */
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

            public String getSource_type() {
                if (source_type == null || source_type.equals("")) {
                    source_type = "0";
                }
                return source_type;
            }
        }
    }
}
