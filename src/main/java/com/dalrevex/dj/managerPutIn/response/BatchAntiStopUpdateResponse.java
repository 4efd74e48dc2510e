/*
 * Response model for a batch update of anti-stop entries. DataBean reports the affected record
 * count, two id lists and FailuresBean entries pairing an id with a code. Each list getter creates
 * and keeps an empty list when none was set, so callers can iterate or add without a null check.
 */
package com.dalrevex.dj.managerPutIn.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BatchAntiStopUpdateResponse extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public static class DataBean {
        private int affectedRecords;
        private List<String> keywordIds;
        private List<String> failKeywordIds;
        private List<FailuresBean> failuresBeans;

        public DataBean() {
        }

        public int getAffectedRecords() {
            return affectedRecords;
        }

        public void setAffectedRecords(int affectedRecords) {
            this.affectedRecords = affectedRecords;
        }

        public List<String> getKeywordIds() {
            if (keywordIds == null) {
                keywordIds = new ArrayList<>();
            }
            return keywordIds;
        }

        /**
         * Stores the given list by reference; passing null makes the next getKeywordIds call
         * create a fresh empty list.
         */
        public void setKeywordIds(List<String> keywordIds) {
            this.keywordIds = keywordIds;
        }

        public List<String> getFailKeywordIds() {
            if (failKeywordIds == null) {
                failKeywordIds = new ArrayList<>();
            }
            return failKeywordIds;
        }

        public void setFailKeywordIds(List<String> failKeywordIds) {
            this.failKeywordIds = failKeywordIds;
        }

        public List<FailuresBean> getFailuresBeans() {
            if (failuresBeans == null) {
                failuresBeans = new ArrayList<>();
            }
            return failuresBeans;
        }

        public void setFailuresBeans(List<FailuresBean> failuresBeans) {
            this.failuresBeans = failuresBeans;
        }
    }

    /**
     * Both values are stored as given, with no defaults, so getId and getCode can return null.
     */
    public static class FailuresBean {
        private String id;
        private String code;

        public FailuresBean(String id, String code) {
            this.id = id;
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
