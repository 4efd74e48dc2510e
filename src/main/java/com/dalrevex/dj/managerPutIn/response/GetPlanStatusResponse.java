package com.dalrevex.dj.managerPutIn.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The current status of the plans or keywords asked for by id. getData never returns null.
 */
public class GetPlanStatusResponse extends BaseResponse {
    private List<Data> data;

    public List<Data> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static class Data {
        public String id;
        public String status;
        public String audit_status;
        public String show_status;
    }
}
