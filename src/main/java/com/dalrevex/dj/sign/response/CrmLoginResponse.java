/*
 * Holds the parsed reply as a list of CrmLoginData, and LoginSuccessViewModel turns each entry
 * into one saved login record.
 */
package com.dalrevex.dj.sign.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.List;

/**
 * user/manager: the client accounts that a CRM login may act for.
 */
public class CrmLoginResponse extends BaseResponse {
    public List<CrmLoginData> data;

    public static class CrmLoginData {
        public String id;
        public String user_name;
        public String area_id;
        public String company_name;
        public String crm_role_id;
        public String crm_role_name;
        /**
         * These three are read only through their getters, and they become the record's opt-user
         * id, salt and cookie token.
         */
        private String advisor_id;
        private String saltCode;
        private String token;

        public String getAdvisor_id() {
            return advisor_id;
        }

        public String getSaltCode() {
            return saltCode;
        }

        public String getToken() {
            return token;
        }
    }
}
