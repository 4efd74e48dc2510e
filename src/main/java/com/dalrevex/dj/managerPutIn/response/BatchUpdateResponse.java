package com.dalrevex.dj.managerPutIn.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a batch plan update: the ids updated and the ones that failed with their codes. The
 * getters never return null.
 */
public class BatchUpdateResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        if (data == null) {
            data = new Data();
        }
        return data;
    }

    public static class Data {
        private List<String> success;
        private List<failuresBean> failures;

        public List<String> getSuccess() {
            if (success == null) {
                success = new ArrayList<>();
            }
            return success;
        }

        public List<failuresBean> getFailures() {
            if (failures == null) {
                failures = new ArrayList<>();
            }
            return failures;
        }
    }

    /** One failure: the plan's id and the server's code, both as text. */
    public static class failuresBean {
        public String id;
        public String code;
    }
}
