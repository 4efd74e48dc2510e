/*
 * Holds the parsed detail reply. LoginSuccessViewModel copies Data field by field into one login
 * record. For a parent account it instead clones Data once per PuidBean and overwrites id, area,
 * token, name and company from that entry.
 */
package com.dalrevex.dj.sign.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.ArrayList;

/**
 * user/getdetail: the signed-in account, and the accounts under it when it is a parent (puid "1").
 */
public class GetGeneralResponse extends BaseResponse {
    public Data data;

    public static class Data implements Cloneable {
        public String id;
        public String user_name;
        public String area_id;
        public String token;
        public String allowDomain;
        public String balance;
        public String company_address;
        public String company_name;
        public String day_quota;
        public String email;
        public String goods_package_test_user;
        public String match_test_user;
        public String morrow_quota_mv;
        public String mv_quota;
        /**
         * Only the exact string "1" marks a parent. Any other value, null included, leads to a
         * salt request and a single record.
         */
        public String puid;
        public String quota_app;
        public String quota_dianjing;
        public String status;
        public String status_app;
        public String status_dianjing;
        public String status_show;
        public String user_industry;
        public ArrayList<PuidBean> puid_list;

        public String getToken() {
            return token;
        }

        /**
         * Object.clone makes a shallow copy: puid_list is shared with the original, and only
         * fields reassigned on the copy differ.
         */
        @Override
        public Data clone() throws CloneNotSupportedException {
            return (Data) super.clone();
        }
    }

    public static class PuidBean {
        public String id;
        public String area_id;
        public String token;
        public String user_name;
        public String company_name;
        /**
         * Becomes the sub-account's salt, so no salt request is made for sub-accounts.
         */
        public String saltCode;
    }
}
