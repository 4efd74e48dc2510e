/*
 * Models the account detail payload returned by the user/getdetail call. That payload has a data
 * object with identity, balance, quota and status values, a list of linked sub-accounts and a set
 * of material limits. Every scalar value is held as a String, including numbers and flags. Only
 * status and the MaterialLimit values are private and reached through accessors. getStatus turns
 * the raw status code into a Chinese display label instead of returning the code itself.
 */
package com.dalrevex.dj.home_module.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.ArrayList;

public class GetGeneralResponse extends BaseResponse {

    /**
     * Holds the whole payload; it stays null if the response carries no data object.
     */
    public Data data;

    public class Data{

        public String id;

        /**
         * Per-level limit values; see MaterialLimit.
         */
        public MaterialLimit material_limit;
        public String puid;
        /**
         * Linked sub-accounts, each with its own id, user name, salt code, token and area id.
         */
        public ArrayList<PuidBean> puid_list;
        public String company_name;
        public String user_name;
        public String email;
        /**
         * Private so callers read the display label from getStatus rather than the raw code.
         */
        private String status;
        public String balance;
        public String star_level;
        public String status_app;
        public String status_dianjing;
        public String goods_package_test_user;
        public String status_show;
        public String quota_dianjing;
        public String quota_app;
        public String mv_quota;
        public String match_test_user;
        public String morrow_quota_mv;
        public String day_quota;
        public String allowDomain;

        /**
         * Maps each known code to a label, for example "-2" gives the registered-but-not-recharged
         * label and "1" the normal one. A null status throws NullPointerException, because a
         * switch on a null String does.
         */
        public String getStatus() {
            switch (status){
                case "0":
                    return "等待审核";
                case "1":
                    return "正常";
                case "2":
                    return "余额不足";
                case "-1":
                    return "帐户信息未填写";
                case "-2":
                    return "注册未充值";
                case "-3":
                    return "审核拒绝";
                case "-4":
                    return "账户关闭";
                case "-5":
                    return "客户类型待确认";
                case "-6":
                    return "帐户已注销";
                case "-7":
                    return "待销售确认";
                // Any code outside 0, 1, 2 and -1 to -7 falls back to the generic abnormal label.
                default:
                    return "异常";
            }
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One linked sub-account entry in puid_list; plain public strings with no logic.
     */
    public class PuidBean {

        public String id;
        public String user_name;
        public String saltCode;
        public String token;
        public String area_id;



    }


    /**
     * Limit values for the advert, plan, group and keyword levels plus four negative-word
     * variants, all strings reached only through getters and setters.
     */
    public class MaterialLimit{
        private String advert;
        private String plan;
        private String group;
        private String keyword;
        //计划或单元级否定词
        private String planNegate;
        private String groupNegate;
        private String planExactNegate;
        private String groupExactNegate;

        public String getAdvert() {
            return advert;
        }

        public void setAdvert(String advert) {
            this.advert = advert;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getGroupExactNegate() {
            return groupExactNegate;
        }

        public void setGroupExactNegate(String groupExactNegate) {
            this.groupExactNegate = groupExactNegate;
        }

        public String getGroupNegate() {
            return groupNegate;
        }

        public void setGroupNegate(String groupNegate) {
            this.groupNegate = groupNegate;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getPlanExactNegate() {
            return planExactNegate;
        }

        public void setPlanExactNegate(String planExactNegate) {
            this.planExactNegate = planExactNegate;
        }

        public String getPlanNegate() {
            return planNegate;
        }

        public void setPlanNegate(String planNegate) {
            this.planNegate = planNegate;
        }
    }
}
